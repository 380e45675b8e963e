/*
 * Navigation stand-in (NavController): shows the graph's start destination as a fragment in the
 * host container, keeps a back stack and tells destination listeners of each change.
 */
package nav;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class NavigationController {

    public interface OnDestinationChangedListener {
        void onDestinationChanged(NavigationController controller, Destination destination, Bundle arguments);
    }

    public static class BackStackEntry {
        public final Destination destination;
        public final Bundle arguments;

        BackStackEntry(Destination destination, Bundle arguments) {
            this.destination = destination;
            this.arguments = arguments;
        }
    }

    public final Activity activity;
    public final DestinationGraph graph;
    public final List<BackStackEntry> backQueue = new ArrayList<>();
    public final List<OnDestinationChangedListener> destinationChangedListeners = new ArrayList<>();
    public boolean deepLinkHandled;
    private final int containerId;

    public NavigationController(Activity activity, int containerId, DestinationGraph graph) {
        this.activity = activity;
        this.containerId = containerId;
        this.graph = graph;
        backQueue.add(new BackStackEntry(graph, null));
        Destination start = findDestination(graph.startDestinationId, graph, null, false);
        backQueue.add(new BackStackEntry(start, null));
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

    public Destination getCurrentDestination() {
        return backQueue.isEmpty() ? null : backQueue.get(backQueue.size() - 1).destination;
    }

    public int getDestinationCountOnBackStack() {
        int count = 0;
        for (BackStackEntry entry : backQueue) {
            if (!(entry.destination instanceof DestinationGraph)) {
                count++;
            }
        }
        return count;
    }

    public DestinationGraph getTopGraph(List<BackStackEntry> entries) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).destination instanceof DestinationGraph) {
                return (DestinationGraph) entries.get(i).destination;
            }
        }
        return graph;
    }

    /** Pops the top destination; the start destination stays. */
    public boolean popBackStack() {
        if (getDestinationCountOnBackStack() <= 1) {
            return false;
        }
        backQueue.remove(backQueue.size() - 1);
        activity.getFragmentManager().popBackStack();
        BackStackEntry top = backQueue.get(backQueue.size() - 1);
        for (OnDestinationChangedListener listener : new ArrayList<>(destinationChangedListeners)) {
            listener.onDestinationChanged(this, top.destination, top.arguments);
        }
        return true;
    }

    /** The destination with the id in the node or below it; with searchParents, in its parents too. */
    public static Destination findDestination(int id, Destination node, Destination unused, boolean searchParents) {
        if (node.id == id) {
            return node;
        }
        if (node instanceof DestinationGraph) {
            for (Destination child : ((DestinationGraph) node).nodes.values()) {
                Destination found = findDestination(id, child, null, false);
                if (found != null) {
                    return found;
                }
            }
        }
        return searchParents && node.parent != null ? findDestination(id, node.parent, null, true) : null;
    }
}
