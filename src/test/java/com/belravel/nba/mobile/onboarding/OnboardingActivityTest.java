/*
 * Drives the legacy onboarding flow from the home screen. With location permission granted, only
 * the push page is pending, and after the splash the home screen starts OnboardingActivity for a
 * result. Two taps on the button walk the pages; the second acknowledges push, starts registration
 * and finishes with RESULT_OK. The test then denies location and runs IntegrationInitializer
 * again, expecting the location page alone to be pending. BetterC2DMManager's push fields are
 * static, so they are cleared before the run and again after it.
 */
package com.belravel.nba.mobile.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belravel.common.android.onboarding.LegacyOnboardingConfig;
import com.belravel.common.android.onboarding.OnboardingPage.PageActionType;
import com.belravel.nba.mobile.application.IntegrationInitializer;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.gcm.RegistrationIntentService;
import com.belravel.nba.mobile.home.HomeScreenActivity;
import com.belravel.ru.bb.R;
import com.belravel.testsupport.Feeds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest
{
    /** The push state is the app's state for the tests that follow. */
    @After
    public void forgetPush()
    {
        BetterC2DMManager.REGISTRATION_KEY = null;
        BetterC2DMManager.HAS_ACKED = false;
    }

    @Test
    public void showsThePagesStillToComeAndRunsTheirActions()
    {
        Application app = RuntimeEnvironment.getApplication();
        Feeds.serve("onb");
        // These static fields can still hold values from an earlier test in the same run, so they
        // are cleared before the home screen reads them.
        BetterC2DMManager.REGISTRATION_KEY = null;
        BetterC2DMManager.HAS_ACKED = false;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        LegacyOnboardingConfig config = LegacyOnboardingConfig.getInstance();
        // config is the shared singleton the home screen fills; the condition holds once pages to
        // show have been loaded from the "onb" set.
        Feeds.await(config::hasOnBoardingPagesToShow);
        // Location is already allowed, so its page is left out.
        assertTrue(config.hasPage(PageActionType.PUSH));
        assertFalse(config.hasPage(PageActionType.LOCATION));

        // After the splash the home screen opens the onboarding.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        // The request code must be 44444 exactly. A plain startActivity would leave no
        // IntentForResult here, and the next line would fail.
        assertEquals(44444, opened.requestCode);
        assertEquals(OnboardingActivity.class.getName(), opened.intent.getComponent().getClassName());

        // The onboarding is built from the exact intent the home screen started, so whatever
        // extras that intent carries reach the activity.
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class, opened.intent).setup().get();
        Button button = activity.findViewById(R.id.next_button);
        // shown() reads the view from the resumed fragment, which is taken as the page on screen.
        assertEquals("Welcome", shown(activity, R.id.title));
        assertEquals("NEXT", button.getText().toString());
        button.performClick();
        assertEquals("Never miss a try", shown(activity, R.id.title));
        assertEquals("TURN ON", button.getText().toString());
        // The second tap, on "TURN ON", runs the push page's action.
        button.performClick();

        assertTrue(BetterC2DMManager.HAS_ACKED);
        // Registration is started as a service whose EXTRA_REGISTER flag is true.
        assertTrue(shadowOf(app).getNextStartedService().getBooleanExtra(RegistrationIntentService.EXTRA_REGISTER, false));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Every page has now been seen, so none remain to show.
        assertFalse(config.hasOnBoardingPagesToShow());

        // On the next start the pages seen stay away; the location page comes once location is off.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Running the initializer again with home as its context loads the config as a new start
        // would.
        new IntegrationInitializer().init(home);
        Feeds.await(() -> LegacyOnboardingConfig.getInstance().hasPage(PageActionType.LOCATION));
        // Exactly one page is left, the location page; the pages already seen stay out.
        assertEquals(1, LegacyOnboardingConfig.getInstance().getPagesToShow().size());
    }

    /**
     * Returns the text of the view with this id in the first resumed fragment, or null when no
     * fragment is resumed. A resumed page without that view throws a NullPointerException.
     */
    static String shown(FragmentActivity activity, int id)
    {
        for (Fragment page : activity.getSupportFragmentManager().getFragments())
        {
            if (page.isResumed())
                return ((TextView) page.getView().findViewById(id)).getText().toString();
        }
        return null;
    }
}
