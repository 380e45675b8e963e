package zentaria.com.flashlight;

import J0.s_2;

import N.B0_2;
import N.C0_2;

import T4.d_2;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import f.j_2;

import listeners.WindowInsetsHandler;

import settingsbinding.SettingsBinding;

/**
 * Settings screen with a toolbar inside an app bar. The preference list itself lives in
 * SettingsFragment.
 */
public class SettingsActivity extends j_2 {

    public static final int NONE = 0;
    public SettingsBinding binding;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(2131492894, null, false);
        // i names the view being checked. It is reassigned below when the toolbar is missing, so
        // the exception names the first absent view.
        int i = 2131296351;
        AppBarLayout appBarLayout = (AppBarLayout) d_2.t(2131296351, view);
        if (appBarLayout != null) {
            // The inflated root is the settings layout itself, so it fills two slots of the
            // binding.
            LinearLayout settingsLayout = (LinearLayout) view;
            MaterialToolbar toolbar = (MaterialToolbar) d_2.t(2131296841, view);
            if (toolbar != null) {
                binding = new SettingsBinding(settingsLayout, appBarLayout, settingsLayout, toolbar);
                setContentView(settingsLayout);

                i((MaterialToolbar) binding.toolbar);

                Window window = getWindow();
                View decorView = getWindow().getDecorView();
                s_2 s = new s_2(decorView);

                B0_2 mImpl;
                int Build_VERSION_CODES_R = 30;
                int Build_VERSION_CODES_O = 26;
                if (Build.VERSION.SDK_INT >= Build_VERSION_CODES_R) {
                    mImpl = new B0_2(window.getInsetsController(), s);
                    mImpl.c = window;
                } else if (Build.VERSION.SDK_INT >= Build_VERSION_CODES_O) {
                    mImpl = new C0_2(window, s);
                } else {
                    mImpl = new B0_2(window, s);
                }
                // ScreenActivity passes true for both of these calls, so the two screens differ
                // here.
                boolean lightStatusBars = false;
                mImpl.q0(lightStatusBars);
                boolean lightNavigationBars = false;
                mImpl.p0(lightNavigationBars);

                ((AppBarLayout) binding.appBarLayout).setOnApplyWindowInsetsListener(new WindowInsetsHandler(3));
                ((LinearLayout) binding.settingsLayout).setOnApplyWindowInsetsListener(new WindowInsetsHandler(4));

                if (f() != null) {
                    f().W(true);
                    f().b0();
                }
                // Reaching the code after this return always means a required view was missing.
                return;
            }
            i = 2131296841;
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
