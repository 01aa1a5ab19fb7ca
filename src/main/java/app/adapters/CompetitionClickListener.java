/*
 * Handles a tap on a competition title by showing or hiding the row's nested match list and, only
 * when the group has no matches yet, fetching them with a Volley GET built from the adapter's
 * rootUrl. The JSON reply is read from data.matches: each entry becomes a Match, null or missing
 * fields defaulting to 0 or "", paired with the outcomes of its first market. The parsed list
 * replaces the group's matches in place, the row's adapter is notified and the list is shown.
 * Network errors become a long toast, and the request runs on ImageLoaderProvider's shared request
 * queue.
 */
package app.adapters;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import app.config.ImageLoaderProvider;
import app.models.Match;
import app.models.MatchWithOutcomes;
import app.models.Outcome;
import app.listener.ErrorMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompetitionClickListener implements View.OnClickListener {
    public final CompetitionAdapter.CompetitionHolder holder;
    /**
     * Row index at bind time; it indexes adapter.competitions both when tapped and when the reply
     * arrives.
     */
    public final int position;
    public final CompetitionAdapter adapter;
    public CompetitionClickListener(final CompetitionAdapter adapter, final CompetitionAdapter.CompetitionHolder holder, final int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // The toggle runs before the load check, so on a group that already has matches a tap only
        // hides or shows the list.
        holder.matchesList.setVisibility(holder.matchesList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // A group still empty after a reply with no matches sends a new request on every tap.
        if (adapter.competitions.get(position).matches.size() > 0) {
            return;
        }
        // For a competition id of 42 this gives rootUrl + "competition?competition_id=42".
        final String url = adapter.rootUrl +"competition?competition_id="+adapter.competitions.get(position).competition.id;
        Log.d("url",url);
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET,url,null, new Response.Listener<JSONObject>(){
            @Override
            public void onResponse(JSONObject response){
                Log.d("COPETITIO",response.toString());
                try {
                    // getString throws JSONException when "status_code" is absent, which goes to
                    // the catch below and leaves the group's matches unchanged.
                    response.getString("status_code");
                    // The reply must hold a "data" object with a "matches" array; if either is
                    // missing a JSONException is thrown before anything is stored.
                    JSONArray matchesArray = response.getJSONObject("data").getJSONArray("matches");
                    List<MatchWithOutcomes>  competitionMatches = new ArrayList<>();
                    for(int i =0;i<matchesArray.length();i++){
                        JSONObject m = matchesArray.getJSONObject(i);
                        // isNull is true for a missing key as well as a JSON null, so absent
                        // numeric fields become 0 and absent text fields become "". The values are
                        // positional and must keep the order of the Match constructor.
                        Match match = new Match(m.isNull("match_id") ?  0 : m.getInt("match_id"),
                                m.isNull("hr") ?  0 : m.getInt("hr"),
                                m.isNull("game_id") ?  0 : m.getInt("game_id"),
                                m.isNull("competition_id") ?  0 : m.getInt("competition_id"),
                                m.isNull("b_status") ?  0 : m.getInt("b_status"),
                                m.isNull("sport_id") ?  0 : m.getInt("sport_id"),
                                m.isNull("status") ?  0 : m.getInt("status"),
                                m.isNull("priority") ?  0 : m.getInt("priority"),
                                m.isNull("prioritize") ?  0 : m.getInt("prioritize"),
                                m.isNull("match_total") ?  0 : m.getInt("match_total"),
                                m.isNull("side_bets") ?  0 : m.getInt("side_bets"),
                                m.isNull("boosted") ?  0 : m.getInt("boosted"),
                                m.isNull("parent_match_id") ?  0 : m.getInt("parent_match_id"),
                                m.isNull("home_team") ?  "" : m.getString("home_team"),
                                m.isNull("away_team") ?  "" : m.getString("away_team"),
                                m.isNull("start_time") ?  "" : m.getString("start_time"),
                                m.isNull("periodic_time") ?  "" : m.getString("periodic_time"),
                                m.isNull("diff") ?  "" : m.getString("diff"),
                                m.isNull("competition_name") ?  "" : m.getString("competition_name"),
                                m.isNull("c_binomen") ?  "" : m.getString("c_binomen"),
                                m.isNull("status_desc") ?  "" : m.getString("status_desc"),
                                m.isNull("result") ?  "" : m.getString("result"),
                                m.isNull("boosted_text") ?  "" : m.getString("boosted_text"),
                                m.isNull("active_outcomes") ?  "" : m.getString("active_outcomes"),
                                m.isNull("sport_name") ?  "" : m.getString("sport_name"),
                                m.isNull("s_binomen") ?  "" : m.getString("s_binomen"),
                                m.isNull("country_id") ?  "" : m.getString("country_id"),
                                m.isNull("country_name") ?  "" : m.getString("country_name"));
                        // "markets" is read without an isNull check; a match lacking it throws,
                        // and the catch then discards the whole reply, including matches already
                        // parsed.
                        JSONArray marketsArray = m.getJSONArray("markets");
                        List<Outcome> outcomes = new ArrayList<>();
                        Outcome outcome;
                        // Only the first market's outcomes are kept; an empty markets array yields
                        // a match with an empty outcome list.
                        if(marketsArray.length() > 0) {
                            JSONArray outcomesArray = marketsArray.getJSONObject(0).getJSONArray("outcomes");
                            for(int j = 0; j<outcomesArray.length();j++){
                                JSONObject o = outcomesArray.getJSONObject(j);
                                // Only status and producer are read as ints; ids, odd values and
                                // specifiers stay strings.
                                outcome = new Outcome(o.isNull("sub_type_id") ?  "" : o.getString("sub_type_id"),
                                        o.isNull("outcome_id") ?  "" : o.getString("outcome_id"),
                                        o.isNull("outcome_key") ? "" : o.getString("outcome_key"),
                                        o.isNull("active") ?  "" : o.getString("active"),
                                        o.isNull("status") ?  0 : o.getInt("status"),
                                        o.isNull("producer") ?  0 : o.getInt("producer"),
                                        o.isNull("odd_type") ?  "" : o.getString("odd_type"),
                                        o.isNull("outcome_name") ? "" : o.getString("outcome_name"),
                                        o.isNull("odd_value") ?  "" : o.getString("odd_value"),
                                        o.isNull("prev_odd_value") ? "" : o.getString("prev_odd_value"),
                                        o.isNull("specifiers") ?  "" : o.getString("specifiers")
                                );
                                outcomes.add(outcome);
                            }
                        }
                        competitionMatches.add(new MatchWithOutcomes(match,outcomes));
                    }
                    // The existing list object is cleared and refilled rather than replaced, so
                    // the group keeps the same list instance that was handed to the row's
                    // LiveMatchAdapter.
                    adapter.competitions.get(position).matches.clear();
                    adapter.competitions.get(position).matches.addAll(competitionMatches);
                    // Refresh this row's own match adapter.
                    holder.matchesList.getAdapter().notifyDataSetChanged();
                    // Forced visible because a second tap before the reply arrives would have
                    // hidden the list again.
                    holder.matchesList.setVisibility(View.VISIBLE);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // ErrorMessage turns the Volley error into text for the toast, shown on the
                // adapter's context.
                String message = ErrorMessage.of(error);
                Toast.makeText(adapter.context, message, Toast.LENGTH_LONG).show();
            }
        });
        // 30000 ms timeout with one retry; with a backoff multiplier of 1.0 the retry waits 30000
        // + 30000 × 1.0 = 60000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        ImageLoaderProvider.getInstance(adapter.context).getRequestQueue().add(request);
    }
}
