package c.a.b;

import com.android.volley.DefaultRetryPolicy;

/**
 * Stands for Volley's DefaultRetryPolicy as the shrunk build names it.
 */
public class f_2 extends DefaultRetryPolicy {

    public f_2(int timeoutMs, int maxRetries, float backoff) {
        super(timeoutMs, maxRetries, backoff);
    }
}
