/*
 * Receives push messages whose data describes another app and, when that app is missing or
 * disabled on the device, shows a custom notification that opens the message's app_url when
 * tapped. The check runs in onMessageReceived and showNotification is posted to the main looper.
 * showNotification reads the remoteData field set by onMessageReceived, so that field must be
 * assigned first. Icon and feature images load afterward through Picasso, which updates the
 * already-posted notification by its id.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.notes_helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;
import com.squareup.picasso.Picasso;

import java.util.Map;

public class FirebaseService extends FirebaseMessagingService {

    /**
     * Shared by every instance in the process and pre-incremented per notification, so ids start
     * at 1 and each notification gets a new one.
     */
    public static int notificationId;
    public Map<String, String> remoteData;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        remoteData = remoteMessage.getData();

        // Messages without a data payload are ignored.
        if (!remoteData.isEmpty()) {
            try {
                // The package name follows the fixed-length store URL prefix
                String packageName = remoteData.get("app_url").substring(46);
                boolean isEnabled = isPackageEnabled(packageName, this);
                // The notification is shown both when the package is absent and when it is
                // disabled, because isPackageEnabled returns false in both cases.
                if (!isEnabled) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            showNotification();
                        }
                    });
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void q(String s) {
        super.q(s);
    }

    public final boolean isPackageEnabled(String packageName, Context context) {
        // NameNotFoundException means the package is not installed and maps to false, the same
        // result as a disabled package.
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            return applicationInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final void showNotification() {

        // Tapping the notification opens app_url through ACTION_VIEW, in whichever app handles
        // that URL.
        PendingIntent contentIntent = PendingIntent.getActivity(FirebaseService.this, 0, new Intent(Intent.ACTION_VIEW, Uri.parse(remoteData.get("app_url"))),
                PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews customView = new RemoteViews(getPackageName(), R.layout.firebase_notification);
        String longDesc = remoteData.get("long_desc_");
        customView.setTextViewText(R.id.tv_title, remoteData.get("title"));
        customView.setTextViewText(R.id.tv_short_desc, remoteData.get("short_desc"));
        customView.setTextViewText(R.id.tv_long_desc, longDesc);
        // The long description row is hidden when long_desc_ is absent or empty, so the layout
        // collapses.
        customView.setViewVisibility(R.id.tv_long_desc, (longDesc == null || longDesc.isEmpty()) ? View.GONE : View.VISIBLE);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.app_name))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .f(true)
                .x(R.mipmap.ic_launcher)
                .i(contentIntent)
                .u(true)
                .m(customView)
                .l(customView);


        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            // From API 26 on, a channel must exist before notifying. Its id and name are both
            // app_name, and creating an existing channel again does not add a duplicate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                nm.createNotificationChannel(new NotificationChannel(getString(R.string.app_name), getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
            nm.notify(++notificationId, notificationBuilder.b());
        }


        // After each image arrives, Picasso re-posts the notification under the same
        // notificationId, using a fresh Notification built from the builder.
        Picasso.get().load(remoteData.get("icon"))
                .into(customView, R.id.iv_icon, notificationId, notificationBuilder.b());

        Picasso.get().load(remoteData.get("feature"))
                .into(customView, R.id.iv_feature, notificationId, notificationBuilder.b());
    }


}
