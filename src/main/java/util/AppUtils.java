/*
 * Static helpers for activities: a navigation controller made on demand and cached on its host
 * view, and an int writer for the default preferences.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import zentaria.com.flashlight.FlashlightFragment;
import zentaria.com.flashlight.R;

public final class AppUtils {

    private AppUtils() {
    }

    /**
     * The navigation controller of the activity's navigation host, made on the first call: one
     * graph whose start destination is the torch screen, FlashlightFragment.
     */
    public static NavController findNavController(Activity activity) {
        View host = activity.findViewById(R.id.nav_host_fragment);
        // The controller is cached as the host view's tag, so each later call returns the same one
        // instead of building a new graph.
        NavController controller = (NavController) host.getTag();
        if (controller == null) {
            NavGraph graph = new NavGraph(R.id.nav_graph);
            graph.addDestination(new NavDestination(R.id.flashlightFragment, FlashlightFragment.class));
            // The start destination is set before the controller is built from the graph.
            graph.startDestinationId = R.id.flashlightFragment;
            controller = new NavController(activity, R.id.nav_host_fragment, graph);
            host.setTag(controller);
        }
        return controller;
    }

    public static void putIntPreference(Context context, String key, int value) {
        // apply stores the value asynchronously; a read straight after in the same process still
        // sees it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
