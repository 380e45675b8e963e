package zentaria.com.flashlight.databinding;

import android.view.View;

/**
 * Views of SettingsActivity's layout (activity_settings); the root is also the settings layout.
 */
public class ActivitySettingsBinding {

    public final View root;
    public final View appBarLayout;
    public final View settingsLayout;
    public final View toolbar;

    public ActivitySettingsBinding(View root, View appBarLayout, View settingsLayout, View toolbar) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.settingsLayout = settingsLayout;
        this.toolbar = toolbar;
    }
}
