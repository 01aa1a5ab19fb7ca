/*
 * Binds Match rows into new_match_card views for SubscriptionsActivity: team names, market count,
 * game id, the score parsed from result, start time, and odds shown as a pair of progress bars.
 * The constructor observes the view model's matches LiveData with the activity as lifecycle owner
 * and keeps the latest list in subscribedMatches. Each bind scans that list by matchId to draw the
 * star filled or empty. It then installs an OnMatchClickListener on the details card and a
 * FavouriteClickListener on the star, and both capture the row position.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenvenix.soccer.R;
import com.zenvenix.soccer.activities.SubscriptionsActivity;

import java.util.ArrayList;
import java.util.List;

import app.alerts.MatchViewModel;
import app.models.Match;
import app.config.ConfigStore;
import common.utils.ViewUtils;

public class MatchAdapter extends RecyclerView.Adapter {

    public List<Match> matches;
    public Context context;
    public LayoutInflater inflater;
    public ConfigStore settings;
    public SubscriptionsActivity activity;
    /**
     * The LiveData observer replaces this list whole; it stays empty until the first value
     * arrives, so rows bound before then show empty stars.
     */
    public List<Match> subscribedMatches;
    public MatchViewModel viewModel;

    public MatchAdapter(List<Match> matches, Context context, SubscriptionsActivity activity, MatchViewModel viewModel) {
        this.matches = matches;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.settings = new ConfigStore(context);
        this.activity = activity;
        this.subscribedMatches = new ArrayList<>();
        this.viewModel = viewModel;
        // With the activity as owner, onChanged runs on the main thread only while the activity is
        // at least started, and the observer is removed when the activity is destroyed.
        this.viewModel.matches.observe(activity, new Observer<List<Match>>() {
            @Override
            public void onChanged(List<Match> matches) {
                Log.d("subscribedMatch"," subscribedMatch " + matches.size());
                subscribedMatches.clear();
                subscribedMatches = matches;
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.new_match_card, viewGroup, false);
        MatchViewHolder holder = new MatchViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        final MatchViewHolder holder = (MatchViewHolder) viewHolder;
        Log.d("subscribedMatch"," subscribedMatch " + subscribedMatches.size());
        // The shimmer placeholder is hidden and the content layout shown on every bind, whatever
        // state the inflated or recycled view was in.
        holder.shimmerLayout.setVisibility(View.GONE);
        holder.liveGamesLayout.setVisibility(View.VISIBLE);
        holder.homeTeamName.setText(matches.get(pos).homeTeam);
        holder.awayTeamName.setText(matches.get(pos).awayTeam);
        holder.marketsLabel.setText("+"+ matches.get(pos).sideBets + " markets >");
        holder.matchIdLabel.setText("#"+ matches.get(pos).gameId);
        holder.matchIdLabel.setVisibility(View.VISIBLE);

        // result is split on ':' into home and away parts: "2:1" gives "2" and "1", "null:null"
        // leaves both empty, and a result with no ':' fills only the home side.
        String[] finalScore = matches.get(pos).result.split(":");
        String homeScore = "";
        String awayScore = "";

        if(finalScore.length > 0 && !finalScore[0].equalsIgnoreCase("null")){
            homeScore = finalScore[0];
        }
        if(finalScore.length > 1 && !finalScore[1].equalsIgnoreCase("null")){
            awayScore = finalScore[1];
        }

        holder.homeScore.setText(""+ homeScore);
        holder.awayScore.setText(""+ awayScore);
        holder.matchTime.setText(ConfigStore.formatTime(matches.get(pos).startTime));

        float homeRating = 0, drawRating = 0, awayRating = 0;
        // A non-empty draw odd means a three-way market, an empty away odd none at all. Any odd
        // that is not a number throws NumberFormatException.
        if (matches.get(pos).drawOdd.length() > 0) {
            homeRating = Float.parseFloat(matches.get(pos).homeOdd);
            drawRating = Float.parseFloat(matches.get(pos).drawOdd);
            awayRating = Float.parseFloat(matches.get(pos).awayOdd);
            float total = homeRating + awayRating;
            ViewUtils.setProgressMax(total, holder.awayProgressBar);
            ViewUtils.setProgressValue(homeRating, holder.awayProgressBar);
            ViewUtils.setProgressMax(total, holder.homeProgressBar);
            ViewUtils.setProgressValue(awayRating, holder.homeProgressBar);
            holder.homeScore.setText(homeRating + "");
            holder.awayScore.setText(awayRating + "");
        } else if (matches.get(pos).awayOdd.length() <= 0) {
            // No odds available, as the click listener reads it: empty bars.
            ViewUtils.setProgressValue(0f, holder.awayProgressBar);
            // Neither bar's max is set in this branch, so a recycled holder keeps the max from the
            // row it showed before.
            ViewUtils.setProgressValue(0f, holder.homeProgressBar);
        } else {
            // Two-way market: both bars get max home + away, so odds 1.5 and 2.5 give each bar a
            // max of 4.0, with the home bar at 1.5 and the away bar at 2.5; the score labels then
            // show the odds instead of the parsed score.
            homeRating = Float.parseFloat(matches.get(pos).homeOdd);
            awayRating = Float.parseFloat(matches.get(pos).awayOdd);
            float total = homeRating + awayRating;
            ViewUtils.setProgressMax(total, holder.awayProgressBar);
            ViewUtils.setProgressValue(awayRating, holder.awayProgressBar);
            ViewUtils.setProgressMax(total, holder.homeProgressBar);
            ViewUtils.setProgressValue(homeRating, holder.homeProgressBar);
            holder.homeScore.setText(homeRating + "");
            holder.awayScore.setText(awayRating + "");
        }
        // Tags the content layout with its Match so the row's view carries its data item.
        holder.liveGamesLayout.setTag(matches.get(pos));

        // Reset first, so a recycled holder doesn't keep the previous row's star and flag.
        holder.isFavourite = false;
        holder.followButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_icon));
        // The first subscribed match with the same matchId fills the star and stops the scan, so
        // duplicates in the list change nothing.
        for(int i = 0; i < subscribedMatches.size(); i ++){
            if(subscribedMatches.get(i).matchId == matches.get(pos).matchId){
                holder.isFavourite = true;
                holder.followButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_active));
                break;
            }
        }

        // New listeners are made on each bind so their holder and position always belong to the
        // row just drawn; they index matches by that position, so rows must be bound again after
        // the list changes.
        holder.detailsCard.setOnClickListener(new OnMatchClickListener(MatchAdapter.this, pos));
        holder.followButton.setOnClickListener(new FavouriteClickListener(MatchAdapter.this, holder, pos));
    }

    /**
     * Holds the card's views, looked up once per inflated view, plus isFavourite, the star state
     * that FavouriteClickListener toggles.
     */
    public class MatchViewHolder extends RecyclerView.ViewHolder {

        public TextView statusDescription;
        public TextView marketsLabel;
        public TextView matchTime;
        public TextView awayScore;
        public TextView awayTeamName;
        public TextView homeScore;
        public TextView homeTeamName;
        public TextView matchIdLabel;
        public RelativeLayout liveGamesLayout;
        public ShimmerFrameLayout shimmerLayout;
        public ProgressBar awayProgressBar;
        public ProgressBar homeProgressBar;
        public ImageView followButton;
        public LinearLayout detailsCard;
        public Boolean isFavourite = false;

        public MatchViewHolder(View itemView) {
            super(itemView);
            statusDescription = itemView.findViewById(R.id.lblStatusDesc);
            matchTime = itemView.findViewById(R.id.lblMatchTime);
            marketsLabel = itemView.findViewById(R.id.lblMarkets);
            awayScore = itemView.findViewById(R.id.lblAwayTeamScore);
            awayTeamName = itemView.findViewById(R.id.lblAwayTeam);
            homeScore = itemView.findViewById(R.id.lblHomeTeamScore);
            homeTeamName = itemView.findViewById(R.id.lblHomeTeam);
            matchIdLabel = itemView.findViewById(R.id.lblMatchId);
            liveGamesLayout = itemView.findViewById(R.id.liveGamesLayout);
            shimmerLayout = itemView.findViewById(R.id.blankLayout);
            awayProgressBar = itemView.findViewById(R.id.progAwayTeam);
            homeProgressBar = itemView.findViewById(R.id.progHomeTeam);
            followButton = itemView.findViewById(R.id.imgFollow);
            detailsCard = itemView.findViewById(R.id.detailsCard);
            // The status line is hidden here once, and this adapter's bind never shows it again.
            statusDescription.setVisibility(View.GONE);
        }
    }
}
