/*
 * Tests the home screen's splash timeout and its card auto-refresh by advancing the main looper's
 * clock with Robolectric instead of waiting in real time. The tests share static flags. Setup
 * turns off notifications and the rate prompt, each test turns off onboarding, and the after-hook
 * switches all three back on so later tests see them enabled.
 */
package com.belravel.common.android.ui.menu;

import android.os.Looper;
import android.view.View;

import com.belravel.common.android.R;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.nba.mobile.home.HomeScreenActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.testsupport.Feeds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import feedserver.FeedServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The splash and the auto refresh of the menu screens, on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreenTimingTest
{
    @Before
    public void quietHome()
    {
        NavigationManager.exit();
        Config.NOTIFICATIONS_ENABLED = false;
        Config.RATE_APP_PROMPT_ENABLED = false;
    }

    @After
    public void restore()
    {
        // All three flags are static and outlive this test class, so they are restored whatever
        // the test did.
        YinzMenuActivity.ONBOARDING_ENABLED = true;
        Config.NOTIFICATIONS_ENABLED = true;
        Config.RATE_APP_PROMPT_ENABLED = true;
    }

    /**
     * Moves the main looper's clock forward by millis and runs every task that falls due, so
     * postDelayed timers fire without real waiting; pass(0) runs only tasks that are already due.
     */
    private static void pass(long millis)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void withoutOnboardingTheBaseHidesTheSplashWhenItsTimeIsUp()
    {
        YinzMenuActivity.ONBOARDING_ENABLED = false;
        Feeds.serve("framework");
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        View splash = home.findViewById(R.id.splash_frame);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // Advancing exactly SPLASH_MILLIS must be enough for the splash to be hidden.
        pass(YinzMenuActivity.SPLASH_MILLIS);
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void theHomeScreenReloadsItsCardsWhileItIsShownAndStopsWhenPaused()
    {
        YinzMenuActivity.ONBOARDING_ENABLED = false;
        final FeedServer feed = Feeds.serve("framework");
        ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class).setup();
        // The first card load comes from opening the screen; a count of 1 is the baseline for the
        // refresh check.
        Feeds.await(() -> Feeds.count(feed, "/cards/Cards/Home") == 1);

        // One refresh interval later, exactly one more card request is expected.
        pass(YinzMenuActivity.AUTO_REFRESH_MILLIS);
        Feeds.await(() -> Feeds.count(feed, "/cards/Cards/Home") == 2);

        home.pause();
        // After pause, three intervals pass; if the timer were still running, this would add up to
        // three more requests.
        pass(3 * YinzMenuActivity.AUTO_REFRESH_MILLIS);
        try
        {
            // A short real wait lets work that isn't driven by the fake clock finish; pass(0) then
            // runs anything it posted, so a late reload would still show in the final count.
            Thread.sleep(500);
        } catch (InterruptedException e)
        {
            throw new AssertionError(e);
        }
        pass(0);
        assertEquals(2, Feeds.count(feed, "/cards/Cards/Home"));
    }
}
