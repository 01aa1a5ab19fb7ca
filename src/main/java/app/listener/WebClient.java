/*
 * Handles WebviewActivity's navigation and load events. shouldOverrideUrlLoading loads every link
 * itself, adds a utm_id parameter from preferences when the link's host matches the current page's
 * host, and stops the refresh spinner. onReceivedError swaps the page for noInternetLayout and
 * puts the failing URL and error code on a Trace it starts and stops. doUpdateVisitedHistory
 * records non-reload visits on a Trace, keyed by up to 40 characters of the URL after the host.
 */
package app.listener;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.firebase.perf.metrics.Trace;
import com.zenvenix.soccer.activities.WebviewActivity;

public class WebClient extends android.webkit.WebViewClient{

    public final WebviewActivity activity;

    public WebClient(WebviewActivity webviewActivity) {
        activity = webviewActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (isSameHost(view.getUrl(), url)) {
            // The text is joined with "&" to a query string, or starts one with "?".
            view.loadUrl(new StringBuilder().append(url).append(url.contains("?") ? "&utm_id=" : "?utm_id=").append(activity.preferences.getString("regId")).toString());
        } else {
            view.loadUrl(url);
        }
        activity.swipeRefreshLayout.setRefreshing(false);
        // Returns true after loadUrl, so the WebView doesn't load the URL itself as well.
        return true;
    }

    /**
     * Hosts are compared ignoring case. A null URL on either side, or a current URL without a
     * host, counts as a different host, so the link loads unchanged.
     */
    private static boolean isSameHost(String currentUrl, String url) {
        if (currentUrl == null || url == null) {
            return false;
        }
        String currentHost = Uri.parse(currentUrl).getHost();
        String host = Uri.parse(url).getHost();
        return currentHost != null && currentHost.equalsIgnoreCase(host);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        // obtain the performance monitoring instance before creating the trace
        c.c.d.w.c_2.a();
        Trace webViewErrorTrace = Trace.c("web_view_error");
        webViewErrorTrace.start();
        webViewErrorTrace.putAttribute("failing_url", failingUrl);
        webViewErrorTrace.putAttribute("error_code", "" + errorCode);

        activity.noInternetLayout.setVisibility(View.VISIBLE);
        // The swipe layout is hidden, not just stopped, so noInternetLayout takes the page's
        // place.
        activity.swipeRefreshLayout.setVisibility(View.GONE);
        activity.swipeRefreshLayout.setRefreshing(false);

        webViewErrorTrace.stop();
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);

        // obtain the performance monitoring instance before creating the trace
        c.c.d.w.c_2.a();
        Trace linkVisitsTrace = Trace.c("link_visits");
        // Reloads record nothing, and this trace is never started for them.
        if (!isReload) {
            // The path and query after the host, whatever the host ends in.
            String trimmed = url.substring(url.indexOf("/", url.indexOf("://") + 3) + 1);
            if (trimmed.length() > 40)
                trimmed = trimmed.substring(0, 40);

            if (trimmed.length() > 0) {
                Log.d("URL", trimmed);
                // Remainders that start with the utm_source or utm_id query, which is the root
                // page plus tracking only, are all labelled "root_url".
                if (trimmed.startsWith("?utm_source") || trimmed.startsWith("&utm_id")) {
                    linkVisitsTrace.start();
                    linkVisitsTrace.putAttribute("visited_link", "root_url");
                }
                else {
                    linkVisitsTrace.start();
                    linkVisitsTrace.putAttribute("visited_link", trimmed);
                }
                // The metric name is always the trimmed text itself, even when the attribute is
                // "root_url".
                linkVisitsTrace.incrementMetric(trimmed, 1L);
            }
            linkVisitsTrace.stop();
        }
    }
}
