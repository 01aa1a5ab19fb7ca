package app.listener;

import android.widget.Toast;

import c.a.b.q;
import c.a.b.u;

import com.zenvenix.soccer.activities.MatchDetailsActivity;

public class MatchDetailsErrorListener implements q.a_2 {
    public final MatchDetailsActivity activity;

    public MatchDetailsErrorListener(MatchDetailsActivity matchDetailsActivity) {
        activity = matchDetailsActivity;
    }

    @Override
    public void a(u error) {
        // Only a toast is shown; the screen is left in its current state.
        String err = ErrorMessage.of(error);
        Toast.makeText(activity.getApplicationContext(), err, Toast.LENGTH_LONG).show();
    }
}
