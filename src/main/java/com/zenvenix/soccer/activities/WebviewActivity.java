/*
 * Shows the page named by the "url" intent extra in a WebView. JavaScript and DOM storage are on,
 * loading is cache-first, and pull-to-refresh reloads the page. Back steps through the WebView's
 * history before leaving the screen. A WebClient and a ProgressClient, each given this activity,
 * handle page events and progress.
 */
package com.zenvenix.soccer.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listener.WebClient;
import app.listener.ProgressClient;
import app.config.ConfigStore;

import com.zenvenix.soccer.R;

public class WebviewActivity extends AppCompatActivity {

    public WebView webView;
    /**
     * Replaced in onCreate by the intent extra, so this initial value is never loaded.
     */
    public String url = "https://sportsbook.example";

    public ProgressBar progressBar;
    public RelativeLayout noInternetLayout;

    public ConfigStore preferences;

    public SwipeRefreshLayout swipeRefreshLayout;
    @Override
    public void onBackPressed() {
        // Steps back through pages visited in the WebView; only when there is no history does back
        // leave the activity.
        if (this.webView.canGoBack()) {
            webView.goBack();
        }else{
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        progressBar = findViewById(R.id.progressBar);
        noInternetLayout = findViewById(R.id.noInternetLayout);
        swipeRefreshLayout = findViewById(R.id.swipeToRefresh);

        webView = findViewById(R.id.webView);
        url = getIntent().getStringExtra("url");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webView.setHorizontalScrollBarEnabled(false);
        // Uses cached content whenever some exists, even if it is stale, and goes to the network
        // only when nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        preferences = new ConfigStore(this.getApplicationContext());

        // Appended with "&", so the extra is expected to already carry a query string.
        url = url + "&utm_source=ANDRODI_SOCCER";

        // A pull reloads the page; the progress client stops the spinner at 100.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
            }
        });

        // Pull-to-refresh is enabled only when the page is scrolled to the top. Otherwise a
        // downward drag would start a reload instead of scrolling the page back up.
        swipeRefreshLayout.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (webView.getScrollY() == 0)
                    swipeRefreshLayout.setEnabled(true);
                else
                    swipeRefreshLayout.setEnabled(false);
            }
        });

        Log.d("WEBURLK", url);
        webView.loadUrl(url);
        // Both clients get this activity, so they can reach its views, such as the progress bar
        // and swipe layout.
        webView.setWebViewClient(new WebClient(this));
        webView.setWebChromeClient(new ProgressClient(this));
    }


}
