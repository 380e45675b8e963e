/*
 * Stand-in for AppCompat's ActionBar; it hands each call on to the platform action bar.
 */
package androidx.appcompat.app;

public class ActionBar {

    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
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
