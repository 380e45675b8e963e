/*
 * Plain holder of MainActivity's views as untyped View fields, so callers cast them to the widget
 * type they need; the int kind is kept with them unchanged.
 */
package zentaria.com.flashlight.databinding;

import android.view.View;

/**
 * Views of MainActivity's layout (activity_main), bound once in onCreate.
 */
public class ActivityMainBinding {

    public final View root;
    public final View appBarLayout;
    public final View fab;
    public final View adContainer;
    public final View toolbar;
    public final int kind;

    public ActivityMainBinding(View root, View appBarLayout, View fab, View adContainer, View toolbar, int kind) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.fab = fab;
        this.adContainer = adContainer;
        this.toolbar = toolbar;
        this.kind = kind;
    }
}
