package com.zenvenix.soccer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.zenvenix.soccer.activities.MainActivity;
import com.zenvenix.soccer.database.OdisoccerRomDatabase;

import java.util.ArrayList;
import java.util.List;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** What the Android system does for the tests and the launcher: start the app, report a network, run the main looper. */
public class Device {

    /** Runs the main looper until the condition holds (requests are answered on Volley's threads), or 15 s. */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Sleeps 20 ms between passes so Volley's threads can deliver. After 15 s it returns
        // without failing, so callers assert afterwards.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
        }
    }

    /** The connectivity broadcast a device sends when a network comes up. */
    public static void reportNetwork(MainActivity activity) {
        // Without this broadcast the activity makes no /v3/ request.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Starts MainActivity against the stub server and waits for the list. */
    public static MainActivity startMain() throws InterruptedException {
        StubServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        reportNetwork(activity);
        // If the list never arrives, this returns after 15 s with competitions still empty.
        runUntil(() -> !activity.competitions.isEmpty());
        return activity;
    }

    /** The last request the stub server got whose path starts with the prefix, or null. */
    public static String lastRequest(String prefix) {
        // The server's threads append to this list, so reading it is done under the same lock.
        synchronized (StubServer.requests) {
            for (int i = StubServer.requests.size() - 1; i >= 0; i--) {
                if (StubServer.requests.get(i).startsWith(prefix)) {
                    return StubServer.requests.get(i);
                }
            }
        }
        return null;
    }

    /** The database instance outlives a test's files: each test opens a new, empty one, and leaves none open. */
    public static void freshDatabase() {
        if (OdisoccerRomDatabase.instance != null) {
            // Closed before the reference is dropped, so no open connection is left to the deleted
            // file.
            OdisoccerRomDatabase.instance.close();
        }
        OdisoccerRomDatabase.instance = null;
        RuntimeEnvironment.getApplication().deleteDatabase("odisoccer_database");
    }

    /** The match ids in match_table, read through the app's database. */
    public static List<Integer> saved() {
        List<Integer> ids = new ArrayList<>();
        // Reads through the app's instance, so it sees what the app wrote and opens one if none is
        // open.
        try (Cursor c = OdisoccerRomDatabase.getDatabase(RuntimeEnvironment.getApplication())
                .query("SELECT match_id FROM match_table", null)) {
            while (c.moveToNext()) {
                ids.add(c.getInt(0));
            }
        }
        return ids;
    }
}
