/*
 * Navigation stand-in: one destination of a graph, shown as a fragment.
 */
package nav;

import android.app.Fragment;
import android.os.Bundle;

public class Destination {

    public final int id;
    public DestinationGraph parent;
    final Class<? extends Fragment> fragmentClass;

    public Destination(int id, Class<? extends Fragment> fragmentClass) {
        this.id = id;
        this.fragmentClass = fragmentClass;
    }

    /** No destination here declares default arguments, so the result holds the given ones. */
    public Bundle addInDefaultArgs(Bundle args) {
        return args == null ? new Bundle() : new Bundle(args);
    }
}
