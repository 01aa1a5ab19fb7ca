/*
 * Fills a grid of outcome cells for one market. Each cell shows the outcome's name and odds, shows
 * an arrow when the odds moved since previousOdds, and shows a lock in place of the labels when
 * the outcome's status is not 1. Every cell opens the match details through
 * MatchDetailsClickListener, which reads only this adapter's context and match, so all cells of a
 * grid lead to the same match.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenix.soccer.R;

import app.models.Match;
import app.models.Outcome;

import java.util.List;

public class OutcomesAdapter extends RecyclerView.Adapter<OutcomesAdapter.OutcomeViewHolder> {
    public List<Outcome> outcomes;
    public Context context;
    public LayoutInflater inflater;
    // Used by the click listener for parentMatchId.
    public Match match;

    /**
     * Takes a raw List, so the element type is not checked here; a non-Outcome element fails with
     * a ClassCastException when its cell is bound.
     */
    public OutcomesAdapter(List outcomes, Match match, Context context) {
        this.outcomes = outcomes;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.match = match;
    }

    public OutcomesAdapter(List outcomes, Match match, Context context, boolean last) {
        this.outcomes = outcomes;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.match = match;
    }

    @NonNull
    @Override
    public OutcomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.outcome_card, parent, false);
        OutcomesAdapter.OutcomeViewHolder holder = new OutcomesAdapter.OutcomeViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull OutcomeViewHolder holder, int position) {
        holder.marketLabel.setText(outcomes.get(position).name);
        holder.oddsLabel.setText(outcomes.get(position).odds);
        // An empty odds string counts as 0: current "1.85" against an empty previousOdds compares
        // 1.85 > 0 and shows the up arrow. Text that isn't a number makes parseFloat throw.
        float current = Float.parseFloat(outcomes.get(position).odds.length() > 0 ? outcomes.get(position).odds: "0");
        float old = Float.parseFloat(outcomes.get(position).previousOdds.length() > 0 ? outcomes.get(position).previousOdds: "0");

        if (current < old){

            holder.directionIcon.setVisibility(View.VISIBLE);
            holder.directionIcon.setImageResource(R.drawable.arrow_down);
        }else if (current > old){
            holder.directionIcon.setVisibility(View.VISIBLE);
            holder.directionIcon.setImageResource(R.drawable.arrow_up);
        }else{
            // Equal odds hide the arrow, which also clears one left on a recycled cell.
            holder.directionIcon.setVisibility(View.GONE);
        }

         // Both branches set all three views, so a recycled cell never keeps the lock or hidden
         // labels of an earlier outcome.
         if(outcomes.get(position).status != 1){
            holder.lockIcon.setVisibility(View.VISIBLE);
            holder.marketLabel.setVisibility(View.GONE);
            holder.oddsLabel.setVisibility(View.GONE);
        }else{
            //Show the label
             holder.lockIcon.setVisibility(View.GONE);
             holder.marketLabel.setVisibility(View.VISIBLE);
             holder.oddsLabel.setVisibility(View.VISIBLE);
        }

        // The listener doesn't depend on the position, so a tap on any cell leads to the same
        // match.
        holder.card.setOnClickListener( new MatchDetailsClickListener( this));
    }

    @Override
    public int getItemCount() {
        return outcomes.size();
    }

    public class OutcomeViewHolder extends RecyclerView.ViewHolder {
        public TextView marketLabel;
        public TextView oddsLabel;
        public LinearLayout card;
        public ImageView lockIcon;
        public ImageView directionIcon;

        public OutcomeViewHolder(@NonNull View itemView) {
            super(itemView);
            marketLabel = itemView.findViewById(R.id.lblMarket);
            oddsLabel = itemView.findViewById(R.id.lblMarketOdds);
            card = itemView.findViewById(R.id.outcome_card);
            lockIcon = itemView.findViewById(R.id.imgLocked);
            directionIcon = itemView.findViewById(R.id.imgOddDirection);
        }
    }
}
