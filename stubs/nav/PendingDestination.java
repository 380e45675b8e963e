/*
 * Navigation stand-in: a destination id with its arguments, waiting in a DeepLinkBuilder.
 */
package nav;

import android.os.Bundle;

public class PendingDestination {

    public final int destinationId;
    public final Bundle arguments;

    public PendingDestination(int destinationId, Bundle arguments) {
        this.destinationId = destinationId;
        this.arguments = arguments;
    }
}
