/*
 * Navigation stand-in: a graph of destinations with a start destination.
 */
package nav;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

import navrequest.DeepLinkRequest;

public class DestinationGraph extends Destination {

    public int startDestinationId;
    final Map<Integer, Destination> nodes = new LinkedHashMap<>();

    public DestinationGraph(int id) {
        super(id, null);
    }

    public void addDestination(Destination destination) {
        destination.parent = this;
        nodes.put(destination.id, destination);
    }

    /** No destination of this stand-in declares a deep link, so no request matches. */
    public DeepLinkMatch matchDeepLink(DeepLinkRequest request, boolean searchChildren,
                                       DestinationGraph lastVisited) {
        return null;
    }

    public static class DeepLinkMatch {
        public final Destination destination;
        public final Bundle matchingArgs;

        public DeepLinkMatch(Destination destination, Bundle matchingArgs) {
            this.destination = destination;
            this.matchingArgs = matchingArgs;
        }
    }
}
