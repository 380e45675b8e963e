package stats;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app's launch count, read once per process from LAUNCH_COUNT_2 in the default preferences,
 * where MainActivity stores each new count.
 */
public class LaunchCounter {

    public static int launchCount;

    private static LaunchCounter instance;

    public static synchronized LaunchCounter getInstance(Context context) {
        if (instance == null) {
            instance = new LaunchCounter();
            launchCount = PreferenceManager.getDefaultSharedPreferences(context).getInt("LAUNCH_COUNT_2", 0);
        }
        return instance;
    }
}
