/*
 * Builds and posts one notification whose custom layout has four buttons, each opening
 * FlashlightActivity with a different "lightSource" value. On Android O and later it first creates
 * the channel the notification is posted to. Posting under the same id replaces any earlier
 * notification.
 */
package zentaria.com.flashlight;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

public class NotificationHelper {

    public static void showNotification(final Context context)
    {

        // Notification channels exist only from Android O; on older versions NotificationCompat
        // ignores the builder's channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel("flashlight_manager_channel", "Channel Name", importance);
            notificationChannel.setDescription("Channel Description");
            notificationChannel.enableLights(false);
            // This overrides the IMPORTANCE_DEFAULT passed to the constructor, so the channel is
            // created with low importance. Once a channel exists, repeat calls don't change its
            // importance.
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setShowBadge(true);
            notificationChannel.enableVibration(false);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        RemoteViews collapsedView =
                new RemoteViews(context.getPackageName(),
                        R.layout.notification_layout);


        Intent ledIntent = new Intent(context, FlashlightActivity.class);
        ledIntent.setAction("led");
        ledIntent.putExtra("lightSource", "led");
        // All four PendingIntents use request code 0. They stay separate only because each intent
        // has its own action, and FLAG_UPDATE_CURRENT refreshes the extras of a matching one.
        PendingIntent ledPendingIntent = PendingIntent.getActivity(context, 0, ledIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent offIntent = new Intent(context, FlashlightActivity.class);
        offIntent.setAction("off");
        offIntent.putExtra("lightSource", "off");
        PendingIntent offPendingIntent = PendingIntent.getActivity(context, 0, offIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent screenIntent = new Intent(context, FlashlightActivity.class);
        screenIntent.setAction("screen");
        screenIntent.putExtra("lightSource", "screen");
        PendingIntent screenPendingIntent = PendingIntent.getActivity(context, 0, screenIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent strobeIntent = new Intent(context, FlashlightActivity.class);
        strobeIntent.setAction("strobe");
        strobeIntent.putExtra("lightSource", "strobe");
        PendingIntent strobePendingIntent = PendingIntent.getActivity(context, 0, strobeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Each button id in notification_layout gets its own intent, so a tap opens
        // FlashlightActivity with that action and extra.
        collapsedView.setOnClickPendingIntent(R.id.img1, ledPendingIntent);
        collapsedView.setOnClickPendingIntent(R.id.power_off, offPendingIntent);
        collapsedView.setOnClickPendingIntent(R.id.screen, screenPendingIntent);
        collapsedView.setOnClickPendingIntent(R.id.strobe, strobePendingIntent);


        // The channel id here must match the one created above, or the notification won't appear
        // on Android O and later.
        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(context, "flashlight_manager_channel")
                .setSmallIcon(R.drawable.notification_icon_2)
                .setStyle(new androidx.core.app.NotificationCompat.b_2())
                .k(collapsedView)
                .o(2)
                .q(null)
                .t(null)
                .j(collapsedView);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with id 0 again replaces the notification already shown instead of adding a
        // second one.
        notificationManager.notify(0, builder.b());

    }

}
