/*
 * Parses the match-detail JSON answer for MatchDetailFragment. It copies the "info" fields into
 * the fragment's match, then walks every outcome of every line of every market. From markets with
 * sub_type_id "1" it takes home, draw and away odds, and from "Which team to score" markets it
 * takes the score odds, before redrawing through updateProgress. A JSONException stops the parse
 * and prints its stack trace without redrawing, and assignments made before the failure stay in
 * place.
 */
package app.match.ui;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OddsResponseListener implements Response.Listener<JSONObject> {
    public final MatchDetailFragment fragment;
    @Override
    public void onResponse(JSONObject response) {

        JSONObject resData  = null;
        JSONObject matchObject  = null;
        JSONArray markets  = null;
        try {

            // The value is discarded. Reading it only requires the key to exist: if it is missing,
            // the method throws before any field is changed.
            response.getString("status_code");
            resData = response.getJSONObject("data");
            matchObject = resData.getJSONObject("info");
            markets =  resData.getJSONArray("markets");

            // These fields are written into the fragment's match object, not onto the screen.
            // startTime is what onClick later uses to time the alert alarm.
            fragment.match.startTime = matchObject.getString("start_time");
            fragment.match.periodicTime = matchObject.getString("periodic_time");
            fragment.match.statusDesc = matchObject.getString("status_desc");
            fragment.match.result = matchObject.getString("result");
            fragment.match.bStatus = matchObject.getInt("b_status");
            fragment.match.status = matchObject.getInt("status");
            fragment.match.boosted = matchObject.getInt("boosted");
            fragment.match.sideBets = matchObject.getInt("side_bets");
            fragment.match.activeOutcomes = matchObject.getString("active_outcomes");


            JSONArray marketLines = null;
            JSONObject marketObject = null;

            // Outcomes are scanned in order, so when several lines or markets carry the same key,
            // the last one read wins.
            for(int i=0; i<markets.length();i++){

                marketObject = markets.getJSONObject(i);
                marketLines = marketObject.getJSONArray("market_lines");
                JSONObject line = null;
                JSONArray outcomes = null;
                for(int j=0;j< marketLines.length(); j++){
                    line = marketLines.getJSONObject(j);
                    outcomes = line.getJSONArray("outcomes");
                    for(int x=0;x<outcomes.length();x++){
                        JSONObject outcome = outcomes.getJSONObject(x);
                        Log.d("outcomes"," outcomes " + outcome.toString());

                        // sub_type_id is checked first, so a market with "1" never reaches the
                        // odd_type test. Both tests and the key tests ignore case, so "X" matches
                        // "x" and "ONLY 1" matches "only 1".
                        if(marketObject.getString("sub_type_id").equalsIgnoreCase("1") ){
                            if(outcome.getString("outcome_key").equalsIgnoreCase("1")){
                                // odd_value is read as a string and parsed, so "2.35" gives 2.35f.
                                fragment.homeOdd = Float.parseFloat(outcome.getString("odd_value"));
                            }else if(outcome.getString("outcome_key").equalsIgnoreCase("x")){
                                fragment.drawOdd = Float.parseFloat(outcome.getString("odd_value"));
                            }else if(outcome.getString("outcome_key").equalsIgnoreCase("2")){
                                fragment.awayOdd = Float.parseFloat(outcome.getString("odd_value"));
                            }
                        }else if(marketObject.getString("odd_type").equalsIgnoreCase("Which team to score") ){
                            if(outcome.getString("outcome_key").equalsIgnoreCase("none")){
                                fragment.noneScoreOdd = Float.parseFloat(outcome.getString("odd_value"));
                            }else if(outcome.getString("outcome_key").equalsIgnoreCase("only 1")){
                                fragment.homeScoreOdd = Float.parseFloat(outcome.getString("odd_value"));
                            }else if(outcome.getString("outcome_key").equalsIgnoreCase("only 2")){
                                fragment.awayScoreOdd = Float.parseFloat(outcome.getString("odd_value"));
                            }
                        }

                    }

                }
            }


            // Runs once, after every market has been read, so one redraw shows all the odds just
            // collected.
            fragment.updateProgress();
        } catch (JSONException e) {
            e.printStackTrace();

        }

    }

    /**
     * Keeps the fragment whose public fields this listener fills.
     */
    public OddsResponseListener(MatchDetailFragment fragment) {
        this.fragment = fragment;
    }
}
