/*
 * Turns a failed Volley request for the match detail sheet into readable text with ErrorMessage.of
 * and shows it as a long toast in the fragment's context.
 */
package app.match.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.listener.ErrorMessage;

public class ErrorResponseListener implements Response.ErrorListener {
    public final MatchDetailFragment fragment;
    public ErrorResponseListener(MatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String message = ErrorMessage.of(error);
        Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();

    }
}
