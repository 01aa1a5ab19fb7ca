/*
 * Drives WebviewActivity's loading UI from WebView progress. Values below 100 go to progressBar.
 * Reaching 100 instead makes webView visible and stops the swipeRefreshLayout spinner; the bar
 * itself is never set to 100.
 */
package app.listener;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zenvenix.soccer.activities.WebviewActivity;

public class ProgressClient extends WebChromeClient {

    public final WebviewActivity activity;

    public ProgressClient(WebviewActivity mainWebActivity) {
        activity = mainWebActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress < 100){
            activity.progressBar.setProgress(newProgress);
        }
        else {
            activity.webView.setVisibility(View.VISIBLE);
            activity.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
