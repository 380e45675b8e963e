/*
 * Hosts the settings screen and the helpers its controls call: cycling a colour index, building a
 * drawable for a colour, starting a premium purchase and writing boolean flags for the main
 * screen. onCreate requires the app bar and toolbar in the inflated layout and makes the toolbar
 * the action bar with an up button. It picks an insets controller by API level as ScreenActivity
 * does, but requests the opposite bar appearance. Flags go to the same preferences file
 * FlashlightFragment reads, so changes show on the main screen at its next resume.
 */
package zentaria.com.flashlight;

import insets.InsetsControllerImpl;
import insets.InsetsControllerImpl26;

import listeners.WindowInsetsHandler;

import zentaria.com.flashlight.databinding.ActivitySettingsBinding;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.viewbinding.ViewBindings;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.Collections;
import java.util.Map;

public class SettingsActivity extends AppCompatActivity {

    public static final int NONE = 0;
    public ActivitySettingsBinding binding;

    /** The light colours the colour icon cycles through. */
    private static final int[] COLORS = {R.color.light_white, R.color.light_yellow, R.color.light_red,
            R.color.light_green, R.color.light_blue};

    /** Index of the chosen colour in COLORS. */
    public int colorNumber;

    public void cycleColor() {
        // Wraps after the last entry: with five colours, 4 becomes 0.
        colorNumber = (colorNumber + 1) % COLORS.length;
    }

    /**
     * number must be from 0 to COLORS.length - 1, or the array access throws. colorNumber stays in
     * that range as long as it starts in range and changes only through cycleColor.
     */
    public Drawable getColorDrawable(int number) {
        return new ColorDrawable(getColor(COLORS[number]));
    }

    /** Starts the purchase of green_premium_no_ads once its product details have arrived. */
    public void launchBillingFlow() {
        BillingClientLifecycle billing = BillingClientLifecycle.getInstance(getApplicationContext());
        // Product details may not have arrived yet. A null map and a map without the premium entry
        // both end in a log line and no purchase flow.
        Map<String, ProductDetails> details = billing.productDetails.getValue();
        ProductDetails premium = details == null ? null : details.get("green_premium_no_ads");
        if (premium == null) {
            Log.d("SettingsActivity", "launchBillingFlow: no product details yet");
            return;
        }
        // The purchase covers exactly one product, the premium details found above.
        billing.launchBillingFlow(this, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(premium).build()))
                .build());
    }

    /**
     * Of these four flags, only pref_stroboscope and pref_stopwatch are read by
     * FlashlightFragment.
     */
    public void setStrobeVisible(boolean visible) {
        putMainScreenFlag("pref_stroboscope", visible);
    }

    public void setUsageTimeVisible(boolean visible) {
        putMainScreenFlag("pref_stopwatch", visible);
    }

    public void setAdvancedMode(boolean enabled) {
        putMainScreenFlag("pref_advanced_mode", enabled);
    }

    public void setOffTimerVisible(boolean visible) {
        putMainScreenFlag("pref_off_timer", visible);
    }

    /** The main screen's settings file, which FlashlightFragment reads on resume. */
    private void putMainScreenFlag(String key, boolean value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later read in the app already sees the new value.
        getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_settings, null, false);
        // i tracks the ID being looked up, so the exception below names the view that was missing.
        int i = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(R.id.appBarLayout, view);
        if (appBarLayout != null) {
            // The root layout is passed to the binding twice, as root and as settingsLayout, so
            // the second insets handler below is set on the root view.
            LinearLayout settingsLayout = (LinearLayout) view;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(R.id.toolbar, view);
            if (toolbar != null) {
                binding = new ActivitySettingsBinding(settingsLayout, appBarLayout, settingsLayout, toolbar);
                setContentView(settingsLayout);

                // getSupportActionBar returns the toolbar-backed bar configured below only after
                // this call.
                setSupportActionBar((MaterialToolbar) binding.toolbar);

                Window window = getWindow();
                View decorView = getWindow().getDecorView();
                SoftwareKeyboardControllerCompat keyboardController = new SoftwareKeyboardControllerCompat(decorView);

                InsetsControllerImpl insetsController;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    insetsController = new InsetsControllerImpl(window.getInsetsController(), keyboardController);
                    insetsController.window = window;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    insetsController = new InsetsControllerImpl26(window, keyboardController);
                } else {
                    insetsController = new InsetsControllerImpl(window, keyboardController);
                }
                // false here versus true in ScreenActivity, so the two screens request opposite
                // system-bar appearance.
                insetsController.setAppearanceLightStatusBars(false);
                insetsController.setAppearanceLightNavigationBars(false);

                ((AppBarLayout) binding.appBarLayout).setOnApplyWindowInsetsListener(new WindowInsetsHandler(3));
                ((LinearLayout) binding.settingsLayout).setOnApplyWindowInsetsListener(new WindowInsetsHandler(4));

                if (getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().show();
                }
                // Returning here skips the error path, which runs only when a lookup failed.
                return;
            }
            i = R.id.toolbar;
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // With the up button enabled in onCreate, tapping it closes this activity.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
