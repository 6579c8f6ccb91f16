/*
 * Loads the URL given in the intent into a WebView, with JavaScript enabled. The title and
 * analytics names come from intent extras and fall back to the parent's values when an extra is
 * missing. Back steps through the page history before leaving the activity.
 */
package com.belravel.nba.mobile.web;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.ru.bb.R;

/**
 * Shows the page of the url extra under the title extra; the analytics extras name the screen.
 */
public class WebActivity extends YinzMenuActivity
{
    /**
     * Keys of the intent extras that populateViews and the analytics getters read.
     */
    public static final String EXTRA_URL = "Web activity extra url";
    public static final String EXTRA_TITLE = "Web activity extra title";
    public static final String EXTRA_ANALYTICS_MAJOR = "Web activity extra analytics major res";
    public static final String EXTRA_ANALYTICS_MINOR = "Web activity extra analytics minor res";

    protected WebView webView;

    @Override
    protected void populateViews()
    {
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps clicked links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // The title changes only when the extra is present; otherwise the activity keeps its
        // default title.
        if (getIntent().getStringExtra(EXTRA_TITLE) != null)
            setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed()
    {
        // Back steps through the page history first and leaves the activity only when there is
        // nothing to go back to.
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    public String getAnalyticsMajorString()
    {
        // An empty or missing extra falls back to the parent's analytics name.
        String major = getIntent().getStringExtra(EXTRA_ANALYTICS_MAJOR);
        return TextUtils.isEmpty(major) ? super.getAnalyticsMajorString() : major;
    }

    @Override
    public String getAnalyticsMinorString()
    {
        String minor = getIntent().getStringExtra(EXTRA_ANALYTICS_MINOR);
        return TextUtils.isEmpty(minor) ? super.getAnalyticsMinorString() : minor;
    }
}
