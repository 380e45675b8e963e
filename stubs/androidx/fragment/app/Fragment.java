/*
 * Stand-in for androidx.fragment's Fragment, on the platform Fragment; o() and i() are the
 * obfuscated getContext() and getActivity() the Java files call.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;

public class Fragment extends android.app.Fragment {

    public final Activity requireActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public final Context o() {
        return getContext();
    }

    public final Activity i() {
        return getActivity();
    }
}
