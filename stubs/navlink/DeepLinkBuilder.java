/*
 * Navigation stand-in (NavDeepLinkBuilder): an intent for this activity carrying destination ids
 * and arguments, started as a new task through a TaskStackBuilder.
 */
package navlink;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import nav.DestinationGraph;
import nav.NavigationController;
import nav.PendingDestination;

public class DeepLinkBuilder {

    private final Activity activity;
    public final DestinationGraph graph;
    public final Intent intent;
    public final List<PendingDestination> destinations = new ArrayList<>();

    public DeepLinkBuilder(NavigationController controller) {
        activity = controller.activity;
        graph = controller.graph;
        intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    public void verifyAllDestinations() {
        for (PendingDestination destination : destinations) {
            if (NavigationController.findDestination(destination.destinationId, graph, null, false) == null) {
                throw new IllegalArgumentException("Navigation destination " + destination.destinationId
                        + " cannot be found in the navigation graph " + graph.id);
            }
        }
    }

    public TaskStackBuilder createTaskStackBuilder() {
        int[] ids = new int[destinations.size()];
        ArrayList<Bundle> arguments = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            ids[i] = destinations.get(i).destinationId;
            arguments.add(destinations.get(i).arguments);
        }
        intent.putExtra("android-support-nav:controller:deepLinkIds", ids);
        intent.putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", arguments);
        return TaskStackBuilder.create(activity).addNextIntentWithParentStack(new Intent(intent));
    }
}
