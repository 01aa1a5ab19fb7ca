/*
 * Shows a long toast with the text from ErrorMessage.of for any failed match-details request, on
 * MatchDetailsActivity's application context; no other activity state changes.
 */
package app.listener;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvenix.soccer.activities.MatchDetailsActivity;

public class MatchDetailsErrorListener implements Response.ErrorListener {
    public final MatchDetailsActivity activity;

    public MatchDetailsErrorListener(MatchDetailsActivity matchDetailsActivity) {
        activity = matchDetailsActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String err = ErrorMessage.of(error);
        Toast.makeText(activity.getApplicationContext(), err, Toast.LENGTH_LONG).show();
    }
}
