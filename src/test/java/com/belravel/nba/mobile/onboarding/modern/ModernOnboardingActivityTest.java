/*
 * Runs the modern onboarding against the "onb" feed set. ModernOnboardingManager is initialised
 * with the configured base URL, and the test waits until BlueBullsApplication reports that
 * onboarding needs to be shown. The activity is built from the application's own onboarding
 * intent, and three taps walk a plain page, a detail page and an HTML page. After the last tap the
 * activity finishes and onboarding is no longer needed. shownPage() takes the first resumed
 * fragment as the page on screen.
 */
package com.belravel.nba.mobile.onboarding.modern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.onboarding.modern.ModernOnboardingManager;
import com.belravel.nba.mobile.application.BlueBullsApplication;
import com.belravel.ru.bb.R;
import com.belravel.testsupport.Feeds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModernOnboardingActivityTest
{
    @Test
    public void showsThePlainDetailAndHtmlPagesOnce()
    {
        Application app = RuntimeEnvironment.getApplication();
        Feeds.serve("onb");
        // The application's start, now with the test's documents served.
        ModernOnboardingManager.init(app, app.getString(R.string.config_base_url));
        // Robolectric's application is the app's BlueBullsApplication, so this cast holds.
        final BlueBullsApplication application = (BlueBullsApplication) app;
        Feeds.await(application::onboardingNeedsShown);

        ModernOnboardingActivity activity = Robolectric.buildActivity(ModernOnboardingActivity.class, application.getOnboardingIntent(app)).setup().get();
        Button button = activity.findViewById(R.id.next_button);
        // The first page is the plain kind, with a title and a text view.
        assertEquals("Hello", ((TextView) shownPage(activity).findViewById(R.id.title)).getText().toString());
        assertEquals("Scores, news and tickets.", ((TextView) shownPage(activity).findViewById(R.id.text)).getText().toString());

        button.performClick();
        // The second page is the detail kind, read through its detail view.
        assertEquals("Members get early ticket access.", ((TextView) shownPage(activity).findViewById(R.id.detail)).getText().toString());

        button.performClick();
        WebView html = shownPage(activity).findViewById(R.id.web_view);
        // The HTML page loads terms.html under the served config path, and on this last page the
        // button reads DONE.
        assertEquals("http://127.0.0.1:8642/config/Onboarding/terms.html", shadowOf(html).getLastLoadedUrl());
        assertEquals("DONE", button.getText().toString());

        button.performClick();
        // The tap on DONE finishes the activity and marks onboarding as shown, so it is no longer
        // needed.
        assertTrue(activity.isFinishing());
        assertFalse(application.onboardingNeedsShown());
    }

    /**
     * Throws AssertionError rather than returning null when no fragment is resumed, so a missing
     * page fails with a clear message.
     */
    private static android.view.View shownPage(ModernOnboardingActivity activity)
    {
        for (Fragment page : activity.getSupportFragmentManager().getFragments())
        {
            if (page.isResumed())
                return page.getView();
        }
        throw new AssertionError("No page shown");
    }
}
