/*
 * Tests for the saved-matches screen, run under Robolectric on a 400x800 dp screen. The first test
 * stars two live matches on the main screen and opens the saved list from the action bar. It then
 * unstars and restars a card and checks the saved ids, the tag entry and the star icon. The second
 * test saves matches directly, then reads each card's odds bars and its detail sheet's labels. The
 * third test plants a mismatched table and expects opening to fail. The database is wiped before
 * and after each test, and a marker task on the serial executor shows when queued saves have
 * finished.
 */
package com.zenvenix.soccer.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CompetitionAdapter;
import app.adapters.LiveMatchAdapter;
import app.adapters.MatchAdapter;
import app.alerts.MatchViewModel;
import app.match.ui.MatchDetailFragment;
import app.models.Match;
import c.e.f2;

import com.zenvenix.soccer.Device;
import com.zenvenix.soccer.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The subscriptions screen, its cards' odds bars and sheet, and the database's schema check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class SubscriptionsActivityTest {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs both before and after each test, so rows one test saves never show up in another.
     */
    @Before
    @After
    public void freshDatabase() {
        Device.freshDatabase();
    }

    /**
     * Returns null until the recycler has laid out that position, which is why the tests wait for
     * a card before reading it.
     */
    static MatchAdapter.MatchViewHolder card(SubscriptionsActivity s, int position) {
        return (MatchAdapter.MatchViewHolder) s.subscriptionsRecycler.findViewHolderForAdapterPosition(position);
    }

    static String text(Object view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    /** Runs the main looper until the subscription tasks queued so far have run. */
    static void awaitTasks() throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        // SERIAL_EXECUTOR runs tasks one at a time in the order they were queued, so this marker
        // only flips after every earlier task has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        Device.runUntil(done::get);
    }

    @Test
    public void actionBarItemOpensTheSavedMatchesAndTheirStarToggles() throws Exception {
        MainActivity main = Device.startMain();
        Device.runUntil(() -> main.competitionRecyclerView.findViewHolderForAdapterPosition(0) != null);
        // Only the first competition's inner match list is used; its first two rows are the
        // matches starred below.
        RecyclerView list = ((CompetitionAdapter.CompetitionHolder) main.competitionRecyclerView
                .findViewHolderForAdapterPosition(0)).matchesList;
        for (int i = 0; i < 2; i++) {
            ((LiveMatchAdapter.LiveMatchViewHolder) list.findViewHolderForAdapterPosition(i)).followIcon.performClick();
        }
        Device.runUntil(() -> Device.saved().size() == 2);

        // The menu click only queues an intent, so the test builds the activity from that intent
        // itself.
        shadowOf(main).clickMenuItem(R.id.action_subscription);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SubscriptionsActivity.class.getName(), intent.getComponent().getClassName());
        SubscriptionsActivity s = Robolectric.buildActivity(SubscriptionsActivity.class, intent).setup().get();
        Device.runUntil(() -> card(s, 1) != null);
        MatchAdapter.MatchViewHolder card = card(s, 0);
        assertEquals(2, s.subscriptionsAdapter.getItemCount());
        // The first card shows the first match starred and the second card the other one, so the
        // list keeps the order the matches were saved in.
        assertEquals(Arrays.asList("Arsenal", "Chelsea", "2.1", "3.5", "#2101", "Liverpool"), Arrays.asList(
                text(card.homeTeamName), text(card.awayTeamName), text(card.homeScore), text(card.awayScore),
                text(card.matchIdLabel), text(card(s, 1).homeTeamName)));
        assertEquals(R.drawable.ic_star_active, shadowOf(card.followButton.getDrawable()).getCreatedFromResId());

        // Unstarring a card removes it from the list and from storage at once, leaving only match
        // 1002.
        card.followButton.performClick();
        Device.runUntil(() -> s.subscriptionsAdapter.getItemCount() == 1 && Device.saved().size() == 1);
        assertEquals(Arrays.asList(1002), Device.saved());
        // unstar and star again before the list refreshes: the match is saved again and its tag sent
        f2.tags.remove("1002");
        card = card(s, 0);
        assertEquals("Liverpool", text(card.homeTeamName));
        card.followButton.performClick();
        card.followButton.performClick();
        // The tag is keyed by match id and its value joins the two team names with "vs", so this
        // shows the second click sent it again.
        assertEquals("LiverpoolvsEverton", f2.tags.optString("1002"));
        awaitTasks();
        // After the queued tasks have run the id is stored once, not twice, and the star stays
        // active.
        assertEquals(Arrays.asList(1002), Device.saved());
        assertEquals(R.drawable.ic_star_active, shadowOf(card.followButton.getDrawable()).getCreatedFromResId());
    }

    /**
     * Builds a match with fixed team names, no result and a fixed start time, so only the id and
     * the three odds differ between cards.
     */
    static Match match(int id, String home, String draw, String away) {
        Match m = new Match();
        m.matchId = id;
        m.homeTeam = "Home";
        m.awayTeam = "Away";
        m.result = "";
        m.startTime = "2030-01-01 12:00:00";
        m.homeOdd = home;
        m.drawOdd = draw;
        m.awayOdd = away;
        return m;
    }

    @Test
    public void savedCardsOddsBarsThreeWayAndTwoWay() throws Exception {
        MatchViewModel store = new MatchViewModel(app());
        // parent id 0: the API knows no such match, so the sheet keeps the card's odds
        store.trackMatch(match(1, "2.00", "3.00", "4.00"));
        store.trackMatch(match(2, "1.50", "", "3.50"));
        // Empty odds strings count as zero in the bars and sheet below.
        store.trackMatch(match(3, "", "", ""));
        awaitTasks();
        SubscriptionsActivity s = Robolectric.buildActivity(SubscriptionsActivity.class).setup().get();
        Device.runUntil(() -> card(s, 2) != null);
        // three-way crossed, over home + away; two-way straight; no odds, empty bars
        List<Object> bars = new ArrayList<>();
        List<String> sheets = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            MatchAdapter.MatchViewHolder card = card(s, i);
            // Per card the list gets away bar progress, home bar progress and the shared max; for
            // odds 2.00/3.00/4.00 that is 400, 200 and 600, the bars being odds times 100.
            bars.addAll(Arrays.asList(card.awayProgressBar.getProgress(), card.homeProgressBar.getProgress(),
                    card.awayProgressBar.getMax()));
            card.detailsCard.performClick();
            // Idling lets the click's fragment transaction run, so the sheet is in the fragment
            // list.
            shadowOf(getMainLooper()).idle();
            for (Fragment f : s.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof MatchDetailFragment)) {
                    continue;
                }
                MatchDetailFragment sheet = (MatchDetailFragment) f;
                // the sheet's total has the draw; its bars and percentages are crossed
                sheets.addAll(Arrays.asList(text(sheet.homeOddsLabel), text(sheet.awayOddsLabel),
                        text(sheet.drawOddLabel), sheet.awayProgress.getProgress() + "/" + sheet.awayProgress.getMax()));
                sheet.dismiss();
            }
            // Idles again so the dismissal completes before the next card is clicked.
            shadowOf(getMainLooper()).idle();
        }
        // Three-way: away bar 200 and home bar 400 over 600, that is home and away odds swapped,
        // over home plus away. Two-way 1.50/3.50: 350 and 150 over 500. No odds: 0 and 0 over 100.
        assertEquals(Arrays.asList(200, 400, 600, 350, 150, 500, 0, 0, 100), bars);
        // For odds 2/3/4 the total is 9, so the home label shows 4/9, 44%, and the away label 2/9,
        // 22%, and the bar is 200/900. For 1.5/3.5 it is 70% and 30% with a 150/500 bar. With no
        // odds the bar's max is 1000.
        assertEquals(Arrays.asList("44%", "22%", "3.0", "200/900", "70%", "30%", "0.0", "150/500",
                "0%", "0%", "0.0", "0/1000"), sheets);
    }

    @Test
    public void aMatchTableThatDiffersFailsToOpen() {
        // version 2, as the app's schema, but drawOdd missing and no identity hash yet: Room checks the tables
        app().getDatabasePath("odisoccer_database").getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app().getDatabasePath("odisoccer_database"), null);
        db.execSQL("CREATE TABLE `match_table` (`match_id` INTEGER NOT NULL, `hr` INTEGER NOT NULL, `game_id` INTEGER NOT NULL, `competition_id` INTEGER NOT NULL, `b_status` INTEGER NOT NULL, `sport_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `prioritize` INTEGER NOT NULL, `match_total` INTEGER NOT NULL, `side_bets` INTEGER NOT NULL, `boosted` INTEGER NOT NULL, `parent_match_id` INTEGER NOT NULL, `home_team` TEXT, `away_team` TEXT, `start_time` TEXT, `periodic_time` TEXT, `diff` TEXT, `competition_name` TEXT, `c_binomen` TEXT, `status_desc` TEXT, `result` TEXT, `boosted_text` TEXT, `active_outcomes` TEXT, `sport_name` TEXT, `s_binomen` TEXT, `country_id` TEXT, `country_name` TEXT, `homeOdd` TEXT, `awayOdd` TEXT, PRIMARY KEY(`match_id`))");
        db.setVersion(2);
        db.close();
        try {
            // Reading the saved ids is the first access that opens the database, so the check
            // happens here.
            Device.saved();
            fail("opened");
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Migration didn't properly handle match_table"));
        }
    }
}
