/*
 * Navigation stand-in (ActionBarOnDestinationChangedListener): the action bar shows Up on every
 * destination that is not top-level.
 */
package androidx.navigation.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public class ActionBarOnDestinationChangedListener implements NavController.OnDestinationChangedListener {

    private final Activity activity;
    private final AppBarConfiguration configuration;

    public ActionBarOnDestinationChangedListener(Activity activity, AppBarConfiguration configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            // The library also sets the title from the destination's label, while this only
            // toggles Up.
            actionBar.setDisplayHomeAsUpEnabled(!configuration.topLevelDestinationIds.contains(destination.id));
        }
    }
}
