/*
 * Stand-in for lifecycle-process's ProcessLifecycleOwner: ON_START when the first activity starts,
 * ON_STOP when the last one stops. The activity base (AppCompatActivity) reports to it.
 */
package androidx.lifecycle;

public final class ProcessLifecycleOwner implements LifecycleOwner {

    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    private final LifecycleRegistry registry = new LifecycleRegistry(this);
    private int startedActivities;

    public static LifecycleOwner get() {
        return INSTANCE;
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    public static void activityStarted() {
        if (INSTANCE.startedActivities++ == 0) {
            INSTANCE.registry.moveTo(Lifecycle.State.STARTED);
        }
    }

    public static void activityStopped() {
        if (--INSTANCE.startedActivities == 0) {
            INSTANCE.registry.moveTo(Lifecycle.State.CREATED);
        }
    }
}
