package c.a.b.w;

import c.a.b.o;
import c.a.b.q;
import c.a.b.u;

import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * Stands for Volley's JsonObjectRequest as the shrunk build names it; the real request hands its
 * response and error to the app's listeners on the main thread.
 */
public class l extends o {

    public l(int method, String url, JSONObject body, q.b_2 listener, q.a_2 errorListener) {
        super(new JsonObjectRequest(method, url, body,
                response -> listener.a(response),
                error -> errorListener.a(new u(error))));
    }
}
