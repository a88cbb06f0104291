/*
 * Sets up the process at start: it stores itself for getInstance, copies the host address from
 * resources into Host.hostUrl, and starts a location client. The client's listener keeps
 * overwriting SpSingleInstance.mapLocation with the latest latitude, longitude and city. Until the
 * first location arrives, readers of mapLocation see whatever value it held before.
 */
package tts.project.zbaz;

import android.app.Activity;
import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

import java.util.ArrayList;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.bean.MyMapLocation;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * The Application: reads the settings (the API host) at start, starts the location that the lists
 * and the publish screens read from SpSingleInstance.mapLocation, and keeps the open activities.
 */
public class BaseApplication extends Application {

    /**
     * Assigned in onCreate; getInstance returns null until that has run.
     */
    private static BaseApplication instance;
    private final List<Activity> activities = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Set in Application.onCreate, which runs before any activity, so later requests see the
        // configured host.
        Host.hostUrl = getString(R.string.host_url);
        LocationClient locationClient = new LocationClient(this);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null location is ignored, so mapLocation keeps the last position received.
                if (location != null) {
                    SpSingleInstance.getSpSingleInstance().mapLocation =
                            new MyMapLocation(location.getLatitude(), location.getLongitude(), location.getCity());
                }
            }
        });
        // Starts delivering locations to the listener registered above.
        locationClient.start();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }
}
