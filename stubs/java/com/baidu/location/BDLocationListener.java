/* Stand-in for the Baidu location service: receives location fixes */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
