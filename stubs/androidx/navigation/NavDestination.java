/*
 * Navigation stand-in (NavDestination): one destination of a graph, shown as a fragment.
 */
package androidx.navigation;

import android.app.Fragment;
import android.os.Bundle;

public class NavDestination {

    public final int id;
    public NavGraph parent;
    final Class<? extends Fragment> fragmentClass;

    public NavDestination(int id, Class<? extends Fragment> fragmentClass) {
        this.id = id;
        this.fragmentClass = fragmentClass;
    }

    /** No destination here declares default arguments, so the result holds the given ones. */
    public Bundle addInDefaultArgs(Bundle args) {
        return args == null ? new Bundle() : new Bundle(args);
    }

    public static class DeepLinkMatch {
        public final NavDestination destination;
        public final Bundle matchingArgs;

        public DeepLinkMatch(NavDestination destination, Bundle matchingArgs) {
            this.destination = destination;
            this.matchingArgs = matchingArgs;
        }
    }
}
