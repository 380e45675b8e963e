/*
 * Shows a plain screen with an empty title and no up button, raising this window's brightness to
 * its maximum while it is displayed. Before inflating the layout, it enables edge-to-edge mode. It
 * then requests light status and navigation bar appearance through an insets controller chosen by
 * API level. A WindowInsetsHandler set on the root layout then receives the window insets.
 */
package zentaria.com.flashlight;

import insets.InsetsControllerImpl;
import insets.InsetsControllerImpl26;

import listeners.WindowInsetsHandler;

import zentaria.com.flashlight.databinding.ActivityScreenBinding;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.SoftwareKeyboardControllerCompat;

public class ScreenActivity extends AppCompatActivity {

    public static final int NONE = 0;
    public ActivityScreenBinding binding;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // EdgeToEdge.enable is called before super.onCreate and before any content view is set.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        SoftwareKeyboardControllerCompat keyboardController = new SoftwareKeyboardControllerCompat(decorView);

        InsetsControllerImpl insetsController;
        // API 30 and up passes the window's insets controller. API 26 to 29 uses InsetsControllerImpl26. Older
        // devices use the window directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            insetsController = new InsetsControllerImpl(window.getInsetsController(), keyboardController);
            // Only this branch also assigns the window field; the other two constructors receive
            // the window directly.
            insetsController.window = window;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            insetsController = new InsetsControllerImpl26(window, keyboardController);
        } else {
            insetsController = new InsetsControllerImpl(window, keyboardController);
        }
        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);

        // Inflated with no parent, so the root LinearLayout gets its layout params from
        // setContentView rather than from a container.
        View view = getLayoutInflater().inflate(R.layout.activity_screen, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        LinearLayout rootLayout = (LinearLayout) view;
        binding = new ActivityScreenBinding(rootLayout);
        setContentView(rootLayout);

        ((LinearLayout) binding.rootLayout).setOnApplyWindowInsetsListener(new WindowInsetsHandler(2));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setTitle("");
        }

        // Full brightness while this screen is shown
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // screenBrightness uses a 0 to 1 scale, so 1 is full brightness. It applies only to this
        // window and leaves the system setting unchanged.
        lp.screenBrightness = 1;
        getWindow().setAttributes(lp);
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The up button is hidden in onCreate, but a home item still closes this activity
            // instead of navigating up.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
