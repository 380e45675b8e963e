/*
 * Stand-in for AndroidX core's SoftwareKeyboardControllerCompat: the view whose window the insets
 * controller serves.
 */
package androidx.core.view;

import android.view.View;

public class SoftwareKeyboardControllerCompat {

    final View view;

    public SoftwareKeyboardControllerCompat(View view) {
        this.view = view;
    }
}
