package listeners;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

/**
 * Pads a view by the system-bar insets it faces. Ids 0 (MainActivity's app bar) and 3
 * (SettingsActivity's app bar) face the status bar; 1 (MainActivity's root) and 4 (the settings
 * layout) face the sides and the navigation bar; 2 (ScreenActivity's root) faces all bars.
 */
public class WindowInsetsHandler implements View.OnApplyWindowInsetsListener {

    private final int id;

    public WindowInsetsHandler(int id) {
        this.id = id;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Insets bars = windowInsets.getInsets(WindowInsets.Type.systemBars());
        switch (id) {
            case 0:
            case 3:
                view.setPadding(0, bars.top, 0, 0);
                break;
            case 1:
            case 4:
                view.setPadding(bars.left, 0, bars.right, bars.bottom);
                break;
            default:
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        }
        return windowInsets;
    }
}
