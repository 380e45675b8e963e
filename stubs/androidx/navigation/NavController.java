/*
 * Navigation stand-in (NavController): shows the graph's start destination as a fragment in the
 * host container, keeps a back stack and tells destination listeners of each change.
 */
package androidx.navigation;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class NavController {

    public interface OnDestinationChangedListener {
        void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments);
    }

    public final Activity activity;
    public final NavGraph graph;
    public final List<NavBackStackEntry> backQueue = new ArrayList<>();
    public final List<OnDestinationChangedListener> destinationChangedListeners = new ArrayList<>();
    public boolean deepLinkHandled;
    private final int containerId;

    /**
     * Unlike the library, where setGraph navigates through a navigator, this constructor shows the
     * start destination's fragment itself.
     */
    public NavController(Activity activity, int containerId, NavGraph graph) {
        this.activity = activity;
        this.containerId = containerId;
        this.graph = graph;
        backQueue.add(new NavBackStackEntry(graph, null));
        NavDestination start = findDestination(graph.startDestinationId, graph, null, false);
        backQueue.add(new NavBackStackEntry(start, null));
        FragmentManager fragments = activity.getFragmentManager();
        // A recreated activity gets its fragment back from the fragment manager.
        if (fragments.findFragmentById(containerId) == null) {
            try {
                Fragment fragment = start.fragmentClass.getDeclaredConstructor().newInstance();
                fragments.beginTransaction().replace(containerId, fragment).commitNow();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create destination " + start.id, e);
            }
        }
    }

    public NavDestination getCurrentDestination() {
        return backQueue.isEmpty() ? null : backQueue.get(backQueue.size() - 1).destination;
    }

    public int getDestinationCountOnBackStack() {
        int count = 0;
        for (NavBackStackEntry entry : backQueue) {
            if (!(entry.destination instanceof NavGraph)) {
                count++;
            }
        }
        return count;
    }

    public NavGraph getTopGraph(List<NavBackStackEntry> entries) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).destination instanceof NavGraph) {
                return (NavGraph) entries.get(i).destination;
            }
        }
        return graph;
    }

    /** Pops the top destination; the start destination stays. */
    public boolean popBackStack() {
        // The library's popBackStack pops the start destination too and can leave the back stack
        // empty.
        if (getDestinationCountOnBackStack() <= 1) {
            return false;
        }
        backQueue.remove(backQueue.size() - 1);
        activity.getFragmentManager().popBackStack();
        NavBackStackEntry top = backQueue.get(backQueue.size() - 1);
        for (OnDestinationChangedListener listener : new ArrayList<>(destinationChangedListeners)) {
            listener.onDestinationChanged(this, top.destination, top.arguments);
        }
        return true;
    }

    /** The destination with the id in the node or below it; with searchParents, in its parents too. */
    public static NavDestination findDestination(int id, NavDestination node, NavDestination unused, boolean searchParents) {
        // Unlike the library, which looks only among a graph's direct children and then its
        // parents, this descends into every nested graph.
        if (node.id == id) {
            return node;
        }
        if (node instanceof NavGraph) {
            for (NavDestination child : ((NavGraph) node).nodes.values()) {
                NavDestination found = findDestination(id, child, null, false);
                if (found != null) {
                    return found;
                }
            }
        }
        return searchParents && node.parent != null ? findDestination(id, node.parent, null, true) : null;
    }
}
