/*
 * Binds each MarketGroup to a card holding a title and a nested grid of its outcomes, and each
 * bind creates a new OutcomesAdapter and GridLayoutManager for that grid. A market named "Quentin"
 * in any case gets a blank title and no background. Every other market gets the accent background
 * and a title built from its name, which serves as a template. Team placeholders are filled from
 * the match. When the first outcome carries a usable externalVar, a '|' separated list of
 * key=value pairs, the number, score and range placeholders are filled from it, with an ordinal
 * suffix for the '{!...}' forms.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenix.soccer.R;

import app.models.MarketGroup;
import common.utils.ViewUtils;

import java.util.List;

public class MarketsAdapter extends RecyclerView.Adapter<MarketsAdapter.MarketViewHolder> {
    public List<MarketGroup> markets;
    public Context context;
    public LayoutInflater inflater;
    public FragmentActivity activity;

    public MarketsAdapter(List<MarketGroup> markets, Context context, FragmentActivity activity) {
        this.markets = markets;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.activity = activity;

    }

    @NonNull
    @Override
    public MarketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.match_details_markets_card, parent, false);
        MarketViewHolder holder = new MarketViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MarketViewHolder holder, int position) {

        // Compared case-insensitively, so "QUENTIN" takes this branch too.
        if (markets.get(position).market.name.equalsIgnoreCase("Quentin")){
            holder.label.setText(" ");
            // A holder recycled from a standard market drops its accent background.
            holder.label.setBackground(null);
            OutcomesAdapter outcomesAdapter = new OutcomesAdapter(markets.get(position).outcomes,markets.get(position).match,context, true );
            // The nested list gets a new adapter and layout manager on every bind, so nothing from
            // a recycled holder's previous market stays in the grid.
            holder.oddsList.setAdapter(outcomesAdapter);
            // Grid columns: more than three outcomes gives 2 columns, otherwise one column per
            // outcome, e.g. 3 outcomes -> 3 columns, 5 -> 2. An empty outcome list gets one column,
            // since GridLayoutManager rejects a span count of 0.
            int spanCount = markets.get(position).outcomes.size() > 3 ? 2: Math.max(1, markets.get(position).outcomes.size());
            GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
            holder.oddsList.setLayoutManager(layoutManager);
        }else{
            // Set on every bind of this branch, undoing the null background a holder may have
            // taken in the branch above.
            holder.label.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
            //Format the outcome here
            // A market with no outcomes has no variables.
            String rawExternalVar = markets.get(position).outcomes.isEmpty() ? "" : markets.get(position).outcomes.get(0).externalVar;
            String formattedName = markets.get(position).market.name;
            String $home = markets.get(position).match.homeTeam ;
            String $away = markets.get(position).match.awayTeam;
            // Empty text and the literal "null" in any case both count as no variables and take
            // the branch that fills team names only.
            if (rawExternalVar.length() != 0 && !rawExternalVar.equalsIgnoreCase("null")){
                // The bar is escaped because split takes a regular expression, where a bare '|'
                // would split between every character. For example, "setnr=2|gamenr=3" gives the
                // pairs "setnr=2" and "gamenr=3".
                String [] pairs = rawExternalVar.split("\\|");
                String $gameNrSuffix = "";
                String $gameNr = "";
                String score = "";
                String $from = "";
                String $to = "";
                // Later pairs overwrite earlier ones: with "setnr=2|gamenr=3" both keys feed
                // $gameNr, so it ends as "3".
                for ( int i = 0; i < pairs.length; i++) {
                    // A pair without '=', or with an empty value, leaves keyValue with one element: its
                    // value is empty.
                    String keyValue[] = pairs[i].split("=");
                    // Only the text between the first and second '=' is kept as the value:
                    // "total=2=5" gives "2".
                    String key = keyValue[0];
                    String value = keyValue.length > 1 ? keyValue[1] : "";

                    //Check currently begin matched
                    if (key.equalsIgnoreCase("periodnr")|| key.equalsIgnoreCase("goalnr")||key.equalsIgnoreCase("setnr")||key.equalsIgnoreCase("pointnr")||key.equalsIgnoreCase("gamenr")||key.equalsIgnoreCase("gamenrX")||key.equalsIgnoreCase("gamenrY")||key.equalsIgnoreCase("inningnr")||key.equalsIgnoreCase("runnr")||key.equalsIgnoreCase("quarternr")|| key.equalsIgnoreCase("cornernr") || key.equalsIgnoreCase("framenr")||key.equalsIgnoreCase("xth") || key.equalsIgnoreCase("dismissalnr") || key.equalsIgnoreCase("overnr") || key.equalsIgnoreCase("deliverynr") || key.equalsIgnoreCase("bookingnr")){
                        $gameNr = value;
                    }
                    if (key.equalsIgnoreCase("score") ||key.equalsIgnoreCase("total") ||key.equalsIgnoreCase("hcp") || key.equalsIgnoreCase("gamenr") || key.equalsIgnoreCase("pointnr") || key.equalsIgnoreCase("games")|| key.equalsIgnoreCase("innings") || key.equalsIgnoreCase("runnr") || key.equalsIgnoreCase("frames") || key.equalsIgnoreCase("framenr") || key.equalsIgnoreCase("overnr") || key.equalsIgnoreCase("deliverynr") || key.equalsIgnoreCase("bookingnr")){
                        score = value;
                        Log.d("field_val", value + " " +key);

                    }
                    // from and fromframe share one variable, as do to and toframe, so the last of
                    // each pair seen wins.
                    if (key.equalsIgnoreCase("from") || key.equalsIgnoreCase("fromframe")){
                        $from = value;
                    }
                    if (key.equalsIgnoreCase("to") || key.equalsIgnoreCase("toframe")){
                        $to = value;
                    }

                    //Formart game nummber
                    if ($gameNr.length() > 0){
                        //Use switch statement
                        // 11, 12 and 13 take "th", as do 111 or 212; other numbers go by their last digit.
                        switch ($gameNr.matches(".*1[1-3]") ? "" : $gameNr.substring($gameNr.length() - 1)){
                            case "1":
                                $gameNrSuffix = "st";
                                break;
                            case "2":
                                $gameNrSuffix = "nd";
                                break;
                            case "3":
                                $gameNrSuffix = "rd";
                                break;
                            default:
                                $gameNrSuffix = "th";
                        }
                    }



                }



                //replace the external var and game nr in the formatted name
                formattedName = formattedName.replace("{$competitor1}", $home);
                formattedName = formattedName.replace("{$competitor2}", $away);

                // All '{!...}' forms get the same text: ViewUtils.concat of $gameNr and its
                // suffix, or nothing when no number key was seen.
                formattedName = formattedName.replace("{!periodnr}",( $gameNr.length() > 0 ? ViewUtils.concat($gameNr, $gameNrSuffix) : ""));
                formattedName = formattedName.replace("{!goalnr}", ( $gameNr.length() > 0 ? ViewUtils.concat($gameNr, $gameNrSuffix): ""));
                formattedName = formattedName.replace("{!setnr}", ($gameNr.length() > 0 ? ViewUtils.concat($gameNr, $gameNrSuffix) :""));
                formattedName = formattedName.replace("{!pointnr}", ( $gameNr.length() > 0 ? ViewUtils.concat($gameNr, $gameNrSuffix) : ""));
                formattedName = formattedName.replace("{!cornernr}", ( $gameNr.length() > 0 ? ViewUtils.concat($gameNr, $gameNrSuffix) : ""));
                formattedName = formattedName.replace("{!dismissalnr}", ( $gameNr.length() > 0 ? ViewUtils.concat($gameNr, $gameNrSuffix) : ""));
                formattedName = formattedName.replace("{!framenr}", ( $gameNr.length() > 0 ? ViewUtils.concat($gameNr, $gameNrSuffix) : ""));
                formattedName = formattedName.replace("{!inningnr}", ( $gameNr.length() > 0 ? ViewUtils.concat($gameNr, $gameNrSuffix) : ""));
                formattedName = formattedName.replace("{!runnr}", ( $gameNr.length() > 0 ? ViewUtils.concat($gameNr, $gameNrSuffix) : ""));
                formattedName = formattedName.replace("{!quarternr}", ($gameNr.length() > 0 ? ViewUtils.concat($gameNr, $gameNrSuffix) : ""));
                formattedName = formattedName.replace("{!overnr}", ( $gameNr.length() > 0 ? ViewUtils.concat($gameNr, $gameNrSuffix) : ""));
                formattedName = formattedName.replace("{!deliverynr}", ( $gameNr.length() > 0 ? ViewUtils.concat($gameNr, $gameNrSuffix) : ""));
                formattedName = formattedName.replace("{!bookingnr}", ( $gameNr.length() > 0 ? ViewUtils.concat($gameNr, $gameNrSuffix) : ""));
                formattedName = formattedName.replace("{!xth}", ( $gameNr.length() > 0 ? ViewUtils.concat($gameNr, $gameNrSuffix) : ""));
                formattedName = formattedName.replace("{!gamenr}", ($gameNr.length() > 0 ? ViewUtils.concat($gameNr, $gameNrSuffix) :""));
                formattedName = formattedName.replace("{!gamenrX}", ( $gameNr.length() > 0 ? ViewUtils.concat($gameNr, $gameNrSuffix) : ""));
                formattedName = formattedName.replace("{!gamenrY}", ($gameNr.length() > 0 ? ViewUtils.concat($gameNr, $gameNrSuffix) :""));
                // The '{...}' forms take the raw value: a template "Total {total}" with
                // "total=2.5" becomes "Total 2.5".
                formattedName = formattedName.replace("{gamenr}",( score.length() > 0 ? score : ""));
                formattedName = formattedName.replace("{pointnr}",( score.length() > 0 ? score : ""));
                formattedName = formattedName.replace("{framenr}", (score.length() > 0 ? score :""));
                formattedName = formattedName.replace("{overnr}", ( score.length() > 0 ? score : ""));
                formattedName = formattedName.replace("{runnr}", ( score.length() > 0 ? score : ""));
                formattedName = formattedName.replace("{score}", ( score.length() > 0 ? score : ""));
                formattedName = formattedName.replace("{deliverynr}", ( score.length() > 0 ? score : ""));
                formattedName = formattedName.replace("{frames}", ( score.length() > 0 ? score : ""));
                formattedName = formattedName.replace("{innings}", ( score.length() > 0 ? score : ""));
                formattedName = formattedName.replace("{games}", ( score.length() > 0 ? score : ""));
                formattedName = formattedName.replace("{total}", ( score.length() > 0 ? score : ""));
                formattedName = formattedName.replace("{bookingnr}", ( score.length() > 0 ? score : ""));
                formattedName = formattedName.replace("{hcp}", ( score.length() > 0 ? score : ""));
                // Range placeholders: "from=1|to=5" turns "{from} to {to}" into "1 to 5".
                formattedName = formattedName.replace("{from}", ($from.length() > 0 ? $from : ""));
                formattedName = formattedName.replace("{fromframe}", ( $from.length() > 0 ? $from : ""));
                formattedName = formattedName.replace("{to}", ( $to.length() > 0 ? $to : ""));
                formattedName = formattedName.replace("{toframe}", ( $to.length() > 0 ? $to : ""));




            }else{//Is not an outcome label Eg 1X2?

                // Without variables only the team names are filled; any other placeholder stays in
                // the title as written.
                formattedName = formattedName.replace("{$competitor1}", $home);
                formattedName = formattedName.replace("{$competitor2}", $away);
            }



            holder.label.setText(formattedName);

            // Outcomes are shown even when the title had no variables, and the grid uses the same
            // column rule as the branch above.
            OutcomesAdapter outcomesAdapter = new OutcomesAdapter(markets.get(position).outcomes,markets.get(position).match,context );
            holder.oddsList.setAdapter(outcomesAdapter);
            int spanCount = markets.get(position).outcomes.size() > 3 ? 2: Math.max(1, markets.get(position).outcomes.size());
            GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
            holder.oddsList.setLayoutManager(layoutManager);

        }




    }

    @Override
    public int getItemCount() {
        return markets.size();
    }


    /**
     * Holds the title and the nested RecyclerView that each bind refills.
     */
    public class MarketViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public RecyclerView oddsList;

        public MarketViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.txtDetailsMarketLabel);
            oddsList = itemView.findViewById(R.id.matchDetailsMarketOdds);


        }
    }
}
