/* Stand-in for the Baidu location service: how often a fix is delivered (scan span) and request options */
package com.baidu.location;

public class LocationClientOption {
    public static final int NetWorkFirst = 2;

    int scanSpan;

    /**
     * These setters ignore their argument in this stub, while the Baidu SDK applies them to the
     * fixes it delivers; only the scan span has an effect here.
     */
    public void setOpenGps(boolean open) {
    }

    public void setCoorType(String type) {
    }

    public void setAddrType(String type) {
    }

    public void setPriority(int priority) {
    }

    public void setProdName(String name) {
    }

    public void disableCache(boolean disable) {
    }

    public void setScanSpan(int ms) {
        this.scanSpan = ms;
    }
}
