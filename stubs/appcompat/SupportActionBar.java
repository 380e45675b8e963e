/*
 * Stand-in for AppCompat's ActionBar; it hands each call on to the platform action bar.
 */
package appcompat;

import android.app.ActionBar;

public class SupportActionBar {

    private final ActionBar actionBar;

    SupportActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void show() {
        actionBar.show();
    }

    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }
}
