package c.c.b.b.n;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

// Stands in for Play services' Task: the outcome of some work, handed on once the work is complete.
public class i<T> {

    public boolean complete;
    public T result;
    public Exception exception;
    private final ArrayList<Runnable> waiting = new ArrayList<>();

    /**
     * Setting twice overwrites the outcome here, where Play services' Task throws once complete.
     */
    public void set(T value, Exception failure) {
        ArrayList<Runnable> ready;
        synchronized (this) {
            result = value;
            exception = failure;
            complete = true;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable step : ready) {
            step.run();
        }
    }

    private void whenComplete(Runnable step) {
        synchronized (this) {
            if (!complete) {
                waiting.add(step);
                return;
            }
        }
        step.run();
    }

    // The listener runs on the main thread, as the real SDK's activity-scoped listeners do.
    public i<T> b(Activity activity, final d_2<T> listener) {
        // The activity is ignored. Play services' Task drops the listener once that activity
        // stops.
        final i<T> task = this;
        whenComplete(new Runnable() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.a(task);
                    }
                });
            }
        });
        return this;
    }

    // Chains the next step on success; a failure is passed on as is.
    public <R> i<R> o(final Continuation<? super T, R> next) {
        final i<R> chained = new i<>();
        whenComplete(new Runnable() {
            @Override
            public void run() {
                if (exception != null) {
                    chained.set(null, exception);
                    return;
                }
                final i<R> step = next.a(result);
                step.whenComplete(new Runnable() {
                    @Override
                    public void run() {
                        chained.set(step.result, step.exception);
                    }
                });
            }
        });
        return chained;
    }

    public interface Continuation<T, R> {
        i<R> a(T result);
    }
}
