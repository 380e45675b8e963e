/*
 * Handles the home screen widget's taps and keeps the torch state in static fields shared by every
 * widget instance in the process. onUpdate binds the button to a broadcast aimed back at this
 * provider. onReceive reads the premium flag from preferences and, on the click action, either
 * toggles the torch through a controller picked by Android version or starts MainActivity. The
 * torch flag and controllers last only as long as the process, so after a restart they start again
 * as off and null.
 */
package zentaria.com.flashlight;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.Arrays;

/**
 * Home screen widget. A tap toggles the torch for premium users and opens MainActivity for
 * everyone else.
 */
public class FlashlightWidget extends AppWidgetProvider {

    final String logTag = "Flashlight_widget_logs";

    final String clickAction = "action_widget_click";

    /**
     * Only ever set to true, in onReceive, when the stored premium value is 1; a missing key reads
     * as -1 and leaves it unchanged.
     */
    static boolean isPremium;

    /**
     * Set true only after a turn-on call returns without throwing; cleared before the turn-off
     * attempt, so a failed turn-off still counts as off.
     */
    static boolean torchEnabled;

    static LegacyCameraController legacyTorch;

    static TorchController cameraTorch;

    private void launchFlashlight(Context context){

        Intent mIntent = new Intent(context, MainActivity.class);
        mIntent.putExtra("launchedWidget", true);
        mIntent.setAction("LAUNCH");
        // A broadcast receiver's context has no activity task, so starting an activity from it
        // needs FLAG_ACTIVITY_NEW_TASK.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);

    }

    private void toggleTorch(Context context){

        if (!torchEnabled){

            // Below Android M the legacy controller is used; from M on, the torch goes through
            // TorchController and camera2 torch mode.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M){

                try {

                    if (legacyTorch == null) {
                        legacyTorch = new LegacyCameraController();
                    }

                    legacyTorch.flashOnMode();

                    torchEnabled = true;

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            else {

                try {

                    if (cameraTorch == null){

                        // The widget builds its own controller with no torch callback rather than
                        // using the shared getInstance one.
                        cameraTorch = new TorchController(context, null);

                    }

                    cameraTorch.turnOn();

                    torchEnabled = true;


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
        else {

            torchEnabled = false;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){

                if (legacyTorch != null){

                    try {

                        legacyTorch.flashOff();

                        legacyTorch.releaseCamera();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    catch (Throwable e){
                        e.printStackTrace();
                    }

                    // Dropping the controller after release makes the next toggle build a fresh
                    // one.
                    legacyTorch = null;

                }

            }
            else {

                if (cameraTorch != null){

                    try {

                        cameraTorch.turnOff();

                        cameraTorch.release();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    cameraTorch = null;

                }
            }
        }


    }

    protected PendingIntent createClickIntent(Context context, String action) {
        // An explicit intent to this provider class, so the click broadcast comes back to
        // onReceive with the matching action.
        Intent intent = new Intent(context, this.getClass());
        intent.setAction(action);
        // Request code 0 with the same action gives the same PendingIntent on every update;
        // FLAG_IMMUTABLE stops the sender from filling in the intent.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Log.d(logTag, "onDeleted " + Arrays.toString(appWidgetIds));
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Log.d(logTag, "onDisabled");

    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

        Log.d(logTag, "onEnabled");

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        Log.d(logTag, "onReceive");
        Log.d(logTag, intent.getAction());

        // For example, a stored 1 makes a tap toggle the torch, while 0 or a missing key keeps the
        // previous static value, which starts false.
        if (PreferenceStore.readInt(context, "FLASHLIGHT_ADS", "KEY_IS_PREMIUM", -1) == 1){
            isPremium = true;
        }

        switch (intent.getAction()) {
            case clickAction:
            {
                if (isPremium){

                    toggleTorch(context);

                }
                else {

                    launchFlashlight(context);

                }

                break;
        }

        }
    }

    @TargetApi(23)
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        Log.d(logTag, "onUpdate "+Arrays.toString(appWidgetIds));

        RemoteViews widgetView = new RemoteViews( context.getPackageName(),R.layout.widget);

        // Each update rebinds the button, because RemoteViews built here carry no click handler
        // otherwise.
        widgetView.setOnClickPendingIntent(R.id.widget_launch_button, createClickIntent(context, clickAction));

        appWidgetManager.updateAppWidget(appWidgetIds, widgetView);

    }
}
