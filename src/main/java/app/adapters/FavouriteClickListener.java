/*
 * Star-button handler for one match card that flips the holder's isFavourite flag, calls the
 * adapter's MatchViewModel for the match at the bound position, and swaps the star drawable to the
 * new state.
 */
package app.adapters;

import android.view.View;

import com.zenvenix.soccer.R;

/**
 * Toggles the star on a card: unstarring unsubscribes the match (untrackMatch), starring subscribes it
 * again (trackMatch).
 */
public class FavouriteClickListener implements View.OnClickListener {

    public final MatchAdapter adapter;
    public final MatchAdapter.MatchViewHolder holder;
    public final int position;

    public FavouriteClickListener(MatchAdapter adapter, MatchAdapter.MatchViewHolder holder, int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The flag belongs to the holder and is set by MatchAdapter on each bind from the
        // subscribed list, so each toggle starts from the state last drawn.
        if(holder.isFavourite){
            holder.isFavourite = false;
            adapter.viewModel.untrackMatch(adapter.matches.get(position));
            holder.followButton.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_star_icon));
        }else{
            holder.isFavourite = true;
            adapter.viewModel.trackMatch(adapter.matches.get(position));
            holder.followButton.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_star_active));
        }
    }
}
