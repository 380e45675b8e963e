/*
 * Stand-in for AppCompat's ActionBar, under the member names the Java files call; it hands each
 * call on to the platform action bar.
 */
package appcompat;

import android.app.ActionBar;

public class SupportActionBar {

    private final ActionBar actionBar;

    SupportActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** setDisplayHomeAsUpEnabled */
    public void W(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** show */
    public void b0() {
        actionBar.show();
    }

    /** setTitle */
    public void c0(CharSequence title) {
        actionBar.setTitle(title);
    }
}
