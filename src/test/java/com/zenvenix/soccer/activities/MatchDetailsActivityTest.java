/*
 * Opens MatchDetailsActivity with a parentMatchId intent, as the alarm's notification does, and
 * checks it against the stub server's /v3/matche answer: header, category bands, market list, odds
 * arrows, switching category tabs, the 404 path and going back to MainActivity. The second half
 * binds MarketsAdapter directly to hand-built markets to pin how market name templates are filled.
 * Placeholders with "!" become ordinals, plain ones take the specifier value, and "$competitor1/2"
 * take the match's team names. A placeholder whose key the specifiers lack stays as written. The
 * window is 2000dp tall, and the first test waits for five laid-out market rows.
 */
package com.zenvenix.soccer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvenix.soccer.Device;
import com.zenvenix.soccer.R;

import app.adapters.MarketCategoryAdapter;
import app.adapters.MarketsAdapter;
import app.adapters.OutcomesAdapter;
import app.models.MarketGroup;
import app.models.MarketItem;
import app.models.Match;
import app.models.Outcome;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MatchDetailsActivityTest {

    /** Opens the screen as the alarm's notification does, after the app once stored its API root. */
    static MatchDetailsActivity open(int parentMatchId) {
        StubServer.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchDetailsActivity.class);
        // Intents that differ only in extras are equal under Intent.filterEquals, which
        // PendingIntent matching uses; setting the id as the action keeps intents for different
        // matches apart.
        intent.setAction(parentMatchId + "");
        intent.putExtra("parentMatchId", parentMatchId);
        return Robolectric.buildActivity(MatchDetailsActivity.class, intent).setup().get();
    }

    static String text(RecyclerView list, int position, int id) {
        // The holder at that position must already be laid out, or
        // findViewHolderForAdapterPosition returns null and this throws.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static int color(MatchDetailsActivity a, int position) {
        return ((TextView) a.categoriesRecycler.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.lblCategoryLabel)).getCurrentTextColor();
    }

    /**
     * Returns 0 when the direction arrow is hidden, otherwise the drawable's resource id; 0 is
     * never a valid resource id, so the two cases cannot collide.
     */
    static int arrow(RecyclerView odds, int position) {
        ImageView icon = ((OutcomesAdapter.OutcomeViewHolder) odds.findViewHolderForAdapterPosition(position)).directionIcon;
        return icon.getVisibility() == View.VISIBLE ? shadowOf(icon.getDrawable()).getCreatedFromResId() : 0;
    }

    @Test
    public void detailsScreenShowsMatchMarketsAndSwitchesTabs() throws Exception {
        MatchDetailsActivity a = open(50001);
        // Five laid-out market rows mean the first answer is bound.
        Device.runUntil(() -> a.outcomesRecycler.getChildCount() == 5);

        // The first request asks for tab 0, the "All" band.
        assertEquals("GET /v3/matche?id=50001&tab=0", Device.lastRequest("GET /v3/matche"));
        assertEquals("Arsenal", a.homeTeamLabel.getText().toString());
        assertEquals("Chelsea", a.awayTeamLabel.getText().toString());
        assertEquals("Soccer/England/Premier League", a.gameHeaderLabel.getText().toString());
        // The stub's match is today at 18:30, so the date label shows today's date in the default
        // locale's "EEE dd/MM" form.
        assertEquals(new SimpleDateFormat("EEE dd/MM").format(new Date()), a.dateLabel.getText().toString());
        assertEquals("18:30", a.timeLabel.getText().toString());
        assertEquals("#2101", a.gameIdLabel.getText().toString());
        assertEquals(View.GONE, a.blankLayout.getVisibility());

        String[] bands = {"All", "Main", "Goals", "Teams"};
        for (int i = 0; i < bands.length; i++) {
            assertEquals(bands[i], text(a.categoriesRecycler, i, R.id.lblCategoryLabel));
        }
        String[] markets = {"1X2", "Which team to score", "Total goals 2.5", "1st goal", "Arsenal total"};
        for (int i = 0; i < markets.length; i++) {
            assertEquals(markets[i], text(a.outcomesRecycler, i, R.id.txtDetailsMarketLabel));
        }
        // 1X2: the home odds fell, the draw's stayed, the away odds rose
        RecyclerView odds = ((MarketsAdapter.MarketViewHolder) a.outcomesRecycler.findViewHolderForAdapterPosition(0)).oddsList;
        // Shown with two decimals here, while the main list's card shows the same odd as "2.1".
        assertEquals("2.10", text(odds, 0, R.id.lblMarketOdds));
        assertEquals(R.drawable.arrow_down, arrow(odds, 0));
        assertEquals(0, arrow(odds, 1));
        assertEquals(R.drawable.arrow_up, arrow(odds, 2));

        // The selected band is recognised by its label's text colour.
        int selected = a.getResources().getColor(R.color.colorSelectedMatchCategory);
        assertEquals(selected, color(a, 0));
        ((MarketCategoryAdapter.MarketCategoryHolder) a.categoriesRecycler.findViewHolderForAdapterPosition(2)).layout.performClick();
        // Both the laid-out rows and the activity's outcomes list are awaited, so neither the old
        // five-row view nor stale data passes the check.
        Device.runUntil(() -> a.outcomesRecycler.getChildCount() == 2 && a.outcomes.size() == 2);
        assertEquals("GET /v3/matche?id=50001&tab=12", Device.lastRequest("GET /v3/matche"));
        assertEquals("Total goals 2.5", text(a.outcomesRecycler, 0, R.id.txtDetailsMarketLabel));
        assertEquals("1st goal", text(a.outcomesRecycler, 1, R.id.txtDetailsMarketLabel));
        assertEquals(selected, color(a, 2));
        assertTrue(color(a, 0) != selected);

        // a start time the API left empty: the date and time stay blank
        a.match.startTime = "";
        // bindMatchHeader is static and takes the activity, so the header can be rebound after
        // editing startTime without another request.
        MatchDetailsActivity.bindMatchHeader(a);
        assertEquals("", a.dateLabel.getText().toString());
        assertEquals("", a.timeLabel.getText().toString());

        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Back does not just finish: it also starts MainActivity explicitly.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownMatchToastsServerError() throws Exception {
        MatchDetailsActivity a = open(99999);
        Device.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast combines the HTTP status with the message from the server's error body.
        assertEquals("Server error (404): Match 99999 was not found", ShadowToast.getTextOfLatestToast());
        // With no match loaded, the blank layout stays visible.
        assertEquals(View.VISIBLE, a.blankLayout.getVisibility());
    }

    // Market name templating, through the adapter as the details screen binds it.

    /** The label of a market with one outcome of these specifiers, or with no outcome when they are null. */
    static String label(String template, String specifiers) {
        Match match = new Match();
        match.homeTeam = "Arsenal";
        match.awayTeam = "Chelsea";
        List<Outcome> outcomes = new ArrayList<>();
        if (specifiers != null) {
            outcomes.add(new Outcome("1", "1", "1", "1", 1, 3, template, "1", "2.00", "2.00", specifiers));
        }
        List<MarketGroup> markets = new ArrayList<>();
        markets.add(new MarketGroup(new MarketItem(1, 0, template, specifiers, "", false), match, outcomes));
        MarketsAdapter adapter = new MarketsAdapter(markets, RuntimeEnvironment.getApplication(), null);
        // The FrameLayout is only a parent for inflating the row; the holder is created and bound
        // by hand, as a RecyclerView would.
        MarketsAdapter.MarketViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder.label.getText().toString();
    }

    @Test
    public void ordinalSuffixes() {
        // 1, 2 and 3 take st, nd and rd; 11 takes th.
        assertEquals("1st goal", label("{!goalnr} goal", "goalnr=1"));
        assertEquals("2nd set", label("{!setnr} set", "setnr=2"));
        assertEquals("3rd period", label("{!periodnr} period", "periodnr=3"));
        assertEquals("11th corner", label("{!cornernr} corner", "cornernr=11"));
    }

    @Test
    public void plainValuesAndRanges() {
        assertEquals("Total 2.5", label("Total {total}", "total=2.5"));
        // The same key can appear in both forms: with "!" it becomes an ordinal, without it the
        // plain number.
        assertEquals("2nd game, game 2", label("{!gamenr} game, game {gamenr}", "gamenr=2"));
        // Specifier pairs are separated by "|", and each pair is key=value.
        assertEquals("1 to 15 minutes, 2.5", label("{from} to {to} minutes, {total}", "from=1|to=15|total=2.5"));
        // a pair with an empty value reads as empty
        assertEquals("Total 2.5", label("Total {total}", "hcp=|total=2.5"));
    }

    @Test
    public void competitorsAndMissingSpecifiers() {
        assertEquals("Arsenal total 1.5", label("{$competitor1} total {total}", "total=1.5"));
        // With empty specifiers, or the literal string "null", competitor placeholders are still
        // filled while "{total}" stays as written.
        assertEquals("Chelsea to win {total}", label("{$competitor2} to win {total}", ""));
        assertEquals("Arsenal or Chelsea {total}", label("{$competitor1} or {$competitor2} {total}", "null"));
        // A template with no placeholders binds as a single space, whether or not the market has
        // an outcome.
        assertEquals(" ", label("quentin", "total=2.5"));
        // markets without outcomes
        assertEquals("Arsenal total", label("{$competitor1} total", null));
        assertEquals(" ", label("quentin", null));
    }
}
