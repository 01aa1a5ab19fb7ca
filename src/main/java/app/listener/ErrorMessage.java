package app.listener;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The message toasted for a failed request.
 */
public class ErrorMessage {

    /**
     * Says what went wrong from the kind of the Volley error that failed the request.
     */
    public static String of(VolleyError error) {
        // Subclasses are checked before NetworkError, the broader type, so each kind gets its own
        // message.
        if (error instanceof TimeoutError) {
            return "The server took too long to respond. Please try again.";
        }
        // NoConnectionError is a NetworkError, so it is told apart first.
        if (error instanceof NoConnectionError) {
            return "No connection to the server. Check your internet connection.";
        }
        if (error instanceof AuthFailureError) {
            return "Authentication failed" + status(error);
        }
        if (error instanceof ServerError) {
            return "Server error" + status(error) + serverText(error);
        }
        if (error instanceof ParseError) {
            return "The server's response could not be read.";
        }
        if (error instanceof NetworkError) {
            return "Network error. Please try again.";
        }
        // getMessage may return null for other errors.
        return error.getMessage();
    }

    public static String status(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // There is no response when none arrived. Otherwise this gives e.g. " (500)".
        return response == null ? "" : " (" + response.statusCode + ")";
    }

    /**
     * The "error" text the API sends in a JSON body, e.g. for a match it doesn't know.
     */
    public static String serverText(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response == null || response.data == null) {
            return "";
        }
        try {
            // For example, a body of {"error":"Unknown match"} with status 404 makes "Server error
            // (404): Unknown match". A body that is not JSON adds nothing.
            String text = new JSONObject(new String(response.data)).optString("error");
            return text.length() > 0 ? ": " + text : "";
        } catch (JSONException e) {
            return "";
        }
    }
}
