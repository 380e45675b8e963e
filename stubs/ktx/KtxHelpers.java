/*
 * Stand-in for the navigation and core Kotlin helpers (findStartDestination, bundleOf).
 */
package ktx;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;
import nav.Destination;
import nav.DestinationGraph;
import nav.NavigationController;

public final class KtxHelpers {

    private KtxHelpers() {
    }

    /** Follows start destinations down nested graphs to the first destination that is not a graph. */
    public static Destination findStartDestination(DestinationGraph graph) {
        Destination destination = graph;
        while (destination instanceof DestinationGraph) {
            DestinationGraph nested = (DestinationGraph) destination;
            destination = NavigationController.findDestination(nested.startDestinationId, nested, null, false);
        }
        return destination;
    }

    @SafeVarargs
    public static Bundle bundleOf(Pair<String, ?>... pairs) {
        Bundle bundle = new Bundle();
        for (Pair<String, ?> pair : pairs) {
            Object value = pair.getSecond();
            if (value == null) {
                bundle.putString(pair.getFirst(), null);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(pair.getFirst(), (Parcelable) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(pair.getFirst(), (Serializable) value);
            } else {
                throw new IllegalArgumentException("Illegal value type " + value.getClass().getCanonicalName()
                        + " for key \"" + pair.getFirst() + "\"");
            }
        }
        return bundle;
    }
}
