/*
 * Binds a list of matches with their outcomes to match cards: a match without outcomes shows a
 * shimmer placeholder, and any other match gets its teams, time, score and odds bars filled in.
 * The constructor subscribes to the view model's favourites, and each update rebinds every card.
 * On each bind the star is set from that list by matchId, and fresh MatchOddsClickListener and
 * FollowClickListener objects are attached. Those listeners read the adapter's public fields and
 * the holder's isFollowed flag when clicked.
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

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenvenix.soccer.R;
import com.zenvenix.soccer.activities.MainActivity;

import app.alerts.MatchViewModel;
import app.models.Match;
import app.models.MatchWithOutcomes;
import app.config.ConfigStore;
import common.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveMatchAdapter extends RecyclerView.Adapter<LiveMatchAdapter.LiveMatchViewHolder> {
    /**
     * Indexed by adapter position; the click listeners look matches up here by the position they
     * were created with.
     */
    public List<MatchWithOutcomes> matches;
    public Context context;
    public LayoutInflater inflater;
    public ConfigStore dateHelper;
    public MainActivity activity;
    /**
     * Latest favourites emitted by the view model; it starts empty, so no card is starred until
     * the first emission arrives.
     */
    public List<Match> subscribedMatches;
    public MatchViewModel favourites;


    public LiveMatchAdapter(List<MatchWithOutcomes> matches, Context context , MainActivity activity, MatchViewModel viewModel) {
        this.matches = matches;
        this.context = context;
        this.inflater= LayoutInflater.from(context);
        dateHelper = new ConfigStore(context);
        this.activity  = activity;
        subscribedMatches = new ArrayList<>();
        this.favourites = viewModel;
        // Observes the favourites list tied to the activity's lifecycle; each update replaces
        // subscribedMatches with the emitted list and rebinds the cards, so their stars follow it.
        favourites.matches.observe(activity, new Observer<List<Match>>() {
            @Override
            public void onChanged(List<Match> matches) {
                Log.d("subscribedMatch",  " subscribedMatch "   + matches.size() );
                subscribedMatches.clear();
                subscribedMatches = matches;
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public LiveMatchAdapter.LiveMatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.new_match_card, parent, false);
        LiveMatchAdapter.LiveMatchViewHolder holder = new LiveMatchAdapter.LiveMatchViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final LiveMatchViewHolder holder, int position) {


        Log.d("subscribedMatch",  " subscribedMatch "   + subscribedMatches.size() );
        // Outcomes, not match data, decide the layout: an empty outcome list keeps the card in its
        // placeholder state.
        if (matches.get(position).outcomes.size() > 0){
            holder.shimmerLayout.setVisibility(View.GONE);
            holder.liveGamesLayout.setVisibility(View.VISIBLE);
            //Match Details
            holder.homeTeamLabel.setText(matches.get(position).match.homeTeam);
            holder.awayTeamLabel.setText(matches.get(position).match.awayTeam);
            holder.marketsLabel.setText("+" + matches.get(position).match.sideBets + " markets >");
            holder.matchIdLabel.setText("#" + matches.get(position).match.matchId);
            holder.matchIdLabel.setVisibility(View.VISIBLE);
            // A result such as "2:1" gives "2" and "1". A part equal to "null" in any case leaves
            // its label blank, and a result without ':' leaves only the away label blank.
            String [] score = matches.get(position).match.result.split(":");
            //Show the home score only if valid
            holder.homeScoreLabel.setText(score.length > 0 && !score[0].equalsIgnoreCase("null")? score[0] :"");
            //Show the away score only if valid
            holder.awayScoreLabel.setText(score.length > 1  && !score[1].equalsIgnoreCase("null")? score[1] : "");
            String converterTime = ConfigStore.formatTime(matches.get(position).match.startTime);

            holder.timeLabel.setText(converterTime);
            //Outcomes here
            Log.d("liveMatchWithOutc", "selectedOutcome Size " + matches.get(position).outcomes.size() );
            holder.awayProgress.setVisibility(View.VISIBLE);
            holder.homeProgress.setVisibility(View.VISIBLE);
            // With three or more outcomes the first three are taken as home, draw and away. Their
            // raw strings are written back into the Match, which is the same object later put in
            // the card's tag. Float.parseFloat throws on odds text that isn't a number.
            if (matches.get(position).outcomes.size() >= 3) {
                Float homeOdd = Float.parseFloat(matches.get(position).outcomes.get(0).odds);
                Float drawOdd = Float.parseFloat(matches.get(position).outcomes.get(1).odds);
                Float awayOdd = Float.parseFloat(matches.get(position).outcomes.get(2).odds);

                matches.get(position).match.awayOdd = matches.get(position).outcomes.get(2).odds;
                matches.get(position).match.homeOdd = matches.get(position).outcomes.get(0).odds;
                matches.get(position).match.drawOdd = matches.get(position).outcomes.get(1).odds;

                // The bar maximum leaves out the draw: home 1.5 and away 4.5 give a maximum of 6.0
                // for both bars.
                Float total = awayOdd + homeOdd;

                ViewUtils.setProgressMax(total, holder.awayProgress);
                ViewUtils.setProgressValue(homeOdd, holder.awayProgress);

                ViewUtils.setProgressMax(total, holder.homeProgress);
                ViewUtils.setProgressValue(awayOdd, holder.homeProgress);

                // When odds are known, the score labels set above are overwritten with the parsed
                // odds, printed by Float's toString, e.g. "2.0".
                holder.homeScoreLabel.setText(homeOdd + "");
                holder.awayScoreLabel.setText(awayOdd +"" );
            }  else if (matches.get(position).outcomes.size() == 2) {
                Float homeOdd = Float.parseFloat(matches.get(position).outcomes.get(0).odds);
                Float awayOdd = Float.parseFloat(matches.get(position).outcomes.get(1).odds);

                matches.get(position).match.awayOdd = matches.get(position).outcomes.get(1).odds;
                matches.get(position).match.homeOdd = matches.get(position).outcomes.get(0).odds;


                Float total =  awayOdd + homeOdd;
                ViewUtils.setProgressMax(total, holder.awayProgress);
                ViewUtils.setProgressValue(awayOdd, holder.awayProgress);

                ViewUtils.setProgressMax(total, holder.homeProgress);
                ViewUtils.setProgressValue(homeOdd, holder.homeProgress);

                holder.homeScoreLabel.setText(homeOdd + "");
                holder.awayScoreLabel.setText(awayOdd +"" );
            }else{
                // Bars are hidden here; every bind shows them again first, above.
                holder.awayProgress.setVisibility(View.GONE);
                holder.homeProgress.setVisibility(View.GONE);

            }

            // bind the match to the layout as its tag
            holder.liveGamesLayout.setTag(matches.get(position).match);



        }else{

            // Show the animated shimmer blank layout
            holder.shimmerLayout.setVisibility(View.VISIBLE);
            // Only visibility changes here, so the previous card's text stays in the hidden layout
            // until this match has outcomes.
            holder.liveGamesLayout.setVisibility(View.GONE);
        }

        /**
         * Sets the follow icon active if the match is among the subscribed matches
         */

        // Reset first, so a recycled holder doesn't keep the previous card's star and flag.
        holder.isFollowed = false;
        holder.followIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_icon));
        // Linear scan of the favourites by matchId; the first hit stars the card and stops, and no
        // hit leaves the reset state.
        for(int i =0; i < subscribedMatches.size(); i++){
            if(subscribedMatches.get(i).matchId == matches.get(position).match.matchId){
                holder.isFollowed = true;
                holder.followIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_active));
                break;
            }
        }

        // New listeners on every bind capture this position, so a recycled holder never keeps a
        // listener for its earlier match.
        holder.detailsCard.setOnClickListener( new MatchOddsClickListener( this, position));
        holder.followIcon.setOnClickListener(new FollowClickListener(this, holder, position));

    }

    @Override
    public int getItemCount() {
        // Counts every match, including those still showing the placeholder.
        return matches.size();
    }





    /**
     * Inner class, so each holder is tied to its adapter instance; isFollowed belongs to the
     * holder and is rewritten on every bind.
     */
    public class LiveMatchViewHolder extends RecyclerView.ViewHolder {
        public Boolean isFollowed = false;

        public TextView statusLabel;
        public TextView timeLabel;
        public TextView marketsLabel;

        public TextView awayScoreLabel;
        public TextView awayTeamLabel;

        public TextView homeScoreLabel;
        public TextView homeTeamLabel;

        public TextView matchIdLabel;

        public RelativeLayout liveGamesLayout;
        public ShimmerFrameLayout shimmerLayout;


        public ProgressBar awayProgress;
        public ProgressBar homeProgress;

        public ImageView followIcon;

        public LinearLayout detailsCard;


        public LiveMatchViewHolder(@NonNull View itemView) {
            super(itemView);
            statusLabel        = itemView.findViewById(R.id.lblStatusDesc);
            timeLabel          = itemView.findViewById(R.id.lblMatchTime);

            marketsLabel       = itemView.findViewById(R.id.lblMarkets);

            awayScoreLabel    = itemView.findViewById(R.id.lblAwayTeamScore);
            awayTeamLabel      = itemView.findViewById(R.id.lblAwayTeam);

            homeScoreLabel      = itemView.findViewById(R.id.lblHomeTeamScore);
            homeTeamLabel       = itemView.findViewById(R.id.lblHomeTeam);

            matchIdLabel       =  itemView.findViewById(R.id.lblMatchId);
            liveGamesLayout    = itemView.findViewById(R.id.liveGamesLayout);

            shimmerLayout = itemView.findViewById(R.id.blankLayout);


            awayProgress = itemView.findViewById(R.id.progAwayTeam);
            homeProgress = itemView.findViewById(R.id.progHomeTeam);
            followIcon = itemView.findViewById(R.id.imgFollow);
            detailsCard = itemView.findViewById(R.id.detailsCard);


            // The status label is hidden once at creation, and onBindViewHolder never shows it
            // again.
            statusLabel.setVisibility(View.GONE);



        }
    }
}
