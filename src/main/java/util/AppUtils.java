package util;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

import nav.Destination;
import nav.DestinationGraph;
import nav.NavigationController;
import zentaria.com.flashlight.FlashlightFragment;
import zentaria.com.flashlight.R;

public final class AppUtils {

    private AppUtils() {
    }

    /**
     * The navigation controller of the activity's navigation host, made on the first call: one
     * graph whose start destination is the torch screen, FlashlightFragment.
     */
    public static NavigationController findNavController(Activity activity) {
        View host = activity.findViewById(R.id.nav_host_fragment);
        NavigationController controller = (NavigationController) host.getTag();
        if (controller == null) {
            DestinationGraph graph = new DestinationGraph(R.id.nav_graph);
            graph.addDestination(new Destination(R.id.flashlightFragment, FlashlightFragment.class));
            graph.startDestinationId = R.id.flashlightFragment;
            controller = new NavigationController(activity, R.id.nav_host_fragment, graph);
            host.setTag(controller);
        }
        return controller;
    }

    public static void putIntPreference(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
