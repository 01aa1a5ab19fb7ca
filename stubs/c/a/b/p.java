package c.a.b;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Stands for Volley's RequestQueue as the shrunk build names it; b is the real queue, whose
 * listeners are delivered on the main thread.
 */
public class p {
    public final RequestQueue b;

    public p(Context context) {
        b = Volley.newRequestQueue(context.getApplicationContext());
    }

    public void a(o request) {
        request.request.setRetryPolicy(request.m);
        b.add(request.request);
    }
}
