/*
 * Stand-in for AppCompat's AppCompatActivity. It hands the work on to android.app.Activity: the
 * support action bar is the platform one set with setActionBar, Up reaches onSupportNavigateUp,
 * back goes through an OnBackPressedDispatcher, and a small lifecycle registry tells observers
 * (such as @OnLifecycleEvent methods) of each step.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.widget.Toolbar;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

public class AppCompatActivity extends Activity implements LifecycleOwner {

    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    private final OnBackPressedDispatcher onBackPressedDispatcher =
            new OnBackPressedDispatcher(AppCompatActivity.super::onBackPressed);

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The support action bar, or null when the window has none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new ActionBar(actionBar);
    }

    /** Up without a handler of its own goes to the parent activity the manifest names. */
    public boolean onSupportNavigateUp() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }

    /** ON_CREATE reaches observers after onCreate has returned, just before ON_START. */
    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.moveTo(Lifecycle.State.STARTED);
        ProcessLifecycleOwner.activityStarted();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        lifecycle.moveTo(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onPause() {
        lifecycle.moveTo(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.moveTo(Lifecycle.State.CREATED);
        ProcessLifecycleOwner.activityStopped();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.moveTo(Lifecycle.State.DESTROYED);
        super.onDestroy();
    }
}
