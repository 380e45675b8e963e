/*
 * Navigation stand-in (NavGraph): a graph of destinations with a start destination.
 */
package androidx.navigation;

import java.util.LinkedHashMap;
import java.util.Map;

public class NavGraph extends NavDestination {

    public int startDestinationId;
    final Map<Integer, NavDestination> nodes = new LinkedHashMap<>();

    public NavGraph(int id) {
        super(id, null);
    }

    public void addDestination(NavDestination destination) {
        destination.parent = this;
        nodes.put(destination.id, destination);
    }

    /** No destination of this stand-in declares a deep link, so no request matches. */
    public DeepLinkMatch matchDeepLink(NavDeepLinkRequest request, boolean searchChildren,
                                       NavGraph lastVisited) {
        return null;
    }

    /** Follows start destinations down nested graphs to the first destination that is not a graph. */
    public static NavDestination findStartDestination(NavGraph graph) {
        NavDestination destination = graph;
        while (destination instanceof NavGraph) {
            NavGraph nested = (NavGraph) destination;
            destination = NavController.findDestination(nested.startDestinationId, nested, null, false);
        }
        return destination;
    }
}
