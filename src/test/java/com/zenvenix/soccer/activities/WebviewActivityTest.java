/*
 * Tests for the in-app web page screen, opened with a "url" extra as the odds sheet's "see more"
 * opens it. One test checks the tracking parameters added to the first load and to links. The same
 * test checks that back walks the web view's history before finishing. Others check that a load
 * error swaps in the offline layout, and that pulling down reloads until progress reaches 100. The
 * pull test switches on real drawing and view animations, and an after-test hook switches them off
 * again.
 */
package com.zenvenix.soccer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebViewClient;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebviewActivityTest {
    static final String PAGE = "https://sportsbook.example/match-details?id=50001";

    /** Opened as the odds sheet's "see more" opens it. */
    static WebviewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class);
        intent.putExtra("url", PAGE);
        WebviewActivity a = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        // Idling runs the load posted during setup, so the first URL is known on return.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event at x 100 with no meta state; only y changes between calls.
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @After
    public void drawOff() {
        // These flags are global to Robolectric, so leaving them on would change drawing in later
        // tests.
        ShadowView.setUseRealDrawTraversals(false);
        ShadowView.setUseRealViewAnimations(false);
    }

    @Test
    public void pageLinksAndBack() {
        WebviewActivity a = open();
        ShadowWebView web = shadowOf(a.webView);
        // PAGE already has a query, so the source parameter is joined with "&".
        assertEquals(PAGE + "&utm_source=ANDRODI_SOCCER", web.getLastLoadedUrl());

        // a link on the same host carries the utm_id, a link elsewhere is loaded as it is
        WebViewClient client = web.getWebViewClient();
        // the client loads the link itself, so the WebView doesn't load it again without the id
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "https://sportsbook.example/live?id=2"));
        assertTrue(web.getLastLoadedUrl().startsWith("https://sportsbook.example/live?id=2&utm_id="));
        client.shouldOverrideUrlLoading(a.webView, "https://sportsbook.example/live");
        // A link with no query gets "?" before utm_id instead of "&".
        assertTrue(web.getLastLoadedUrl().startsWith("https://sportsbook.example/live?utm_id="));
        client.shouldOverrideUrlLoading(a.webView, "https://other.example/?id=3");
        assertEquals("https://other.example/?id=3", web.getLastLoadedUrl());

        // the engine's history holds the two pages: back goes to the first, then leaves
        web.pushEntryToHistory(PAGE + "&utm_source=ANDRODI_SOCCER");
        web.pushEntryToHistory("https://other.example/?id=3");
        // With two history entries the first press calls goBack and keeps the activity open.
        a.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(a.isFinishing());
        // The goBack count stays at 1 and the activity finishes, so this press left the screen
        // rather than going back again.
        a.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(a.isFinishing());
    }

    @Test
    public void errorShowsNoInternetLayout() {
        WebviewActivity a = open();
        // A host lookup failure stands for no connection: the offline layout is shown and the
        // refreshable page is hidden.
        shadowOf(a.webView).getWebViewClient().onReceivedError(a.webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", PAGE);
        assertEquals(View.VISIBLE, a.noInternetLayout.getVisibility());
        assertEquals(View.GONE, a.swipeRefreshLayout.getVisibility());
    }

    @Test
    public void pullReloadsAndProgressStopsSpinner() {
        // the spinner's animation ends (and the listener runs) only when the screen is drawn
        ShadowView.setUseRealDrawTraversals(true);
        ShadowView.setUseRealViewAnimations(true);
        WebviewActivity a = open();
        // Moving from y 10 to 1000 pulls far past the refresh distance, so releasing starts a
        // refresh.
        touch(a.swipeRefreshLayout, MotionEvent.ACTION_DOWN, 10);
        touch(a.swipeRefreshLayout, MotionEvent.ACTION_MOVE, 60);
        touch(a.swipeRefreshLayout, MotionEvent.ACTION_MOVE, 1000);
        touch(a.swipeRefreshLayout, MotionEvent.ACTION_UP, 1000);
        // A second of looper time lets the pull animation finish and the refresh listener run,
        // which reloads the page once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.swipeRefreshLayout.isRefreshing());
        assertEquals(1, shadowOf(a.webView).getReloadInvocations());

        shadowOf(a.webView).getWebChromeClient().onProgressChanged(a.webView, 40);
        // Progress below 100 only moves the bar; the spinner keeps going until the page reports
        // 100.
        assertEquals(40, a.progressBar.getProgress());
        assertTrue(a.swipeRefreshLayout.isRefreshing());
        shadowOf(a.webView).getWebChromeClient().onProgressChanged(a.webView, 100);
        assertFalse(a.swipeRefreshLayout.isRefreshing());
    }
}
