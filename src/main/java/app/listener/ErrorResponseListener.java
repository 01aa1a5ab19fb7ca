/*
 * Turns a failed request into a long toast on MainActivity's application context. When the error
 * carries a response body, the body's "error" JSON field is shown; otherwise the text from
 * ErrorMessage.of for the error is shown.
 */
package app.listener;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvenix.soccer.activities.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorResponseListener implements Response.ErrorListener {
    public final MainActivity activity;

    public ErrorResponseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // Errors with no response, or a response with null data, skip parsing and go straight to
        // the else branch.
        if (networkResponse != null && networkResponse.data != null) {
            try {
                // The bytes are decoded with the platform default charset before being logged and
                // parsed.
                String json = new String(networkResponse.data);
                Log.d("JSON_ERROR", json);
                JSONObject data = new JSONObject(json);
                // A body with no "error" field, or one that is not JSON, toasts the error's kind.
                String err = data.getString("error");
                Toast.makeText(activity.getApplicationContext(), err, Toast.LENGTH_LONG).show();
                Log.d("User error", data.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity.getApplicationContext(), ErrorMessage.of(error), Toast.LENGTH_LONG).show();
            }
        } else {
            String err = ErrorMessage.of(error);
            Toast.makeText(activity.getApplicationContext(), err, Toast.LENGTH_LONG).show();
        }
    }
}
