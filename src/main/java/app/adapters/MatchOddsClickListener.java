/*
 * Opens MatchDetailFragment as a dialog when a match card's details area is tapped. It puts the
 * match, its home, draw and away odds, and their total into the fragment's arguments. The match is
 * looked up at click time from the adapter's list, by the position the listener was built with.
 */
package app.adapters;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.match.ui.MatchDetailFragment;
import app.models.MatchWithOutcomes;

public class MatchOddsClickListener implements View.OnClickListener {
    public final LiveMatchAdapter adapter;
    public final int position;

    public MatchOddsClickListener(LiveMatchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = adapter.activity;
        MatchWithOutcomes m = adapter.matches.get(position);
        MatchDetailFragment fragment = new MatchDetailFragment();

        Bundle info = new Bundle();
        Float homeOdd;
        Float awayOdd;
        Float total;

        Float drawOdd;
        info.putParcelable("match", m.match);
        // Unlike the card's bars, the total here includes the draw: 2.0, 3.4 and 3.5 give 8.9.
        if (m.outcomes.size() >= 3) {
            homeOdd = Float.parseFloat(m.outcomes.get(0).odds);
            drawOdd  = Float.parseFloat(m.outcomes.get(1).odds);
            awayOdd = Float.parseFloat(m.outcomes.get(2).odds);
            total = homeOdd + awayOdd + drawOdd;
            info.putFloat("homeOdd", homeOdd);
            info.putFloat("drawOdd", drawOdd);

            info.putFloat("total", total);
            info.putFloat("awayOdd", awayOdd);


        } else if (m.outcomes.size() == 2) {
            homeOdd = Float.parseFloat(m.outcomes.get(0).odds);
            awayOdd = Float.parseFloat(m.outcomes.get(1).odds);
            total = homeOdd + awayOdd;
            info.putFloat("homeOdd", homeOdd);
            info.putFloat("drawOdd", 0.0f);
            info.putFloat("total", total);
            info.putFloat("awayOdd", awayOdd);

        }else {
            info.putFloat("homeOdd", 0.00f);
            info.putFloat("drawOdd", 0.00f);

            info.putFloat("awayOdd", 0.00f);
            info.putFloat("total", 10f);
        }
        fragment.setArguments(info);
        // Shown through the activity's support fragment manager with no tag.
        fragment.show(activity.getSupportFragmentManager(), null);
    }
}
