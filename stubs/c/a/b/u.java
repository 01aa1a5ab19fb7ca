package c.a.b;

import com.android.volley.VolleyError;

/**
 * Stands for Volley's VolleyError as the shrunk build names it. getCause() is the real error, so
 * its kind (TimeoutError, NoConnectionError, ServerError...) can still be told; b is its network
 * response, null when there was none.
 */
public class u extends Exception {
    public final l b;

    public u(VolleyError cause) {
        super(cause.getMessage(), cause);
        b = cause.networkResponse == null ? null : new l(cause.networkResponse.data);
    }
}
