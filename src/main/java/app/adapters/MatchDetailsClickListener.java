/*
 * Opens WebviewActivity for the outcome's match, passing its parentMatchId both as an extra and
 * inside the page address. FLAG_ACTIVITY_NEW_TASK lets the start work from the adapter's Context
 * even when it isn't an Activity.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.zenvenix.soccer.activities.WebviewActivity;

public class MatchDetailsClickListener implements View.OnClickListener {
    public final OutcomesAdapter adapter;

    public MatchDetailsClickListener(OutcomesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, WebviewActivity.class);
        intent.putExtra("parent_match_id", adapter.match.parentMatchId);
        intent.putExtra("url", "https://betting.example/match-details?id=" + adapter.match.parentMatchId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
