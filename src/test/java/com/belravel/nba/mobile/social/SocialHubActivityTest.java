/*
 * Drives SocialHubActivity against the "social" feed, with tweets preloaded by SocialViews. It
 * checks one pager tab per social item, the timeline list in each page, the error dialog for an
 * item without tweets, and how a Like that needs authorisation goes through the hub's
 * TwitterAuthClient. setUp waits for the pager adapter because the feed loads asynchronously.
 * page() selects a tab, drains the main looper and lays out that page's list before a test reads
 * it.
 */
package com.belravel.nba.mobile.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.belravel.ru.bb.R;
import com.belravel.testsupport.Feeds;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.Timeline;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SocialHubActivityTest
{
    private SocialHubActivity hub;
    private ViewPager pager;

    @Before
    public void setUp()
    {
        // Runs before the activity is built, so the timelines find their tweets and no session is
        // active.
        SocialViews.init();
        Feeds.serve("social");
        hub = Robolectric.buildActivity(SocialHubActivity.class,
                SocialHubActivity.buildIntent(RuntimeEnvironment.getApplication())).setup().get();
        pager = hub.findViewById(R.id.view_pager);
        // Tests touch the pager only after its adapter exists.
        Feeds.await(() -> pager.getAdapter() != null);
    }

    @Test
    public void showsOneTabPerItemEachWithItsTimeline()
    {
        assertEquals(Arrays.asList("News", "Bulls", "Squad", "Moments"), Feeds.texts(hub.findViewById(R.id.sliding_tabs)));
        // Each page shows its one tweet followed by the row's Like label.
        assertEquals(Arrays.asList("Loftus is sold out", "Like"), Feeds.texts(page(0)));
        assertEquals(Arrays.asList("Bulls beat the Lions", "Like"), Feeds.texts(page(1)));
        assertEquals(Arrays.asList("Training at ten", "Like"), Feeds.texts(page(2)));
    }

    @Test
    public void anItemWithoutTimelineShowsTheErrorDialog()
    {
        // SocialViews keeps tweets for only three sources, so the fourth page's list stays empty
        // and an "Error" dialog is the latest one shown.
        ListView moments = page(3);
        assertEquals(0, moments.getCount());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void aLikeRefusedForWantOfAuthorisationAsksTheHubsClientWhichGetsTheResults()
    {
        // calls[0] counts authorize calls and calls[1] records the request code passed to the
        // client's onActivityResult; an array lets the anonymous class write to them.
        final int[] calls = {0, 0};
        hub.setAuthClient(new TwitterAuthClient()
        {
            @Override
            public void authorize(Activity activity, Callback<TwitterSession> callback)
            {
                calls[0]++;
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data)
            {
                calls[1] = requestCode;
            }
        });
        // SocialViews.init cleared the active session, so this Like has no authorisation and must
        // call authorize exactly once.
        Feeds.find(page(1), "Like").performClick();
        assertEquals(1, calls[0]);
        // The hub passes results on to the client given through setAuthClient, with the request
        // code 140 unchanged.
        hub.onActivityResult(140, Activity.RESULT_OK, null);
        assertEquals(140, calls[1]);
    }

    private ListView page(int position)
    {
        // Jumps without smooth scrolling, then idles the looper so the fragment for that position
        // is attached.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // "android:switcher:<pagerId>:<position>" is the tag FragmentPagerAdapter gives its page
        // fragments.
        ListView list = hub.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView()
                .findViewById(R.id.twitter_kit_list_view);
        // The list is laid out at 800 px so its rows exist as children before their texts are
        // read.
        Feeds.layout(list, 800);
        return list;
    }
}
