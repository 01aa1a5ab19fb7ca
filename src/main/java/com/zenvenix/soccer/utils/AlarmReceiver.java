package com.zenvenix.soccer.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.zenvenix.soccer.R;
import com.zenvenix.soccer.activities.MatchDetailsActivity;

/**
 * Receives the alarm set ten minutes before a subscribed match and posts its notification; a tap
 * opens the match's details.
 */
public class AlarmReceiver extends BroadcastReceiver {
    public static final String CHANNEL_ID = "match_alerts";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra comes back null and shows as "null" in the title.
        String home = intent.getStringExtra("home");
        String away = intent.getStringExtra("away");
        // 0 when the extra is missing, and then the action and the notification id are 0 as well.
        int parentMatchId = intent.getIntExtra("parentMatchId", 0);
        Log.d("parentMatchId", "parentMatchId " + parentMatchId);

        Intent detailsIntent = new Intent(context, MatchDetailsActivity.class);
        // The action is the match id so each match gets its own PendingIntent, as with the alarms.
        detailsIntent.setAction(parentMatchId + "");
        detailsIntent.putExtra("parentMatchId", parentMatchId);
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 serves every match. The distinct actions keep the PendingIntents apart,
        // and FLAG_UPDATE_CURRENT refreshes the extra of one that already exists for the same
        // match.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, detailsIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Calling this on every alarm keeps the one channel with
        // this id rather than adding another.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Match alerts", NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(home + " vs " + away)
                .setContentText("The match starts soon")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // One notification per match: a second match's alarm doesn't replace the first.
        manager.notify(parentMatchId, builder.build());
    }
}
