/*
 * Shows a web page inside a game tab and decides where each tapped link goes. The URL arrives in
 * the fragment arguments and is loaded on the first onResume of each view; onDestroyView resets
 * the flag so the next view loads it again. The inner YinzWebViewClient checks navigations in a
 * fixed order: tel and mailto open system apps, JS_ALERT links show a popup, links that YCUrl
 * treats as its own go to YCUrlResolver, and PDF links go to a document viewer. Other non-http
 * schemes go to an external app, and http(s) loads stay in the WebView unless the target parameter
 * of currentUrl is _blank. currentUrl is set while a link is checked and cleared when a page
 * finishes.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.NetworkUtilities;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.ru.bb.R;

import java.net.MalformedURLException;
import java.net.URL;

public class WebGameTabsFragment extends YinzSupportFragment {

    private static final String ARG_URL = "web fragment url argument";

    private String url;
    /**
     * True once the current WebView has been told to load url, so later resumes do not reload it.
     */
    private boolean loaded = false;
    private Unbinder unbinder;

    @BindView(R.id.web_activity_web) WebView webView;

    public static Fragment newInstance(String url) {
        Fragment fragment = new WebGameTabsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // If the argument is absent, url is null.
        url = args.getString(ARG_URL);
        loaded = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.web_activity, container, false);
        // Binding must happen before webView is used below, because it is the call that fills that
        // field.
        unbinder = ButterKnife.bind(this, v);

        webView.setWebViewClient(new YinzWebViewClient());

        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // With wide viewport and overview mode off, the page is laid out at the view's own width,
        // and the user can still zoom with the built-in controls.
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        // JavaScript is needed for pages that rely on it, including the javascript: callbacks run
        // after JS_ALERT popups.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loading only once per view means that coming back from another screen keeps the current
        // page instead of restarting at url.
        if (!loaded) {
            webView.loadUrl(url);
            loaded = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The next view has a new WebView, which loads the page again.
        loaded = false;
    }

    public class YinzWebViewClient extends WebViewClient {

        /**
         * Set in shouldOverrideUrlLoading when a non-YC link parses as a java.net.URL, and set to
         * null when parsing fails or a page finishes. handleStandardUrl reads its target
         * parameter.
         */
        URL currentUrl;

        protected boolean handlePDFUrl(String url) {

            // The PDF address is passed as the url query parameter of a DOC_VIEWER feature link,
            // which YCUrlResolver then opens. Returning true stops the WebView from loading the
            // file itself.
            YCUrl ycurl = new YCUrl("yc://feature/DOC_VIEWER/?url=" + url);
            YCUrlResolver.get().resolveUrl(ycurl, getActivity());
            return true;
        }


        protected boolean handleJavaScriptAlert(String url) {

            YCUrl alert = new YCUrl(url);
            // title, message and js_callback come from the link's query string.
            final String p_title = alert.getQueryParameter("title");
            final String p_msg = alert.getQueryParameter("message");
            final String p_callback = alert.getQueryParameter("js_callback");
            DLog.v("Foudn parameters: " + p_title + " " + p_msg + " " + p_callback);

            Popup.actionPopup(getActivity(), p_title, p_msg, new Runnable() {
                @Override
                public void run() {
                    // When OK is pressed, the callback text is run in the same page as a
                    // javascript: URL.
                    webView.loadUrl("javascript:" + p_callback);
                }
            }, "OK");

            return true;
        }

        /**
         * Returns true when the link was handed to the resolver or to another app, and false to
         * let the WebView load it.
         */
        protected boolean handleStandardUrl(String url) {

            YCUrl ycurl = new YCUrl(url);
            if (ycurl.isYCLink()) {
                YCUrlResolver.get().resolveUrl(ycurl, getActivity());
                return true;
            } else if (!url.startsWith("http:") && !url.startsWith("https:")) {
                // startActivity can throw ActivityNotFoundException here. Only the malformed-URL
                // path in shouldOverrideUrlLoading catches it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            } else {
                // The target is read from currentUrl, the parsed form of the link being checked.
                String target = NetworkUtilities.getQueryParameterValue(currentUrl, "target");
                if("_blank".equals(target))
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // NEW_TASK opens the link in its own task.
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            DLog.v("WebViewActivity callback shouldOverride for url: " + url);

            // Case 1
            if (url.startsWith("tel:")) {
                // ACTION_DIAL opens the dialer with the number filled in, but does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No dialer on this device: the link does nothing.
                }
                return true;
            }

            // Case 2
            if (url.startsWith("mailto:")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                startActivity(intent);
                return true;
            }

            // determine if we can parse the URL
            YCUrl ycurl = new YCUrl(url);
            // Only links that YCUrl does not claim are parsed. A YC link leaves currentUrl as it
            // was.
            if (!ycurl.isYCLink()) {
                try {
                    currentUrl = new URL(url);
                } catch (MalformedURLException e) {
                    currentUrl = null;
                    e.printStackTrace();
                    // A scheme java.net.URL does not know, such as an app's own, goes to an app.
                    try {
                        return handleStandardUrl(url);
                    } catch (ActivityNotFoundException notFound) {
                        // No app takes it: the web view shows its error.
                        return false;
                    }
                }
            }

            // Case 3
            if (url.startsWith("yc://action/JS_ALERT")) {
                DLog.v("FOund callback for popup");
                return handleJavaScriptAlert(url);
            }

            // Case 4
            if (ycurl.isYCLink()) {
                YCUrlResolver.get().resolveUrl(ycurl, getActivity());
                return true;
            }

            // Case 5
            if (url.contains(".pdf")) {
                return handlePDFUrl(url);
            }

            // Case 6
            if (handleStandardUrl(url))
                return true;

            // Case 7 - default behavior
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            DLog.v("WebViewActivity callback onPageStarted for url: " + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            DLog.v("WebViewActivity callback onPageFinished for url: " + url);
            super.onPageFinished(view, url);
            // Clearing currentUrl keeps one link's target parameter from being applied to the next
            // page's links.
            currentUrl = null;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Load errors are only logged here.
            DLog.v("WebView Error: code: " + errorCode + " description: " + description + " failing url: " + failingUrl);
        }

    }
}
