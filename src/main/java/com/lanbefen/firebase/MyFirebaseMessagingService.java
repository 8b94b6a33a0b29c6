/*
 * Handles incoming FCM messages in one of two ways. A message with a notification block is shown
 * as a system notification on channel "M_CH_ID", which opens NotificationHistory when tapped, and
 * its body is saved with a timestamp through NotificationDatabase. The data map is read only when
 * there is no notification block. Its three balance fields then go to sendBalanceBroadcast, which
 * re-sends them locally as "BalanceReceive" if all are valid numbers.
 */
package com.lanbefen.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanbefen.notification.NotificationDatabase;
import com.lanbefen.notificationHistory.NotificationHistory;

import in.co.galnolio.R;

import java.text.DateFormat;
import java.util.Date;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    public MyFirebaseMessagingService() {
    }

    /**
     * Sends nothing unless all three values are non-null, non-empty and accepted by
     * Float.parseFloat; a failure is silent apart from a stack trace. Example: "120.50", "0", "15"
     * is broadcast, while "1,200" in any field stops it.
     */
    private void sendBalanceBroadcast(String Balance, String dmrBalance, String outstandingAmount) {

        if (Balance == null) return;
        if (Balance.isEmpty()) return;

        if (dmrBalance == null) return;
        if (dmrBalance.isEmpty()) return;

        if (outstandingAmount == null) return;
        if (outstandingAmount.isEmpty()) return;

        // Only broadcast values that parse as numbers
        try {
            // The parsed floats only serve as a check and are dropped; the extras carry the
            // original strings, so "120.50" stays "120.50".
            Float b = Float.parseFloat(Balance);
            Float d = Float.parseFloat(dmrBalance);
            Float o = Float.parseFloat(outstandingAmount);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // LocalBroadcastManager delivers only to receivers registered in this process for the
        // "BalanceReceive" action, under the keys "balance", "dmrBalance" and "outstandingAmount".
        Intent balanceBroadcast = new Intent("BalanceReceive");
        balanceBroadcast.putExtra("balance", Balance);
        balanceBroadcast.putExtra("dmrBalance", dmrBalance);
        balanceBroadcast.putExtra("outstandingAmount", outstandingAmount);
        LocalBroadcastManager.getInstance(this).sendBroadcast(balanceBroadcast);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());

        NotificationDatabase notificationDatabase = new NotificationDatabase(this);
        if(remoteMessage==null)
            return;


        if (remoteMessage.getNotification() != null) {
            Log.e("Notification", "Body: " + remoteMessage.getNotification());
            String message=remoteMessage.getNotification().getBody();
            Log.e("message", "Body: " + message);
            // A fixed id of 0 means each new notification replaces the one this app is still
            // showing under id 0, rather than stacking.
            int notificationId = 0;

            // The channel id here must match the one created below for Android O and above. No
            // title is set at this point; only the pre-O branch adds one.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "M_CH_ID")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(message)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setVibrate(new long[]{500, 100, 500, 100}) // Vibrate
                    .setLights(Color.GREEN, 3000, 3000)
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(getBaseContext(), 0, new Intent(getBaseContext(), NotificationHistory.class),0))
                    .setPriority(Notification.PRIORITY_HIGH);

            // Android O and above need a notification channel
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;

                // Creating a channel whose id already exists updates its name and description but
                // keeps its importance, so the description ends up as the latest message body.
                NotificationChannel notificationChannel = new NotificationChannel("M_CH_ID", getResources().getString(R.string.app_name), importance);
                notificationChannel.setDescription(message);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.GREEN);
                notificationChannel.setVibrationPattern(new long[]{500, 100, 500, 100});
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(notificationChannel);

                notificationManager.notify(notificationId, builder.build());
            }else {
                // On versions before O there is no channel, so the app name becomes the title here
                // and the builder's sound, vibration and lights settings apply directly.
                builder.setContentTitle(getResources().getString(R.string.app_name));
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
                notificationManager.notify(notificationId, builder.build());
            }
            // Runs after either notify call. The timestamp uses the device locale's default
            // date-time format, so the stored strings differ between locales.
            DateFormat df = DateFormat.getDateTimeInstance();
            notificationDatabase.saveNotification(df.format(new Date()),message);
        }else if (remoteMessage.getData() != null) {
            Log.e(TAG, "getData Body: " + remoteMessage.getData().get("balance"));
            // A key missing from the data map gives null, which makes sendBalanceBroadcast return
            // without broadcasting.
            sendBalanceBroadcast(remoteMessage.getData().get("balance"),remoteMessage.getData().get("dmrBalance"),remoteMessage.getData().get("outstandingAmount"));
        }

    }
}
