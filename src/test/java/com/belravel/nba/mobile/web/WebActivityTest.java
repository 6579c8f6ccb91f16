/*
 * Starts WebActivity with its four string extras and checks the results: the web view loads the
 * given URL, the title extra becomes the activity title, and the two analytics extras come back
 * from their getters. The extra keys are literal strings here, so a renamed key in WebActivity
 * breaks this test.
 */
package com.belravel.nba.mobile.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.belravel.ru.bb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest
{
    @Test
    public void showsThePageOfItsUrlUnderItsTitle()
    {
        Application app = RuntimeEnvironment.getApplication();
        // The URL names the local feed-server address, but nothing is served. Robolectric's
        // WebView only records the URL it was asked to load.
        Intent intent = new Intent(app, WebActivity.class)
                .putExtra("Web activity extra title", "Winter Classic Concert")
                .putExtra("Web activity extra url", "http://127.0.0.1:8642/Event/DetailHtml/12")
                .putExtra("Web activity extra analytics major res", "WEB_POD")
                .putExtra("Web activity extra analytics minor res", "12");

        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        WebView web = activity.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1:8642/Event/DetailHtml/12", shadowOf(web).getLastLoadedUrl());
        assertEquals("Winter Classic Concert", activity.getTitle().toString());
        assertEquals("WEB_POD", activity.getAnalyticsMajorString());
        assertEquals("12", activity.getAnalyticsMinorString());
    }
}
