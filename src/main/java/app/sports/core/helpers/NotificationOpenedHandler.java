package app.sports.core.helpers;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenvenix.soccer.activities.MainActivity;

import c.e.f2;

/**
 * The push SDK's handler for an opened notification: it brings up the main screen.
 */
public class NotificationOpenedHandler implements f2.p {
    public Context context;

    public NotificationOpenedHandler(Context context) {
        this.context = context;
    }

    /**
     * Whatever the result holds, it is only logged; every opened notification leads to the same
     * main screen and passes no extras on.
     */
    @Override
    public void a(Object result) {
        Log.d("notification", "opened " + result);
        // Started from the application context, so it needs a task of its own.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
