/*
 * Stand-in for androidx.fragment's Fragment, on the platform Fragment.
 */
package androidx.fragment.app;

import android.app.Activity;

/**
 * Unlike the one in androidx.fragment, this Fragment is a platform Fragment.
 */
public class Fragment extends android.app.Fragment {

    public final Activity requireActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }
}
