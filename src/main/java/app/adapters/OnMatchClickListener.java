/*
 * Opens a MatchDetailFragment dialog for the tapped match, passing the Match as a parcelable along
 * with its odds and their total as floats. The odds are parsed from the match's string fields
 * using the same three cases as MatchAdapter's bind: a draw odd present, no away odd, or a two-way
 * market.
 */
package app.adapters;

import android.os.Bundle;
import android.view.View;

import com.zenvenix.soccer.activities.SubscriptionsActivity;

import app.match.ui.MatchDetailFragment;
import app.models.Match;

public class OnMatchClickListener implements View.OnClickListener{

    public final MatchAdapter adapter;
    public final int position;

    public OnMatchClickListener(MatchAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        SubscriptionsActivity parentActivity = this.adapter.activity;
        Match match = this.adapter.matches.get(position);
        MatchDetailFragment fragment = new MatchDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("match", match);
        if (match.drawOdd.length() > 0) {
            float homeOdd = Float.parseFloat(match.homeOdd);
            float drawOdd = Float.parseFloat(match.drawOdd);
            float awayOdd = Float.parseFloat(match.awayOdd);
            // Total of all three odds, for example 2.0 + 3.2 + 4.0 = 9.2; unlike the row's bars,
            // it includes the draw.
            float total = drawOdd + (awayOdd + homeOdd);
            bundle.putFloat("homeOdd", homeOdd);
            bundle.putFloat("drawOdd", drawOdd);
            bundle.putFloat("total", total);
            bundle.putFloat("awayOdd", awayOdd);
        } else if (match.awayOdd.length() <= 0) {
            // No odds available: zero odds with a fixed total
            bundle.putFloat("homeOdd", 0.0F);
            bundle.putFloat("drawOdd", 0.0F);
            bundle.putFloat("awayOdd", 0.0F);
            bundle.putFloat("total", 10.0F);
        } else {
            float homeOdd = Float.parseFloat(match.homeOdd);
            float awayOdd = Float.parseFloat(match.awayOdd);
            float total = awayOdd + homeOdd;
            bundle.putFloat("homeOdd", homeOdd);
            // Two-way market: the draw is sent as 0, so every branch puts all four keys in the
            // bundle.
            bundle.putFloat("drawOdd", 0.0F);
            bundle.putFloat("total", total);
            bundle.putFloat("awayOdd", awayOdd);
        }
        fragment.setArguments(bundle);
        // show() with a null tag adds the dialog through the activity's support FragmentManager;
        // every click creates a new fragment.
        fragment.show(parentActivity.getSupportFragmentManager(), null);
    }
}
