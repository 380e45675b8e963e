/*
 * Navigation stand-in (NavDeepLinkBuilder): an intent for this activity carrying destination ids
 * and arguments, started as a new task through a TaskStackBuilder.
 */
package androidx.navigation;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class NavDeepLinkBuilder {

    /** A destination id with its arguments, waiting in the builder. */
    public static class DeepLinkDestination {

        public final int destinationId;
        public final Bundle arguments;

        public DeepLinkDestination(int destinationId, Bundle arguments) {
            this.destinationId = destinationId;
            this.arguments = arguments;
        }
    }

    private final Activity activity;
    public final NavGraph graph;
    public final Intent intent;
    public final List<DeepLinkDestination> destinations = new ArrayList<>();

    public NavDeepLinkBuilder(NavController controller) {
        activity = controller.activity;
        graph = controller.graph;
        intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    public void verifyAllDestinations() {
        for (DeepLinkDestination destination : destinations) {
            if (NavController.findDestination(destination.destinationId, graph, null, false) == null) {
                throw new IllegalArgumentException("Navigation destination " + destination.destinationId
                        + " cannot be found in the navigation graph " + graph.id);
            }
        }
    }

    public TaskStackBuilder createTaskStackBuilder() {
        // Unlike the library, neither an empty destination list nor an unknown id is rejected
        // here.
        int[] ids = new int[destinations.size()];
        ArrayList<Bundle> arguments = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            ids[i] = destinations.get(i).destinationId;
            arguments.add(destinations.get(i).arguments);
        }
        intent.putExtra("android-support-nav:controller:deepLinkIds", ids);
        intent.putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", arguments);
        // The library also puts the deep-link intent into each intent of the task stack, and this
        // does not.
        return TaskStackBuilder.create(activity).addNextIntentWithParentStack(new Intent(intent));
    }
}
