package c.e;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

// Stands in for the OneSignal push SDK: keeps its settings and the tags sent; no push service is reached.
public class f2 {

    public static g G;
    // The app context, set once init has run.
    public static Context c_4;
    public static String appId;
    public static p openedHandler;
    public static q receivedHandler;
    // Every tag sent, merged.
    public static JSONObject tags = new JSONObject();
    private static final ArrayList<Runnable> queued = new ArrayList<>();

    public static void s(Context context, String projectNumber, String appId, p opened, q received) {
        f2.appId = appId;
        openedHandler = opened;
        receivedHandler = received;
        c_4 = context.getApplicationContext();
        ArrayList<Runnable> tasks = new ArrayList<>(queued);
        queued.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    // Tasks go through the queue until init has run.
    public static boolean E() {
        return c_4 == null;
    }

    public static void a(k level, String message, Throwable throwable) {
        Log.e("OneSignal", message, throwable);
    }

    public static void d(Runnable task) {
        if (E()) {
            queued.add(task);
        } else {
            task.run();
        }
    }

    // No privacy consent is required here, so no call is held back for it.
    public static boolean D(String methodName) {
        return false;
    }

    /**
     * The handler is never called here, whereas OneSignal's sendTags reports success or failure to
     * it.
     */
    public static void A(JSONObject keyValues, Object handler) throws JSONException {
        Iterator<String> keys = keyValues.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            tags.put(key, keyValues.get(key));
        }
    }

    // Handler of an opened notification.
    public interface p {
        void a(Object result);
    }

    // Handler of a received notification.
    public interface q {
        void a(Object notification);
    }

    // The init builder.
    public static class g {
        public Context a;
        public p b;
        public q c_4;
        public boolean d;
        public n e;

        public g(Context context, Object unused) {
            a = context;
        }
    }

    public enum n {
        Notification
    }

    public enum k {
        ERROR
    }

    // A task queued until init has run.
    public static class r implements Runnable {
        public final Runnable task;

        public r(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.run();
        }
    }
}
