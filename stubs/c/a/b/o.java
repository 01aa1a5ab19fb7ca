package c.a.b;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

/**
 * Stands for Volley's Request as the shrunk build names it: holds the real request; m is its
 * retry policy, applied when p queues it.
 */
public class o {
    // Volley's own default until the caller sets one.
    public f_2 m = new f_2(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    public final Request<?> request;

    public o(Request<?> request) {
        this.request = request;
    }
}
