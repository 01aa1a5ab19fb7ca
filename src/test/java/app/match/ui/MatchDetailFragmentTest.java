package app.match.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CompetitionAdapter;
import app.adapters.LiveMatchAdapter;
import app.config.ImageLoaderProvider;
import app.models.Match;
import app.models.MatchWithOutcomes;
import app.models.Outcome;
import c.e.f2;

import com.zenvenix.soccer.Device;
import com.zenvenix.soccer.R;
import com.zenvenix.soccer.activities.MainActivity;
import com.zenvenix.soccer.activities.MatchDetailsActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import stubserver.StubServer;

/** The odds sheet, subscribing from it and from a card's star, the alarm, and the odds bars. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class MatchDetailFragmentTest {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs both before and after, so a test neither inherits nor leaves behind saved matches or an
     * open instance.
     */
    @Before
    @After
    public void freshDatabase() {
        Device.freshDatabase();
    }

    /** The first card of the first competition: Arsenal v Chelsea (match 1001, parent 50001, today 18:30). */
    static LiveMatchAdapter.LiveMatchViewHolder firstCard(MainActivity a) {
        // Null until the outer row is laid out; the inner lookup is null until that row's own list
        // has bound its first card.
        RecyclerView.ViewHolder row = a.competitionRecyclerView.findViewHolderForAdapterPosition(0);
        return row == null ? null : (LiveMatchAdapter.LiveMatchViewHolder)
                ((CompetitionAdapter.CompetitionHolder) row).matchesList.findViewHolderForAdapterPosition(0);
    }

    static MainActivity startWithCards() throws InterruptedException {
        MainActivity a = Device.startMain();
        Device.runUntil(() -> firstCard(a) != null);
        return a;
    }

    static MatchDetailFragment sheet(MainActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // A sheet whose subscribeButton is still null is not counted yet, so callers wait
            // until its views are bound.
            if (f instanceof MatchDetailFragment && ((MatchDetailFragment) f).subscribeButton != null) {
                return (MatchDetailFragment) f;
            }
        }
        return null;
    }

    static int listed(MatchDetailFragment s) {
        // -1 while the LiveData holds no value, so a wait for 0 cannot pass before the list has
        // loaded.
        List<Match> list = s.alertStore.matches.getValue();
        return list == null ? -1 : list.size();
    }

    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    static String text(Object view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    /** The resource a view's image came from: icons have theirs, a bitmap loaded from a server has none (-1). */
    static int resId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The first card's star, once the list has bound it (0 before). */
    static int firstStar(MainActivity a) {
        LiveMatchAdapter.LiveMatchViewHolder card = firstCard(a);
        return card == null ? 0 : resId(card.followIcon);
    }

    @Test
    public void cardTapOpensTheSheetAndTheApiOddsUpdateIt() throws Exception {
        // a fresh image loader: an earlier test's may wait for ever on a delivery that the looper's reset dropped
        ImageLoaderProvider.instance = null;
        MainActivity a = startWithCards();
        // the list's home odd before it moved: the sheet's request brings the API's 2.10 back
        a.competitions.get(0).matches.get(0).outcomes.get(0).odds = "1.00";
        firstCard(a).detailsCard.performClick();
        // Waits for a label the response fills, not just for the sheet to appear.
        Device.runUntil(() -> sheet(a) != null && text(sheet(a).scoreHomeOddsLabel).equals("25%"));
        MatchDetailFragment s = sheet(a);
        assertEquals("GET /v3/matche?id=50001", Device.lastRequest("GET /v3/matche"));
        assertEquals(Arrays.asList("Arsenal", "Chelsea", "2.1", "3.4", "3.5"), Arrays.asList(text(s.homeTeamLabel),
                text(s.awayTeamLabel), text(s.homeOddLabel), text(s.drawOddLabel), text(s.awayOddLabel)));
        // 1X2 over the total the card gave (1.00 + 3.40 + 3.50), crossed; "Which team to score" 9.00/3.60/4.20
        assertEquals(Arrays.asList("44%", "27%", "25%", "21%"), Arrays.asList(text(s.homeOddsLabel),
                text(s.awayOddsLabel), text(s.scoreHomeOddsLabel), text(s.scoreAwayOddsLabel)));
        // The bars are in hundredths and crossed like the labels. The away bar takes the home 2.10
        // as 210 and the home bar the away 3.50 as 350, over 100 + 340 + 350 = 790. The scoring
        // bars take 3.60 and 4.20 over 900 + 360 + 420 = 1680.
        assertEquals(Arrays.asList(210, 350, 790, 360, 420, 1680), Arrays.asList(s.awayProgress.getProgress(),
                s.homeProgress.getProgress(), s.homeProgress.getMax(), s.scoreAwayProgress.getProgress(),
                s.scoreHomeProgress.getProgress(), s.scoreHomeProgress.getMax()));
        // the team badges: Volley's image loader hands them on after a 100 ms batch delay on the main looper
        Device.runUntil(() -> {
            // A plain idle runs only what is due now; advancing 100 ms each pass lets the delayed
            // delivery run.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            // -1 on both means the loaded bitmaps have replaced the resource images.
            return resId(s.homeImage) == -1 && resId(s.awayImage) == -1;
        });
        assertTrue(StubServer.requests.containsAll(Arrays.asList("GET /sportsbook/img/teams/arsenal.png",
                "GET /sportsbook/img/teams/chelsea.png")));
        assertEquals(Arrays.asList(-1, -1), Arrays.asList(resId(s.homeImage), resId(s.awayImage)));
    }

    @Test
    public void sheetAndCardStarSubscribeAndUnsubscribe() throws Exception {
        // Today at 18:30 in the default zone, less 600000 ms (ten minutes), which is when the
        // alarm must fire.
        long alarmAt = LocalDate.now().atTime(18, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() - 600000;
        MainActivity a = startWithCards();
        LiveMatchAdapter.LiveMatchViewHolder card = firstCard(a);
        card.detailsCard.performClick();
        Device.runUntil(() -> sheet(a) != null);
        MatchDetailFragment s = sheet(a);
        // The entry for 1001 is removed first, so the value asserted below can only come from this
        // tap.
        f2.tags.remove("1001");
        s.subscribeButton.performClick();
        // the sheet's button also follows the saved list: wait till the list has caught up
        Device.runUntil(() -> Device.saved().contains(1001) && listed(s) == 1);
        assertEquals(Collections.singletonList(1001), Device.saved());
        assertEquals("ArsenalvsChelsea", f2.tags.optString("1001"));
        assertEquals(alarmAt, alarms().peekNextScheduledAlarm().triggerAtTime);
        assertEquals("Unsubscribe from game events alerts", text(s.subscribeButton));
        // the card under the sheet follows the saved list, and its rebind drops the star again
        Device.runUntil(() -> firstStar(a) == R.drawable.ic_star_active);
        assertEquals(R.drawable.ic_star_active, firstStar(a));
        s.subscribeButton.performClick();
        Device.runUntil(() -> Device.saved().isEmpty() && listed(s) == 0);
        assertEquals(Collections.emptyList(), Device.saved());
        assertEquals("Subscribe to game events alerts", text(s.subscribeButton));
        Device.runUntil(() -> firstStar(a) == R.drawable.ic_star_icon);
        assertEquals(R.drawable.ic_star_icon, firstStar(a));
        s.dismiss();
        shadowOf(getMainLooper()).idle();
        // Fetched again, since the rebinds may have put the first card in another holder.
        card = firstCard(a);

        f2.tags.remove("1001");
        // Unlike peek, this takes the earlier alarm off the shadow's list, so the peek below sees
        // the one this tap sets.
        alarms().getNextScheduledAlarm();
        card.followIcon.performClick();
        Device.runUntil(() -> Device.saved().contains(1001));
        assertEquals(Collections.singletonList(1001), Device.saved());
        assertEquals("ArsenalvsChelsea", f2.tags.optString("1001"));
        assertEquals(alarmAt, alarms().peekNextScheduledAlarm().triggerAtTime);
        assertEquals(R.drawable.ic_star_active, resId(card.followIcon));
        card.followIcon.performClick();
        Device.runUntil(() -> Device.saved().isEmpty());
        assertEquals(Collections.emptyList(), Device.saved());
        assertEquals(R.drawable.ic_star_icon, resId(card.followIcon));
    }

    @Test
    public void alarmPostsANotificationThatOpensTheMatchDetails() throws Exception {
        MainActivity a = startWithCards();
        firstCard(a).followIcon.performClick();
        Device.runUntil(() -> Device.saved().contains(1001));
        // Firing sends the alarm's PendingIntent; the idle below delivers the broadcast to the
        // receiver.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        shadowOf(getMainLooper()).idle();
        List<Notification> posted = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Arsenal vs Chelsea", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        posted.get(0).contentIntent.send();
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(MatchDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The notification carries the parent id 50001, not the match id 1001.
        assertEquals(50001, opened.getIntExtra("parentMatchId", 0));
    }

    /** A card for one match with these first-market odds, bound as CompetitionAdapter binds it; the API knows no parent id 0. */
    static LiveMatchAdapter.LiveMatchViewHolder card(MainActivity a, String startTime, String... odds) {
        Match m = new Match();
        m.homeTeam = "Home";
        m.awayTeam = "Away";
        m.result = "";
        m.startTime = startTime;
        List<Outcome> outcomes = new ArrayList<>();
        for (String odd : odds) {
            outcomes.add(new Outcome("1", "", "", "1", 1, 3, "1X2", "", odd, odd, ""));
        }
        LiveMatchAdapter adapter = new LiveMatchAdapter(Collections.singletonList(new MatchWithOutcomes(m, outcomes)),
                a, a, a.matchViewModel);
        // The holder is made and bound directly, outside the list, so only these odds are on it.
        LiveMatchAdapter.LiveMatchViewHolder holder = adapter.createViewHolder(a.competitionRecyclerView, 0);
        adapter.bindViewHolder(holder, 0);
        return holder;
    }

    /** Card bars (away progress, home progress, max or -1 when hidden), then the sheet's percentages and draw. */
    static void assertBars(MainActivity a, LiveMatchAdapter.LiveMatchViewHolder card, List<Object> cardBars,
                           List<String> sheetLabels) {
        // The max is read only for shown bars; -1 stands for hidden ones.
        boolean shown = card.awayProgress.getVisibility() == View.VISIBLE;
        assertEquals(cardBars, Arrays.asList(card.awayProgress.getProgress(), card.homeProgress.getProgress(),
                shown ? card.awayProgress.getMax() : -1));
        card.detailsCard.performClick();
        // One idle is enough: with parent id 0 the sheet keeps what the card gave it.
        shadowOf(getMainLooper()).idle();
        MatchDetailFragment s = sheet(a);
        assertEquals(sheetLabels, Arrays.asList(text(s.homeOddsLabel), text(s.awayOddsLabel), text(s.drawOddLabel),
                s.awayProgress.getProgress() + "/" + s.awayProgress.getMax()));
        s.dismiss();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void oddsBarsThreeWayTwoWayAndNone() throws Exception {
        // No network broadcast is sent, so the list loads nothing and the cards made below are the
        // only ones.
        StubServer.start();
        // Three-way example: the card's away bar takes the home 2.00 as 200 and its home bar the
        // away 4.00 as 400, over 2.00 + 4.00 = 600. The sheet divides by 9.00, so 4.00 gives 44%
        // on its home label.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // three-way: the card's bars leave the draw out of the total and cross; the sheet's total has it
        assertBars(a, card(a, "2030-01-01 12:00:00", "2.00", "3.00", "4.00"), Arrays.asList(200, 400, 600),
                Arrays.asList("44%", "22%", "3.0", "200/900"));
        // two-way: the card's bars are not crossed; the sheet's still are
        assertBars(a, card(a, "2030-01-01 12:00:00", "1.50", "3.50"), Arrays.asList(350, 150, 500),
                Arrays.asList("70%", "30%", "0.0", "150/500"));
        // one outcome: the card hides its bars; the sheet shows no odds over a total of 10
        assertBars(a, card(a, "2030-01-01 12:00:00", "1.80"), Arrays.asList(0, 0, -1),
                Arrays.asList("0%", "0%", "0.0", "0/1000"));
    }
}
