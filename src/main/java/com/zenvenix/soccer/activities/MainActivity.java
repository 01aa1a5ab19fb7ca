/*
 * Shows football matches grouped by competition, with a horizontal bar of countries or of upcoming
 * days above the list and a bottom navigation that picks the tab. onCreate wires the views,
 * adapters and listeners, stores a root URL read from remote config in the "odisoccer" preferences
 * and sets up the advert area, but it never requests matches itself. loadMatches builds a GET URL
 * from the shared fields tab, countryId and day. Its response refills the countries, upcomingDays
 * and competitions lists in place and then notifies their adapters. Requests go out only while
 * connected is true, a flag kept by the connectivity receiver registered in onResume, which also
 * starts a load whenever a network is present. The navigation listener and onTopBarItemClicked
 * change the filter fields and then reload.
 */
package com.zenvenix.soccer.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.c.b.b.h.a.bb;
import c.c.b.b.h.a.d0;
import c.c.b.b.h.a.hb;
import c.c.b.b.h.a.kk2;
import c.c.b.b.h.a.ok;
import c.c.b.b.h.a.sm2;
import c.c.b.b.h.a.um2;
import c.c.b.b.h.a.vm2;
import c.c.b.b.h.a.xm2;
import c.c.b.b.n.i;
import c.c.d.y.g;
import c.c.d.y.l;
import c.c.d.y.p;
import c.c.d.y.r.f_2;
import app.adapters.CompetitionAdapter;
import app.adapters.TopBarAdapter;
import app.adapters.DayBarAdapter;
import app.alerts.AdViewModel;
import app.alerts.MatchViewModel;
import app.listener.AdResponseListener;
import app.listener.ErrorResponseListener;
import app.models.Advert;
import app.models.Competition;
import app.models.CompetitionGroup;
import app.models.Match;
import app.models.MatchWithOutcomes;
import app.models.Outcome;
import app.models.TopBarItem;
import app.models.DayBarItem;
import app.config.ConfigStore;
import app.sports.core.helpers.NotificationOpenedHandler;
import app.config.ImageLoaderProvider;
import app.listener.ErrorMessage;
import c.e.f2;
import c.e.k2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.perf.metrics.Trace;
import com.zenvenix.soccer.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MainActivity extends AppCompatActivity {

    /**
     * Obtained in onCreate; its c(key) lookup supplies the root_sport_url string, and its a, c_4
     * and f fields are used later in onCreate for settings and in-app defaults.
     */
    public g remoteConfig;
    public ConfigStore preferences;
    public String rootSportUrl = "";
    public RecyclerView upcomingRecyclerView;
    public RecyclerView countriesRecyclerView;
    public RecyclerView competitionRecyclerView;
    public TopBarAdapter countriesAdapter;
    public DayBarAdapter upcomingAdapter;
    /**
     * The three lists below are the same instances handed to the adapters in onCreate; loadMatches
     * clears and refills them rather than creating new lists.
     */
    public ArrayList<TopBarItem> countries;
    public ArrayList<DayBarItem> upcomingDays;
    public List<CompetitionGroup> competitions;
    public LinearLayout blankLayout;
    public LinearLayout activeBarIndicatorLayout;
    public TextView selectedOptionLabel;
    public CompetitionAdapter competitionAdapter;
    /**
     * Copied from meta.total of the last response, or 0 when that field is null; used in the
     * selection label.
     */
    public int totalMatches = 0;
    /**
     * Empty until a navigation item is picked, then today, trending, popular or upcoming; each
     * response also overwrites it with meta.tab.
     */
    public String tab = "";
    /**
     * Position in the country bar, where 0 is the synthetic All entry. While it is 0 or less,
     * responses refresh the label and allMatchCount.
     */
    public int selectedCountryIndex = 0;
    /**
     * Position in the day bar. While it is 0 or less on the upcoming tab, the label takes the
     * first day's name.
     */
    public int selectedDayIndex = 0;
    /**
     * Count shown on the All entry. It changes only when All is selected outside the upcoming tab,
     * so otherwise it keeps the last such total, starting at 0.
     */
    public int allMatchCount = 0;
    /**
     * Country filter sent in the URL; loadMatches rewrites "all" to an empty string before
     * building the URL.
     */
    public String countryId = "";
    public String day = "";
    public BottomNavigationView bottomNavigation;
    /**
     * Used only when rootSportUrl is empty, to form the fallback base URL.
     */
    public String host = "sports-api.example";
    public Advert advertPrimary = null;
    public Advert advertSecondary = null;
    public Advert advertFooter = null;
    /**
     * Gate for loadMatches: false from onCreate until the connectivity receiver sees a Wi-Fi or
     * mobile network.
     */
    public boolean connected;
    public NetworkImageView advertImage;
    public AdView adView;

    public AdViewModel adViewModel;
    public MatchViewModel matchViewModel;

    @SuppressLint("NonConstantResourceId")
    @Override    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        c.c.d.c_2 firebaseApp = c.c.d.c_2.b();
        firebaseApp.a();
        // remoteConfig must be set here, before root_sport_url is read just below.
        remoteConfig = firebaseApp.d.a(p.class).b("firebase");

        Context context = getApplicationContext();
        preferences = new  ConfigStore(context);
        rootSportUrl = remoteConfig.c("root_sport_url");
        String url = rootSportUrl.replace("peer1", "");
        rootSportUrl = url;
        SharedPreferences.Editor editor = preferences.context.getSharedPreferences("odisoccer", Context.MODE_PRIVATE).edit();
        editor.putString("root_sport_url", url);
        // commit writes synchronously, so the value is on disk before onCreate goes on.
        editor.commit();
        ConstraintLayout mainView = findViewById(R.id.mainView);
        bottomNavigation = findViewById(R.id.navigation);
        // The lists must exist before the adapters below are constructed with them.
        countries = new ArrayList<>();
        upcomingDays = new ArrayList<>();
        competitions = new ArrayList<>();

        matchViewModel = new MatchViewModel(getApplication());
        adViewModel = new AdViewModel(getApplication());

        upcomingAdapter = new DayBarAdapter(getApplicationContext(), upcomingDays, this);
        countriesAdapter = new TopBarAdapter(getApplicationContext(), countries, this);
        competitionAdapter = new CompetitionAdapter(competitions, getApplicationContext(),this, matchViewModel);
        upcomingRecyclerView = findViewById(R.id.upcomingRecyclerView);
        countriesRecyclerView = findViewById(R.id.countriesRecyclerView);
        competitionRecyclerView = findViewById(R.id.competitionRecyclerView);
        blankLayout = findViewById(R.id.blankLayout);
        selectedOptionLabel = findViewById(R.id.lblSelectedOption);
        activeBarIndicatorLayout = findViewById(R.id.activeBarIndicatorLayout);
        adView = findViewById(R.id.adView);
        advertImage = findViewById(R.id.imgOdiAdvert);

        // Each item only sets tab to its own name; the guard skips the write when it already
        // matches. The list is still reloaded on every selection, including reselecting the
        // current tab, and an unknown item id leaves tab unchanged but reloads too.
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int id = item.getItemId();
                switch (id){
                    case R.id.menu_today:
                        if(!tab.equalsIgnoreCase("today")){
                            tab = "today";
                        }
                        break;
                    case R.id.menu_trending:
                        if(!tab.equalsIgnoreCase("trending")){
                            tab = "trending";
                        }
                        break;
                    case R.id.menu_popular:
                        if(!tab.equalsIgnoreCase("popular")){
                            tab = "popular";
                        }
                        break;
                    case R.id.menu_upcoming:
                        if(!tab.equalsIgnoreCase("upcoming")){
                            tab = "upcoming";
                        }
                        break;
                }
                // Visibility is switched first, so the correct bar shows while the request is in
                // flight.
                updateListVisibility();
                loadMatches();
                return true;
            }
        });

        // Stays false until the connectivity receiver runs, so no request can be sent before
        // onResume.
        connected = false;

        // The builder gets a NotificationOpenedHandler on the application context and is stored in
        // the static f2.G, whose b and c_4 fields are passed to f2.s below.
        f2.g builder = new f2.g(this, null);
        Context ctx = getApplicationContext();
        builder.b = new NotificationOpenedHandler(ctx);
        builder.e = f2.n.Notification;
        builder.d = true;
        f2.G = builder;

        // The builder's context is taken out and its a field cleared before the manifest lookup.
        Context context1 = builder.a;
        builder.a = null;
        try {
            // Reads meta-data from this package's manifest. Any exception or error thrown in this
            // block is only printed, and onCreate continues.
            Bundle bundle = context1.getPackageManager()
                    .getApplicationInfo(context1.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData;
            String projectNumber = bundle.getString("onesignal_google_project_number");
            // The project number loses its first four characters only when it is longer than four,
            // so "abcd12345" becomes "12345" while "abcd" passes unchanged.
            if (projectNumber != null && projectNumber.length() > 4)
                projectNumber = projectNumber.substring(4);
            String appId = bundle.getString("onesignal_app_id");

            f2.s(context1, projectNumber, appId, f2.G.b, f2.G.c_4);
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        k2 r = new k2();
        // When f2.c_4 is null or f2.E() is true, r is wrapped in f2.r and queued through f2.d, as
        // the logged message says; otherwise r runs at once on this thread.
        if (f2.c_4 == null || f2.E()) {
            f2.a(f2.k.ERROR, "OneSignal.init has not been called. Could not clear notifications at this time - moving this operation to" +
                    "a waiting task queue.", null);
            f2.d(new f2.r(r));
        } else {
            r.run();
        }

        l.b_2 configSettingsBuilder = new l.b_2();
        // 3600 seconds is given to the settings builder and then passed with remoteConfig.c_4 to
        // c.c.b.b.e.k.d.
        long cacheExpiration = 3600; // 1 hour in seconds
        configSettingsBuilder.a(cacheExpiration);
        l configSettings = new l(configSettingsBuilder, null);
        c.c.b.b.e.k.d(remoteConfig.c_4, new c.c.d.y.e_2(remoteConfig, configSettings));

        // read the in-app remote config defaults from XML
        Context configContext = remoteConfig.a;
        // Each <entry> holding a <key> and a <value> adds one pair. For example,
        // <entry><key>root_sport_url</key><value>X</value></entry> maps root_sport_url to X, and a
        // repeated key keeps the later value because HashMap.put replaces it.
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            // Without resources nothing is parsed, and the defaults map stays empty but is still
            // used below.
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                String currentTag = null;
                String key = null;
                String value = null;
                // Text is taken only while a start tag is open. Every end tag clears currentTag,
                // so whitespace between tags is not read as a key or value.
                for (int eventType = xml.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            // An entry missing its key or value is logged and dropped. Both are
                            // reset at every </entry>, so half of one entry cannot join the next.
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        currentTag = null;
                    } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                        if (currentTag.equals("key")) {
                            key = xml.getText();
                        } else if (currentTag.equals("value")) {
                            value = xml.getText();
                        } else {
                            Log.w("FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Pairs collected before a parse error stay in the map and are still turned into
            // defaults below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        f_2 defaultsContainer = null;
        try {
            // If the map cannot be wrapped, defaultsContainer stays null and no defaults are
            // applied.
            defaultsContainer = new f_2(new JSONObject(defaults), f_2.f, new JSONArray(), new JSONObject());
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            c.c.b.b.e.k.y(null);
        }
        if (defaultsContainer != null) {
            remoteConfig.f.c(defaultsContainer).o(c.c.d.y.f_2.a);
        }

        // Listener bound to this activity. It re-reads root_sport_url and commits it to the
        // preferences only; the rootSportUrl field used by loadMatches keeps the value read
        // earlier in onCreate.
        remoteConfig.a().b(this, new c.c.b.b.n.d_2<Boolean>() {
            @Override
            public void a( i<Boolean> task) {
                String url2 = remoteConfig.c("root_sport_url");
                SharedPreferences.Editor editor = preferences.context.getSharedPreferences("odisoccer", Context.MODE_PRIVATE).edit();
                editor.putString("root_sport_url", url2);
                editor.commit();
            }
        });

        // The default time-zone ID chooses the advert source. "Africa/Nairobi" contains "Nairobi"
        // and takes the else branch, which fetches adverts over HTTP; any other zone loads the
        // AdView banner.
        if (!TimeZone.getDefault().getID().contains("Nairobi")) {
            // The callback body is empty, so nothing happens here when it is invoked.
            c.c.b.b.a.x.c_2 initListener  = new c.c.b.b.a.x.c_2() {
                @Override
                public void a(c.c.b.b.a.x.b_2 status) {
                }
            };
            sm2 mobileAdsSettingManager = sm2.e();
            // Under the lock on b, flag d chooses the case: d true appends the listener; otherwise
            // e true calls a(); otherwise d is set and the setup sequence below runs.
            synchronized (mobileAdsSettingManager.b) {
                if (mobileAdsSettingManager.d) {
                    // Initialization is
                    // in progress.
                    sm2.e().a.add(initListener);
                }
                else {
                    if (mobileAdsSettingManager.e) {
                        // Initialization has
                        // finished.
                        mobileAdsSettingManager.a();
                    }
                    else {
                        // Initialization hasn't started. Store the initialization
                        // callback
                        // and start initialization.
                        mobileAdsSettingManager.d = true;
                        sm2.e().a.add(initListener);
                        try {
                            // bb.b is created on first use and reused afterwards.
                            if (bb.b == null) {
                                bb.b = new bb();
                            }
                            bb.b.a(this, null);

                            mobileAdsSettingManager.d(this);
                            mobileAdsSettingManager.c_4.q1(mobileAdsSettingManager.new a_2(null));
                            mobileAdsSettingManager.c_4.w4(new hb());
                            mobileAdsSettingManager.c_4.A0();
                            mobileAdsSettingManager.c_4.q6(null, new c.c.b.b.f.b_2<>(new vm2(mobileAdsSettingManager, this)));
                            d0.a(this);
                            // Only when kk2.j.f.a(d0.G2) is false and b() does not end in "0" is
                            // the message logged, h set to a new xm2 and um2 posted to ok.b with
                            // the listener.
                            if (!kk2.j.f.a(d0.G2).booleanValue() &&
                                    !mobileAdsSettingManager.b().endsWith("0")) {
                                c.c.b.b.e.k.v3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                                mobileAdsSettingManager.h = new xm2(mobileAdsSettingManager);
                                ok.b.post(new um2(mobileAdsSettingManager, initListener));
                            }
                        }
                        catch (RemoteException e) {
                            // A RemoteException from any step above is logged, and onCreate goes
                            // on to request the banner.
                            c.c.b.b.e.k.k3("MobileAdsSettingManager initialization failed", e);
                        }
                    }
                }

            }
            // load banner ad
            c.c.b.b.a.e_2.a_2 adReqBuilder = new c.c.b.b.a.e_2.a_2();
            // The request comes from an empty builder, so no extra targeting is set; the banner
            // view is shown and the image advert hidden.
            c.c.b.b.a.e_2 adRequest = new c.c.b.b.a.e_2(adReqBuilder, null);
            adView.a(adRequest);
            adView.setVisibility(View.VISIBLE);
            advertImage.setVisibility(View.GONE);
        }
        else{
            final String apiURL = "https://www.adverts-host.example/bettips_api/adverts/web/all?token=YOUR_API_TOKEN";
            // The advert JSON is handled by AdResponseListener and ErrorResponseListener, which
            // both receive this activity.
            Request<JSONObject> advertRequest = new JsonObjectRequest(Request.Method.GET, apiURL, null, new AdResponseListener(this), new ErrorResponseListener(this));
            // Volley's policy gives a first attempt 30000 ms and one retry whose timeout grows by
            // 30000 × 1.0, to 60000 ms.
            advertRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
            ImageLoaderProvider.getInstance(getApplicationContext()).getRequestQueue().add(advertRequest);
            adView.setVisibility(View.GONE);
            advertImage.setVisibility(View.VISIBLE);
        }
        
        // Countries and days scroll horizontally; the competition list below scrolls vertically.
        final LinearLayoutManager countriesLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        countriesRecyclerView.setLayoutManager(countriesLayoutManager);
        countriesRecyclerView.setAdapter(countriesAdapter);

        final LinearLayoutManager upcomingLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        upcomingRecyclerView.setLayoutManager(upcomingLayoutManager);
        upcomingRecyclerView.setAdapter(upcomingAdapter);


        final LinearLayoutManager compLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        competitionRecyclerView.setLayoutManager(compLayoutManager);
        competitionRecyclerView.setAdapter(competitionAdapter);

        // With tab still empty, which is not "upcoming", the country bar shows and the day bar is
        // hidden.
        updateListVisibility();
    }

    /**
     * Sends the request asynchronously and returns at once; the list views change only in the
     * Volley callbacks.
     */
    public final void loadMatches() {
        // The trace covers only building and queuing the request, not its network time or parsing,
        // because it stops before the response arrives.
        Trace trace = Trace.c("postGetMatches");

        trace.start();

        // Offline calls return without a request and leave the lists as they are.
        if(!connected){
            trace.stop();
            return;
        }

        if(this.rootSportUrl.length() <= 0){
            String apiRoot = "http://";
            String hostApi = apiRoot + host + "/v3/";
            rootSportUrl = hostApi;
        }

        // This rewrites the field itself, so later calls also send an empty country filter.
        if(countryId.equalsIgnoreCase("all")){
            countryId = "";
        }
        final String apiURL = rootSportUrl+"sport?sport_id=1&tab="+tab+"&country_id="+countryId+"&day="+day;

        Log.d("url", apiURL);

        final Request<JSONObject> r = new JsonObjectRequest(Request.Method.GET, apiURL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.d("JSONArray", response.toString());
                // The field lists are emptied first; the catch below notifies the adapters if
                // parsing stops part way.
                countries.clear();
                upcomingDays.clear();
                try {
                    // Parse the returned json;
                    JSONObject apiData = response.getJSONObject("data");
                    // These locals hide the fields of the same names, which is why the fields are
                    // reached through MainActivity.this below.
                    JSONArray countries = apiData.isNull("countries") ? new JSONArray() : apiData.getJSONArray("countries");
                    JSONArray upcoming = apiData.isNull("upcoming") ? new JSONArray() : apiData.getJSONArray("upcoming");
                    JSONArray competitions = apiData.isNull("competitions") ? new JSONArray() : apiData.getJSONArray("competitions");
                    // Missing "data" or "meta" throws JSONException, which leaves the lists empty
                    // and skips the visibility changes below.
                    JSONObject tabInfo = apiData.getJSONObject("meta");
                    tab = tabInfo.getString("tab");
                    totalMatches = tabInfo.isNull("total") ? 0 : tabInfo.getInt("total");
                    activeBarIndicatorLayout.setVisibility(View.VISIBLE);

                    // For example, with All selected on the today tab and a total of 42, the label
                    // becomes "All (42)" and the All entry shows 42.
                    if(selectedCountryIndex <=0 && !tab.equalsIgnoreCase("upcoming")){
                        selectedOptionLabel.setText("All" +" (" + totalMatches+")");
                        allMatchCount = totalMatches;
                    }

                    MainActivity.this.countries.clear();
                    // All is always at position 0, so a country's bar position is one more than
                    // its index in the response array.
                    MainActivity.this.countries.add(new TopBarItem("all", "All", "all", allMatchCount));
                    for (int i = 0; i < countries.length(); i++) {
                        JSONObject countryObject = countries.getJSONObject(i);
                        TopBarItem item = new TopBarItem(countryObject.getString("country_id"),
                                countryObject.getString("country_name"),
                                countryObject.getString("ct_binomen"),
                                countryObject.getInt("match_count")
                        );
                        MainActivity.this.countries.add(item);
                    }
                    countriesAdapter.notifyDataSetChanged();

                    MainActivity.this.upcomingDays.clear();
                    for (int i = 0; i < upcoming.length(); i++) {
                        JSONObject upcomingObject = upcoming.getJSONObject(i);
                        // On the upcoming tab with the first day selected, the label uses the
                        // first day's name and the overall total.
                        if(selectedDayIndex <=0 && tab.equalsIgnoreCase("upcoming") && i==0){
                            selectedOptionLabel.setText(upcomingObject.getString("day_name") +" (" + totalMatches+")");
                        }

                        DayBarItem dayItem = new DayBarItem(
                                upcomingObject.getString("sport_id"),
                                upcomingObject.getString("sport_name"),
                                upcomingObject.getString("s_binomen"),
                                upcomingObject.getString("start_time"),
                                upcomingObject.getString("day_name"),
                                upcomingObject.getString("diff"),
                                upcomingObject.getInt("match_count")
                        );
                        MainActivity.this.upcomingDays.add(dayItem);
                    }
                    upcomingAdapter.notifyDataSetChanged();

                    MainActivity.this.competitions.clear();
                    for (int j = 0; j < competitions.length(); j++) {
                        JSONObject competitionObject = competitions.getJSONObject(j);
                        Competition competition = new Competition(
                                competitionObject.getInt("competition_id"),
                                competitionObject.getInt("match_count"),
                                competitionObject.getInt("sport_id"),
                                competitionObject.getString("competition_name"),
                                competitionObject.getString("country_id"),
                                competitionObject.getString("country_name"),
                                competitionObject.getString("sport_name")
                        );
                        // A null matches field gives a competition with no matches; the other
                        // match fields below must be present.
                        JSONArray competitionMatches = competitionObject.isNull("matches") ? new JSONArray() : competitionObject.getJSONArray("matches");
                        ArrayList<MatchWithOutcomes> matchesWithOutcomes = new ArrayList<>();
                        for (int k = 0; k < competitionMatches.length(); k++) {
                            JSONObject matchObject = competitionMatches.getJSONObject(k);
                            ArrayList<Outcome> matchOutcomes =new ArrayList<>();
                             Match match;



                        match = new Match(
                                matchObject.getInt("match_id"),
                                matchObject.isNull("hr") ? 0 : matchObject.getInt("hr"),
                                matchObject.isNull("game_id") ? 0 : matchObject.getInt("game_id"),
                                matchObject.getInt("competition_id"),
                                matchObject.getInt("b_status"),
                                matchObject.getInt("sport_id"),
                                matchObject.getInt("status"),
                                matchObject.getInt("priority"),
                                matchObject.getInt("prioritize"),
                                matchObject.getInt("match_total"),
                                matchObject.getInt("side_bets"),
                                matchObject.getInt("boosted"),
                                matchObject.getInt("parent_match_id"),
                                matchObject.getString("home_team"),
                                matchObject.getString("away_team"),
                                matchObject.getString("start_time"),
                                matchObject.getString("periodic_time"),
                                matchObject.getString("diff"),
                                matchObject.getString("competition_name"),
                                matchObject.getString("c_binomen"),
                                matchObject.getString("status_desc"),
                                matchObject.getString("result"),
                                matchObject.getString("boosted_text"),
                                matchObject.getString("active_outcomes"),
                                matchObject.getString("sport_name"),
                                matchObject.getString("s_binomen"),
                                matchObject.getString("country_id"),
                                matchObject.getString("country_name")
                        );

                            // markets is required, but only the first market's outcomes are kept;
                            // an empty markets array gives a match with no outcomes.
                            JSONArray markets = matchObject.getJSONArray("markets");

                            if( markets.length()> 0){
                                JSONObject topMarket = markets.getJSONObject(0);
                                JSONArray outcomes = topMarket.getJSONArray("outcomes");

                                for (int l = 0; l < outcomes.length(); l++){
                                    JSONObject outcomeObj = outcomes.getJSONObject(l);
                                    Outcome outcome = new Outcome(
                                            outcomeObj.getString("sub_type_id"),
                                            outcomeObj.getString("outcome_id"),
                                            outcomeObj.getString("outcome_key"),
                                            outcomeObj.getString("active"),
                                            outcomeObj.getInt("status"),
                                            outcomeObj.getInt("producer"),
                                            outcomeObj.getString("odd_type"),
                                            outcomeObj.getString("outcome_name"),
                                            outcomeObj.getString("odd_value"),
                                            outcomeObj.getString("prev_odd_value"),
                                            outcomeObj.getString("specifiers")
                                    );
                                    matchOutcomes.add(outcome);
                                }
                            }


                            MatchWithOutcomes matchWithOutcomes = new MatchWithOutcomes(match, matchOutcomes);
                            matchesWithOutcomes.add(matchWithOutcomes);
                        }

                        CompetitionGroup competitionGroup = new CompetitionGroup(competition, matchesWithOutcomes);
                        MainActivity.this.competitions.add(competitionGroup);
                    }
                    competitionAdapter.notifyDataSetChanged();
                    // The list is shown and the blank view hidden only after every competition
                    // parsed without error.
                    competitionRecyclerView.setVisibility(View.VISIBLE);
                    blankLayout.setVisibility(View.GONE);


                }catch (JSONException e) {
                    e.printStackTrace();
                    // The lists were cleared above: their adapters are told, whatever was refilled.
                    countriesAdapter.notifyDataSetChanged();
                    upcomingAdapter.notifyDataSetChanged();
                    competitionAdapter.notifyDataSetChanged();
                }
             }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // When the error has a response body, its JSON "error" field is shown as the
                // message. A body that is not JSON, or has no "error", toasts the error's kind.
                if(error.networkResponse != null && error.networkResponse.data != null) {
                    // The body bytes are decoded with the platform default charset.
                    final String responseBody = new String(error.networkResponse.data);
                    Log.d("JSON_ERROR", responseBody);
                    try {
                        JSONObject response = new JSONObject(responseBody);
                        String message = response.getString("error");
                        Toast.makeText(getApplicationContext(),message, Toast.LENGTH_LONG).show();
                        Log.d("User error", response.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), ErrorMessage.of(error), Toast.LENGTH_LONG).show();
                    }
                }else{

                    String message = ErrorMessage.of(error);
                    Toast.makeText(getApplicationContext(),message, Toast.LENGTH_LONG).show();

                }

            }
        });
        // Same policy as the advert request: 30000 ms, then one retry at 60000 ms.
        r.setRetryPolicy(new DefaultRetryPolicy(30000,1,1.0f));
        ImageLoaderProvider.getInstance(getApplicationContext()).getRequestQueue().add(r);

        trace.stop();
    }

    /**
     * Country and day filters replace each other: picking a country clears day and picking a day
     * clears countryId. A null item only shows the indicator, and any other type returns without
     * loading.
     */
    public void onTopBarItemClicked(Object item, int position){
        activeBarIndicatorLayout.setVisibility(View.VISIBLE);
        Log.d("topBarClick", "Topbar item clicked");
        if (item != null){
            if (item instanceof TopBarItem) {
                TopBarItem t = (TopBarItem) item;
                selectedCountryIndex = position;
                // The label has no space before the count, so a country with 5 matches shows as
                // "England(5)".
                selectedOptionLabel.setText(t.countryName + "(" + t.matchCount + ")");
                day = "";
                countryId = t.countryId;
            } else if (item instanceof DayBarItem) {
                DayBarItem t = (DayBarItem) item;
                selectedDayIndex = position;
                selectedOptionLabel.setText(t.dayName + "(" + t.matchCount + ")");
                countryId = "";
                day = t.day;
            } else {
                // Neither a country nor a day
                return;
            }
            loadMatches();
        }

    }

    /**
     * Inflates the top_bar menu; returning true makes it visible.
     */
    @Override    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.top_bar, menu);
        return true;
    }

    @Override    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the subscription item is handled here; every other id goes to the default handling.
        if (id == R.id.action_subscription) {
            Intent intent = new Intent(MainActivity.this, SubscriptionsActivity.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override    public void onPause() {
        super.onPause();
        // Unregistered on pause, so connectivity changes are not observed while the activity is
        // not in the foreground.
        unregisterReceiver(connectivityReceiver);
    }

    @Override    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // CONNECTIVITY_ACTION is a sticky broadcast, so the receiver runs straight after
        // registering with the current state. That first run is what sets connected and starts the
        // first load on each resume.
        registerReceiver(connectivityReceiver, intentFilter);
    }

    // defining the Broadcast Receiver class
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            final int NOT_CONNECTED = 0;
            final int WIFI = 1;
            final int MOBILE = 2;
            int status = NOT_CONNECTED;

            if (activeNetwork != null) { // connected to the internet
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    // connected to wifi
                    status = WIFI;
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // connected to the mobile provider's data plan
                    status = MOBILE;
                }
            }

            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                if(status == NOT_CONNECTED){
                    connected = false;
                }else {
                    connected = true;
                    // Every broadcast that reports a usable network reloads with the current tab
                    // and filters, so a reconnect refreshes the list.
                    loadMatches();
                }
            }
        }
    };


    /**
     * Compares tab ignoring case: "upcoming" shows only the day bar, and any other value,
     * including empty, shows only the country bar.
     */
    public final void updateListVisibility(){
        if(tab.equalsIgnoreCase("upcoming")) {
            upcomingRecyclerView.setVisibility(View.VISIBLE);
            countriesRecyclerView.setVisibility(View.GONE);
        }else{
            upcomingRecyclerView.setVisibility(View.GONE);
            countriesRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
