/*
 * Shows one match's header and its market categories and outcomes, loaded from a backend with
 * Volley. onCreate reads the match id from the intent, builds both lists with their adapters and
 * recyclers, reads the base URL from ConfigStore, then calls loadMatchDetails. loadMatchDetails
 * hides both lists behind the blank layout and queues a GET request. Its response and error
 * listeners are given this activity, so they can reach the shared fields match, categories,
 * outcomes and tab. bindMatchHeader takes the activity as an argument and writes the header labels
 * from activity.match.
 */
package com.zenvenix.soccer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.MatchDetailsResponseListener;
import app.listener.MatchDetailsErrorListener;
import app.models.MarketCategory;
import app.models.MarketGroup;
import app.models.Match;
import app.adapters.MarketCategoryAdapter;
import app.adapters.MarketsAdapter;
import app.config.ConfigStore;
import app.config.ImageLoaderProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenvenix.soccer.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class MatchDetailsActivity extends AppCompatActivity {
    /**
     * Header labels, found in onCreate and written only by bindMatchHeader.
     */
    public TextView homeTeamLabel,awayTeamLabel,gameHeaderLabel,dateLabel,timeLabel,gameIdLabel;

    /**
     * Empty until onCreate reads "root_sport_url"; every request URL starts with it.
     */
    public String baseUrl = "";

    /**
     * Set to an empty Match in onCreate, so it is non-null before any response arrives.
     */
    public Match match;

    /**
     * Taken from the "parentMatchId" intent extra, or 0 when the extra is absent.
     */
    public int matchId = 0;

    public ConfigStore preferences;

    /**
     * Shown while a request is in flight, with both recyclers set to GONE.
     */
    public LinearLayout blankLayout;

    /**
     * The same list object is handed to categoriesAdapter in onCreate.
     */
    public List<MarketCategory> categories;
    public RecyclerView categoriesRecycler;
    public MarketCategoryAdapter categoriesAdapter;

    /**
     * The same list object is handed to outcomesAdapter in onCreate.
     */
    public List<MarketGroup> outcomes;
    public RecyclerView outcomesRecycler;
    public MarketsAdapter outcomesAdapter;

    /**
     * Sent as the tab query parameter; it starts at 0 because it is an int field with no
     * initializer.
     */
    public int tab;

    /**
     * Does nothing when match is null. Otherwise it fills the team, header, id, date and time
     * labels.
     */
    public static void bindMatchHeader(MatchDetailsActivity activity){
        if(activity.match !=null){


            activity.homeTeamLabel.setText(activity.match.homeTeam);
            activity.awayTeamLabel.setText(activity.match.awayTeam);
            // For example, sport "Soccer", country "Kenya" and competition "Cup" give
            // "Soccer/Kenya/Cup".
            activity.gameHeaderLabel.setText(activity.match.sportName + "/" +activity.match.countryName+"/"+activity.match.competitionName);
            // A gameId of 123 is shown as "#123".
            activity.gameIdLabel.setText("#" + activity.match.gameId);

            // Log.d throws on a null message, so the start time is logged as text.
            String date = activity.match.startTime;
            Log.d("DDDC","" + date);
            String formattedDate = "";
            if (date != null) {
                Date theDate = null;
                try {
                    // Expects year-month-day then hour:minute:second. Text in any other shape
                    // throws ParseException, which is only printed.
                    theDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // If parsing failed, theDate is still null and the date is left blank.
                if (theDate != null) {
                    // Gives the short weekday name followed by day/month. The weekday is written
                    // in the device's default locale.
                    formattedDate = new SimpleDateFormat("EEE dd/MM").format(theDate);
                }
            }
            activity.dateLabel.setText(formattedDate);

            // The same startTime is parsed a second time, on its own, for the time label.
            String unformattedTime = activity.match.startTime;
            String formattedTime = "";
            if (unformattedTime != null) {
                Date theTime = null;

                try {
                    theTime = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(unformattedTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // A 24-hour clock, so 13:05 is shown as "13:05".
                if (theTime != null) {
                    formattedTime = new SimpleDateFormat("HH:mm",Locale.US).format(theTime);
                }
            }
            activity.timeLabel.setText(formattedTime);

        }

    }
    @Override
    public void onBackPressed() {
        // The default back handling runs first, then MainActivity is started explicitly, so back
        // always lands on the main screen whatever opened this one.
        getOnBackPressedDispatcher().onBackPressed();
        Intent backIntent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(backIntent);
    }
    /**
     * Rebuilds the request from baseUrl, matchId and tab, so it must run after onCreate has set
     * baseUrl.
     */
    public final void loadMatchDetails() {
        // With matchId 7 and tab 0, this gives baseUrl + "matche?id=7&tab=0".
        String requestUrl = this.baseUrl+"matche?id="+this.matchId +"&tab="+tab;
        Log.d("response",requestUrl);

        // Both lists are hidden while the request runs; filling and showing them again is left to
        // the listeners.
        blankLayout.setVisibility(View.VISIBLE);
        categoriesRecycler.setVisibility(View.GONE);
        outcomesRecycler.setVisibility(View.GONE);

        // A GET with no body; results and errors are handled by the listeners, which
        // hold this activity.
        Request<JSONObject> backEndRequest= new JsonObjectRequest(Request.Method.GET, requestUrl, null,
                new MatchDetailsResponseListener(this), new MatchDetailsErrorListener(this));

        // 30000 ms timeout, at most one retry, backoff multiplier 1.0.
        backEndRequest.setRetryPolicy(new DefaultRetryPolicy(30000,1,1.0f));

        // Uses the request queue held by the ImageLoaderProvider instance for the application
        // context.
        ImageLoaderProvider.getInstance(getApplicationContext()).getRequestQueue().add(backEndRequest);
    }
    /**
     * Reloads the details for the tab a category tap has set; the response rebinds the categories,
     * so the highlight moves to the new tab.
     */
    public final void refreshTab() {
        loadMatchDetails();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_details);

        // The intent action is only logged; nothing else reads it.
        String action = getIntent().getAction();
        Log.d("parentMatchId","parentMatchId "+action);
        // 0 is the fallback when the extra is missing, and it is sent to the backend as is.
        this.matchId = getIntent().getIntExtra("parentMatchId",0);

        match = new Match();

        preferences = new ConfigStore(getApplicationContext());

        categories = new ArrayList<>();
        outcomes = new ArrayList<>();

        // Both adapters get this activity as well as their list.
        categoriesAdapter = new MarketCategoryAdapter(this.categories,getApplicationContext(),this);
        outcomesAdapter = new MarketsAdapter(this.outcomes,getApplicationContext(),this);

        awayTeamLabel = findViewById(R.id.lblAwayTeam);
        homeTeamLabel =findViewById(R.id.lblHomeTeam);
        gameHeaderLabel = findViewById(R.id.lblGameHeader);
        timeLabel = findViewById(R.id.lblMatchTime);
        dateLabel = findViewById(R.id.lblMatchDate);
        gameIdLabel = findViewById(R.id.lblGameId);

        blankLayout = findViewById(R.id.blankLayout);

        categoriesRecycler = findViewById(R.id.marketCategoriesRecyclerview);
        outcomesRecycler = findViewById(R.id.marketOutcomesRecyclerview);


        // Categories scroll sideways as a strip; outcomes, set up below, scroll vertically.
        RecyclerView.LayoutManager categoriesLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        categoriesRecycler.setLayoutManager(categoriesLayoutManager);
        categoriesRecycler.setAdapter(categoriesAdapter);

        RecyclerView.LayoutManager outcomesLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        outcomesRecycler.setLayoutManager(outcomesLayoutManager);
        outcomesRecycler.setAdapter(outcomesAdapter);
        blankLayout.setVisibility(View.VISIBLE);
        categoriesRecycler.setVisibility(View.GONE);
        outcomesRecycler.setVisibility(View.GONE);

        // Must be read before loadMatchDetails, which builds its URL from baseUrl.
        baseUrl = preferences.getString("root_sport_url");

        loadMatchDetails();

    }
}
