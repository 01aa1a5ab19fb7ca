/*
 * Drives MainActivity under Robolectric against the stub server, mostly started through
 * Device.startMain, and checks what each user action requests and shows. The helpers all wait by
 * running the main looper. row waits for a laid-out row, tap wraps a click in an adapter observer
 * so a test goes on only after the list data changed, and since slices the stub server's request
 * log from a count taken before the action. That log is shared by every test, so tests compare
 * against a saved offset instead of absolute positions. Tests that change the default time zone
 * put the old one back in a finally block.
 */
package com.zenvenix.soccer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvenix.soccer.Device;
import com.zenvenix.soccer.R;
import com.zenvenix.soccer.database.OdisoccerRomDatabase;

import app.models.CompetitionGroup;

import java.net.ServerSocket;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** MainActivity's jobs: start, list, tabs, country and day filters, competitions, adverts, errors, remote config. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The row at the position once the list has laid it out. */
    static View row(RecyclerView list, int position) throws InterruptedException {
        // Device.runUntil gives up after 15 s without failing, so a row that never appears
        // surfaces on the next line as a NullPointerException, not an assertion error.
        Device.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The cast is unchecked: an id whose view is not a TextView throws ClassCastException.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the view and waits until the adapter's list has changed; false if it never did. */
    static boolean tap(RecyclerView.Adapter<?> adapter, View view) throws InterruptedException {
        // A one-element array because the anonymous observer and the lambda below may only capture
        // effectively final locals; the array's slot can still change.
        boolean[] arrived = {false};
        // Only onChanged is overridden, and it fires on notifyDataSetChanged; item-range
        // notifications go to other callbacks, so an adapter refreshed only that way would make
        // tap return false.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                arrived[0] = true;
            }
        };
        // Registered before the click so that a change delivered during performClick itself is not
        // missed.
        adapter.registerAdapterDataObserver(observer);
        view.performClick();
        Device.runUntil(() -> arrived[0]);
        // Unregistered even after a timeout, so this observer cannot flip on a later change to the
        // same adapter.
        adapter.unregisterAdapterDataObserver(observer);
        return arrived[0];
    }

    /** The requests the stub server got after the first ones counted. */
    static String since(int count) {
        // The stub server's threads append to the list as requests arrive, so the subList view is
        // read and joined under the same lock. Example: a count of 5 with 7 requests logged joins
        // entries 5 and 6 with a space.
        synchronized (StubServer.requests) {
            return String.join(" ", StubServer.requests.subList(count, StubServer.requests.size()));
        }
    }

    static String label(MainActivity activity) {
        return activity.selectedOptionLabel.getText().toString();
    }

    @Test
    public void startShowsNavigationAndLoadsNothingWithoutNetwork() throws Exception {
        StubServer.start();
        // Taken before the launch so the check below sees only requests made by this activity.
        int before = StubServer.requests.size();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // There is no condition to wait for: the main looper runs for half a second so that any
        // request the start would send has time to go out.
        long end = System.currentTimeMillis() + 500;
        Device.runUntil(() -> System.currentTimeMillis() > end);
        assertTrue(activity.bottomNavigation.isShown());
        assertEquals(4, activity.bottomNavigation.getMenu().size());
        assertTrue(activity.blankLayout.isShown());
        assertEquals(View.GONE, activity.competitionRecyclerView.getVisibility());
        assertTrue(activity.competitions.isEmpty());
        // No connectivity broadcast is sent here, unlike Device.startMain, and no /v3/ request
        // must follow.
        assertFalse(since(before).contains("/v3/"));
    }

    @Test
    public void listShowsAllCountriesAndMatchCards() throws Exception {
        MainActivity activity = Device.startMain();
        View all = row(activity.countriesRecyclerView, 0);
        assertEquals("All", text(all, R.id.lblTitle));
        assertEquals("8", text(all, R.id.lblMatchCount));
        assertEquals("All (8)", label(activity));
        assertEquals(View.GONE, activity.blankLayout.getVisibility());
        View competition = row(activity.competitionRecyclerView, 0);
        assertEquals("England/Premier League", text(competition, R.id.lblCompetitionTitle));
        View card = row(competition.findViewById(R.id.competitionMatchesRecyclerView), 0);
        assertEquals("Arsenal", text(card, R.id.lblHomeTeam));
        assertEquals("Chelsea", text(card, R.id.lblAwayTeam));
        assertEquals("2.1", text(card, R.id.lblHomeTeamScore));
        assertEquals("3.5", text(card, R.id.lblAwayTeamScore));
    }

    @Test
    public void tabsSwitchBarsAndRequestTheTab() throws Exception {
        MainActivity activity = Device.startMain();
        tap(activity.competitionAdapter, activity.findViewById(R.id.menu_upcoming));
        // lastRequest returns null when nothing matched, which would make contains throw here.
        assertTrue(Device.lastRequest("GET /v3/sport").contains("&tab=upcoming&"));
        assertEquals(View.VISIBLE, activity.upcomingRecyclerView.getVisibility());
        assertEquals(View.GONE, activity.countriesRecyclerView.getVisibility());
        // Row 0 of the upcoming list is expected to be tomorrow, named in US English whatever the
        // default locale.
        String tomorrow = LocalDate.now().plusDays(1).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US);
        assertEquals(tomorrow, text(row(activity.upcomingRecyclerView, 0), R.id.lblTitle));
        // On this tab the label has a space before the count, while the country and day filters
        // below produce "England(3)" and "Wednesday(4)" forms without one; both forms are pinned.
        assertEquals(tomorrow + " (12)", label(activity));

        tap(activity.competitionAdapter, activity.findViewById(R.id.menu_today));
        assertTrue(Device.lastRequest("GET /v3/sport").contains("&tab=today&"));
        assertEquals(View.VISIBLE, activity.countriesRecyclerView.getVisibility());
        assertEquals(View.GONE, activity.upcomingRecyclerView.getVisibility());
        assertEquals("All (8)", label(activity));
    }

    @Test
    public void countryFilterRequestsTheCountryAndMovesTheIndicator() throws Exception {
        MainActivity activity = Device.startMain();
        tap(activity.competitionAdapter, row(activity.countriesRecyclerView, 1));
        // Row 1 is the first country after "All"; on the today tab the day parameter stays empty.
        assertTrue(Device.lastRequest("GET /v3/sport").endsWith("&country_id=1&day="));
        assertEquals("England(3)", label(activity));
        assertEquals(View.VISIBLE, row(activity.countriesRecyclerView, 1).findViewById(R.id.imgActiveIndicator).getVisibility());
        assertEquals(View.GONE, row(activity.countriesRecyclerView, 0).findViewById(R.id.imgActiveIndicator).getVisibility());
        // The stub answers the country request with two competitions, each checked to belong to
        // England.
        assertEquals(2, activity.competitions.size());
        for (CompetitionGroup group : activity.competitions) {
            assertEquals("England", group.competition.country);
        }
    }

    @Test
    public void allEntryRequestsAnEmptyCountryId() throws Exception {
        MainActivity activity = Device.startMain();
        tap(activity.competitionAdapter, row(activity.countriesRecyclerView, 1));
        tap(activity.competitionAdapter, row(activity.countriesRecyclerView, 0));
        assertTrue(Device.lastRequest("GET /v3/sport").endsWith("&country_id=&day="));
        // Choosing "All" after a country sets countryId back to the empty string, and the full six
        // competitions return.
        assertEquals("", activity.countryId);
        assertEquals("All (8)", label(activity));
        assertEquals(6, activity.competitions.size());
    }

    @Test
    public void dayFilterRequestsTheDayAndMovesTheIndicator() throws Exception {
        MainActivity activity = Device.startMain();
        tap(activity.competitionAdapter, activity.findViewById(R.id.menu_upcoming));
        // Row 1 of the upcoming list is two days ahead, one after the tomorrow row;
        // LocalDate.toString gives the yyyy-MM-dd form the request is compared with.
        LocalDate date = LocalDate.now().plusDays(2);
        tap(activity.competitionAdapter, row(activity.upcomingRecyclerView, 1));
        assertTrue(Device.lastRequest("GET /v3/sport").endsWith("&tab=upcoming&country_id=&day=" + date));
        assertEquals(date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US) + "(4)", label(activity));
        assertEquals(View.VISIBLE, row(activity.upcomingRecyclerView, 1).findViewById(R.id.imgActiveIndicator).getVisibility());
        assertEquals(View.GONE, row(activity.upcomingRecyclerView, 0).findViewById(R.id.imgActiveIndicator).getVisibility());
        // totalMatches follows the chosen day, matching the 4 in the label.
        assertEquals(4, activity.totalMatches);
    }

    @Test
    public void competitionWithoutMatchesLoadsThemOnATapAndHidesThemOnTheNext() throws Exception {
        // An earlier launch: its remote config fetch stored root_sport_url, which the list's
        // competition adapter reads when it is made (on a first launch it is still empty).
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        MainActivity activity = Device.startMain();
        // row only waits for a layout, it does not scroll, so the third competition is brought on
        // screen first.
        activity.competitionRecyclerView.scrollToPosition(2);
        View competition = row(activity.competitionRecyclerView, 2);
        RecyclerView matches = competition.findViewById(R.id.competitionMatchesRecyclerView);
        // This competition arrives with no matches, so its inner list starts empty.
        assertEquals(0, matches.getAdapter().getItemCount());
        // the loaded matches refresh this row's own list
        assertTrue(tap(matches.getAdapter(), competition.findViewById(R.id.lblCompetitionTitle)));
        assertEquals("Real Madrid", text(row(matches, 0), R.id.lblHomeTeam));
        assertTrue(Device.lastRequest("GET /v3/competition").endsWith("?competition_id=201"));
        assertTrue(matches.isShown());
        // getChildCount counts the rows laid out in the inner list, not the adapter's items.
        assertEquals(4, matches.getChildCount());

        // Checked right after the click without running the looper, so the hide happens inside the
        // click handler itself.
        competition.findViewById(R.id.lblCompetitionTitle).performClick();
        assertEquals(View.GONE, matches.getVisibility());
    }

    @Test
    public void advertsInNairobiAreSavedAndTheFooterImageRequested() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // This zone selects the in-house advert image instead of the banner, the reverse of the
        // London test below.
        TimeZone.setDefault(TimeZone.getTimeZone("Africa/Nairobi"));
        try {
            StubServer.start();
            // Emptied first so that the three rows counted later come from this launch's fetch.
            OdisoccerRomDatabase.getDatabase(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase()
                    .execSQL("DELETE FROM adverts_table");
            int before = StubServer.requests.size();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The wait is on the footer image request; the list request is then checked in the
            // same slice of the log.
            Device.runUntil(() -> since(before).contains("GET /bettips_api/adverts/images/advert.png"));
            assertTrue(since(before).contains("GET /bettips_api/adverts/web/all?"));
            assertTrue(since(before).contains("GET /bettips_api/adverts/images/advert.png"));
            assertEquals(View.VISIBLE, activity.advertImage.getVisibility());
            assertEquals(View.GONE, activity.adView.getVisibility());
            // Rows are saved apart from the requests being sent, so the count is awaited rather
            // than read at once.
            Device.runUntil(() -> count(activity) == 3);
            // the link the server builds from the scheme asked: the list came over https
            try (Cursor cursor = OdisoccerRomDatabase.getDatabase(activity)
                    .query("SELECT image_link FROM adverts_table WHERE add_location = 0", null)) {
                assertTrue(cursor.moveToFirst());
                assertEquals("https://www.adverts-host.example/bettips_api/adverts/images/advert.png", cursor.getString(0));
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Counts every row of adverts_table; try-with-resources closes the cursor before returning.
     */
    static int count(MainActivity activity) {
        try (Cursor cursor = OdisoccerRomDatabase.getDatabase(activity).query("SELECT id FROM adverts_table", null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void bannerShowsOutsideNairobi() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Checked straight after setup, with no looper run or network broadcast.
            assertEquals(View.VISIBLE, activity.adView.getVisibility());
            assertEquals(View.GONE, activity.advertImage.getVisibility());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void refusedConnectionToastsItsKind() throws Exception {
        int port;
        // Port 0 makes the OS pick a free port; closing the socket at once leaves nothing
        // listening there, so a connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Set after setup but before the broadcast, so the request the broadcast starts goes to
        // the closed port.
        activity.rootSportUrl = "http://127.0.0.1:" + port + "/v3/";
        Device.reportNetwork(activity);
        // getTextOfLatestToast is null until a toast is shown.
        Device.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No connection to the server. Check your internet connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void remoteConfigDefaultsReachThePreferences() throws Exception {
        // Only create() runs, not setup(), and the looper has not been idled, so the preference is
        // still read at its startup value.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        // Read before the defaults are set, the startup value is empty; the fetch listener stores them.
        assertEquals("", activity.getSharedPreferences("odisoccer", 0).getString("root_sport_url", null));
        // Idling the main looper delivers the remote config fetch listener, which writes the
        // default root_sport_url into the preferences.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://sports-api.example/v3/", activity.getSharedPreferences("odisoccer", 0).getString("root_sport_url", null));
    }
}
