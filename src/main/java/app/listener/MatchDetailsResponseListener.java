/*
 * Parses a match-details response into MatchDetailsActivity's state. The "info" object becomes
 * activity.match and the header is bound, "market_categories" refills activity.categories, and
 * "markets" refills activity.outcomes with one MarketGroup per market. Each list is cleared before
 * it is filled, and its adapter is notified afterwards. Only when every step succeeds are
 * blankLayout hidden and both recyclers shown. A JSONException anywhere prints its trace and
 * notifies both adapters, so they show whatever was parsed by then.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import app.models.Match;
import app.models.MarketCategory;
import app.models.MarketGroup;
import app.models.MarketItem;
import app.models.Outcome;

import com.android.volley.Response;
import com.zenvenix.soccer.activities.MatchDetailsActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchDetailsResponseListener implements Response.Listener<JSONObject> {
    public final MatchDetailsActivity activity;

    public MatchDetailsResponseListener(MatchDetailsActivity matchDetailsActivity) {
        activity = matchDetailsActivity;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            // The value is unused, but getString throws when "status_code" is absent, which sends
            // the whole response into the catch.
            jsonObject.getString("status_code");
            JSONObject data = jsonObject.getJSONObject("data");
            JSONObject info = data.getJSONObject("info");
            // isNull is also true for a missing key, so absent or null fields fall back to 0 or
            // the empty string; an info without "diff" gives diff "". match_id has no fallback,
            // and a non-numeric value in any int field still throws.
            activity.match = new Match(info.getInt("match_id"),
                    info.isNull("hr") ? 0 : info.getInt("hr"),
                    info.isNull("game_id") ? 0 : info.getInt("game_id"),
                    info.isNull("competition_id") ? 0 : info.getInt("competition_id"),
                    info.isNull("b_status") ? 0 : info.getInt("b_status"),
                    info.isNull("sport_id") ? 0 : info.getInt("sport_id"),
                    info.isNull("status") ? 0 : info.getInt("status"),
                    info.isNull("priority") ? 0 : info.getInt("priority"),
                    info.isNull("prioritize") ? 0 : info.getInt("prioritize"),
                    info.isNull("match_total") ? 0 : info.getInt("match_total"),
                    info.isNull("side_bets") ? 0 :info.getInt("side_bets"),
                    info.isNull("boosted") ? 0 : info.getInt("boosted"),
                    info.isNull("parent_match_id") ? 0 : info.getInt("parent_match_id"),
                    info.isNull("home_team") ? "" : info.getString("home_team"),
                    info.isNull("away_team") ? "" : info.getString("away_team"),
                    info.isNull("start_time") ? "" : info.getString("start_time"),
                    info.isNull("periodic_time") ? "" : info.getString("periodic_time"),
                    info.isNull("diff") ? "" : info.getString("diff"),
                    info.isNull("competition_name") ? "" : info.getString("competition_name"),
                    info.isNull("c_binomen") ? "" : info.getString("c_binomen"),
                    info.isNull("status_desc") ? "" : info.getString("status_desc"),
                    info.isNull("result") ? "" : info.getString("result"),
                    info.isNull("boosted_text") ? "" : info.getString("boosted_text"),
                    info.isNull("active_outcomes") ? "" : info.getString("active_outcomes"),
                    info.isNull("sport_name") ? "" : info.getString("sport_name"),
                    info.isNull("s_binomen") ? "" : info.getString("s_binomen"),
                    info.isNull("country_id") ? "" : info.getString("country_id"),
                    info.isNull("country_name") ? "" : info.getString("country_name"));

            // Called after activity.match is assigned, so it reads the newly parsed match; if
            // later parsing fails, the header keeps this match.
            MatchDetailsActivity.bindMatchHeader(activity);

            JSONArray arrayOfCategories = data.getJSONArray("market_categories");
            JSONArray arrayOfMarkets = data.getJSONArray("markets");

            // Categories are cleared only here, after info has parsed; a failure before this
            // leaves the previous categories and outcomes untouched.
            activity.categories.clear();
            for (int i = 0; i < arrayOfCategories.length(); i++) {
                JSONObject object = arrayOfCategories.getJSONObject(i);
                // Entries with a null or missing band_id are skipped. In other entries priority,
                // status and band_name are required, and a missing one aborts the rest of the
                // response.
                if (object.isNull("band_id"))
                    continue;
                activity.categories.add(new MarketCategory(
                        object.getInt("band_id"), object.getInt("priority"), object.getInt("status"), object.getString("band_name")
                        ));
            }
            activity.categoriesAdapter.notifyDataSetChanged();

            // If parsing fails after this, the list stays partly filled; the catch below tells
            // the adapters.
            activity.outcomes.clear();
            for (int i = 0; i < arrayOfMarkets.length(); i++) {
                JSONObject object = arrayOfMarkets.getJSONObject(i);
                Log.d("response", object.toString());
                // exclude defaults to false when it is null or absent; the int and text fields
                // default to 0 and "".
                MarketItem marketItem = new MarketItem(object.isNull("sub_type_id") ? 0 : object.getInt("sub_type_id"),
                        object.isNull("fav") ? 0 : object.getInt("fav"),
                        object.isNull("odd_type") ? "" : object.getString("odd_type"),
                        object.isNull("specifiers") ? "" : object.getString("specifiers"),
                        object.isNull("specs") ? "" : object.getString("specs"),
                        object.isNull("exclude") ? false : object.getBoolean("exclude"));

                ArrayList<Outcome> outcomes = new ArrayList<>();
                // market_lines is required for every market. All outcomes of all its lines are
                // flattened into one list, so a market with two lines of three outcomes each
                // yields one MarketGroup holding six.
                JSONArray arrayOfMarketLines = object.getJSONArray("market_lines");
                    for (int l = 0; l < arrayOfMarketLines.length(); l++) {
                        JSONObject o = arrayOfMarketLines.getJSONObject(l);
                        JSONArray arrayOfOutcomes = o.getJSONArray("outcomes");
                        for (int k = 0; k < arrayOfOutcomes.length(); k++) {
                            JSONObject sub = arrayOfOutcomes.getJSONObject(k);
                            Log.d("outcomes", " outcomes "+sub.toString());
                            // sub_type_id and odd_type come from the enclosing market, not the
                            // outcome; sub_type_id is read as text here while MarketItem reads it
                            // as an int. The fifth argument is always 1.
                            Outcome outcome = new Outcome(object.isNull("sub_type_id") ? "" : object.getString("sub_type_id"),
                                    sub.isNull("outcome_id") ? "" : sub.getString("outcome_id"),
                                    sub.isNull("outcome_key") ? "" : sub.getString("outcome_key"),
                                    sub.isNull("active") ? "" : sub.getString("active"),
                                    1,
                                    sub.isNull("producer") ? 0 : sub.getInt("producer"),
                                    object.isNull("odd_type") ? "" : object.getString("odd_type"),
                                    sub.isNull("outcome_name") ? "" : sub.getString("outcome_name"),
                                    sub.isNull("odd_value") ? "" : sub.getString("odd_value"),
                                    sub.isNull("prev_odd_value") ? "" : sub.getString("prev_odd_value"),
                                    sub.isNull("specifiers") ? "" : sub.getString("specifiers"));
                            outcomes.add(outcome);
                        }
                    }
                    // Every MarketGroup shares the activity.match instance parsed above.
                    activity.outcomes.add(new MarketGroup(marketItem, activity.match, outcomes));
                }



            activity.outcomesAdapter.notifyDataSetChanged();
            // Reached only when no JSONException was thrown, so the blank layout stays shown after
            // a failed parse.
            activity.blankLayout.setVisibility(View.GONE);
            activity.categoriesRecycler.setVisibility(View.VISIBLE);
            activity.outcomesRecycler.setVisibility(View.VISIBLE);

        } catch (JSONException e) {
            e.printStackTrace();
            activity.categoriesAdapter.notifyDataSetChanged();
            activity.outcomesAdapter.notifyDataSetChanged();
        }
    }
}
