package tts.project.zbaz;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import tts.moudle.api.Host;

/**
 * The Application: reads the settings (the API host) at start and keeps the open activities.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    private final List<Activity> activities = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Host.hostUrl = getString(R.string.host_url);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }
}
