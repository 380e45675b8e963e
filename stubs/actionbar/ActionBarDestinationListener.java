/*
 * Navigation stand-in (ActionBarOnDestinationChangedListener): the action bar shows Up on every
 * destination that is not top-level.
 */
package actionbar;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;

import nav.Destination;
import nav.NavigationController;
import navui.AppBarSettings;

public class ActionBarDestinationListener implements NavigationController.OnDestinationChangedListener {

    private final Activity activity;
    private final AppBarSettings settings;

    public ActionBarDestinationListener(Activity activity, AppBarSettings settings) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public void onDestinationChanged(NavigationController controller, Destination destination, Bundle arguments) {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(!settings.topLevelDestinationIds.contains(destination.id));
        }
    }
}
