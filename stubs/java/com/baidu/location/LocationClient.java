/* Stand-in for the Baidu location service: the location is a setting (system properties location.lat, location.lng, location.province, location.city, location.district, location.address), delivered on the main thread to the registered listeners after start() and requestLocation(), and again every scan span of 1 s or more while started */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation fix = current();
            for (BDLocationListener l : listeners) {
                l.onReceiveLocation(fix);
            }
        }
    };

    private final Runnable periodic = new Runnable() {
        @Override
        public void run() {
            deliver.run();
            if (started && option.scanSpan >= 1000) {
                main.postDelayed(this, option.scanSpan);
            }
        }
    };

    /**
     * The context is ignored in this stub, unlike the Baidu SDK's LocationClient, which keeps it
     * to reach its location service.
     */
    public LocationClient(Context context) {
    }

    public LocationClient(Context context, LocationClientOption option) {
        setLocOption(option);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        if (!started) {
            started = true;
            main.post(periodic);
        }
    }

    public void stop() {
        started = false;
        main.removeCallbacks(periodic);
        main.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    public int requestLocation() {
        if (!started) {
            return 6;
        }
        main.post(deliver);
        return 0;
    }

    static BDLocation current() {
        return new BDLocation(number("location.lat", 39.9), number("location.lng", 116.4),
                System.getProperty("location.province", "北京市"), System.getProperty("location.city", "北京市"),
                System.getProperty("location.district", "东城区"), System.getProperty("location.address", "北京市东城区"));
    }

    private static double number(String key, double def) {
        try {
            return Double.parseDouble(System.getProperty(key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
