package c.c.b.b.e;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import c.c.b.b.n.i;

// Stands in for Play services' Tasks (call, forResult) and the Mobile Ads log calls, reached through this one name.
public class k {

    public static <T> i<T> d(Executor executor, final Callable<T> callable) {
        final i<T> task = new i<>();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.set(callable.call(), null);
                } catch (Exception e) {
                    task.set(null, e);
                }
            }
        });
        return task;
    }

    public static <T> i<T> y(T result) {
        i<T> task = new i<>();
        task.set(result, null);
        return task;
    }

    public static void v3(String message) {
        Log.w("Ads", message);
    }

    public static void k3(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
