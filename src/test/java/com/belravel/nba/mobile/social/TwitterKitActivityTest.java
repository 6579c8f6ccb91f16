/*
 * Covers TwitterKitActivity opened in two ways. From a feature link, its group parameter leads to
 * a /config/Social request to the feed. From a TwitterKitData document in the intent, the third
 * test shows no config request is made. The tests check the default timeline, the accounts spinner
 * switching timelines, the Default item choosing the first pick under a fixed "Twitter" title, the
 * spinner hidden for a single item, and a composed tweet whose completion is counted in
 * loyalty_actions. SocialViews.init runs first, so each timeline source holds one known tweet.
 */
package com.belravel.nba.mobile.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.social.hub.TwitterKitData;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.ru.bb.R;
import com.belravel.testsupport.Feeds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class TwitterKitActivityTest
{
    private FeedServer feed;

    @Before
    public void setUp()
    {
        SocialViews.init();
        feed = Feeds.serve("social");
    }

    @Test
    public void showsTheDefaultTimelineAndTheAccountPicker()
    {
        Context app = RuntimeEnvironment.getApplication();
        TwitterKitActivity activity = Robolectric.buildActivity(TwitterKitActivity.class,
                new Intent(app, TwitterKitActivity.class).putExtra(YinzMenuActivity.EXTRA_YCURL, "yc://feature/TWITTER?group=bulls")).setup().get();
        ListView list = activity.findViewById(R.id.twitter_kit_list_view);
        Feeds.await(() -> list.getAdapter() != null);
        // The group value from the link is sent as the query of the config request.
        assertTrue(feed.requests().toString().contains("GET /config/Social?group=bulls"));
        Feeds.layout(list, 800);
        assertEquals(Arrays.asList("Loftus is sold out", "Like"), Feeds.texts(list));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.spinner_frame).getVisibility());
        Spinner accounts = activity.findViewById(R.id.accounts_spinner);
        assertEquals(4, accounts.getCount());
        // Calls the selection listener directly for position 2, which maps to the squad list
        // source and its "Training at ten" tweet.
        accounts.getOnItemSelectedListener().onItemSelected(accounts, null, 2, 2);
        // Lays the list out again so its children reflect the newly chosen timeline.
        Feeds.layout(list, 800);
        assertEquals(Arrays.asList("Training at ten", "Like"), Feeds.texts(list));
    }

    /** Opens the screen on the social document given in its intent. */
    private static TwitterKitActivity open(String social)
    {
        // The parsed document goes in as the TWITTER_KIT_DATA extra, so the activity takes its
        // items from the intent rather than from a link.
        TwitterKitData data = new TwitterKitData(NodeFactory.nodeFromString(social));
        Context app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(TwitterKitActivity.class,
                new Intent(app, TwitterKitActivity.class).putExtra(TwitterKitActivity.TWITTER_KIT_DATA, data)).setup().get();
    }

    @Test
    public void theDefaultAccountStaysTheFeedAndThePickersChoiceUnderTheTwitterTitle()
    {
        TwitterKitActivity activity = open("<Social><Item Title=\"News\" Type=\"COLLECTION\" Query=\"5394878324\"/>"
                + "<Item Title=\"Squad\" Type=\"LIST\" ListSlug=\"squad\" Owner=\"BlueBulls\" Default=\"true\"/>"
                + "<Item Title=\"Bulls\" Type=\"SEARCH\" Query=\"#BlueBulls\"/></Social>");
        // Idling the main looper lets posted UI work finish before the title and spinner are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Twitter", activity.getSupportActionBar().getTitle().toString());
        // Worked: Default="true" sits on the second item, Squad, so the spinner starts at index 1
        // and the list shows that source's tweet.
        assertEquals(1, ((Spinner) activity.findViewById(R.id.accounts_spinner)).getSelectedItemPosition());
        ListView list = activity.findViewById(R.id.twitter_kit_list_view);
        Feeds.layout(list, 800);
        assertEquals(Arrays.asList("Training at ten", "Like"), Feeds.texts(list));
    }

    @Test
    public void composesWithTheDocumentsTextAndCountsACompletedTweet()
    {
        TwitterKitActivity activity = open("<Social><ComposeText>Go Bulls!</ComposeText><Item Title=\"Bulls\" Type=\"SEARCH\" Query=\"#BlueBulls\"/></Social>");
        Context app = RuntimeEnvironment.getApplication();
        // With only one item, the account picker frame stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.spinner_frame).getVisibility());
        assertFalse(feed.requests().toString().contains("/config/Social"));

        ((View) activity.findViewById(R.id.view_button_titlebar_icon).getParent()).performClick();
        // The title-bar icon's parent acts as the compose button and starts ACTION_SEND for a
        // result, carrying the document's ComposeText.
        ShadowActivity.IntentForResult composer = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_SEND, composer.intent.getAction());
        assertEquals("Go Bulls!", composer.intent.getStringExtra(Intent.EXTRA_TEXT));

        // Returning RESULT_OK for that same intent counts one completed TWEET once the looper
        // runs.
        shadowOf(activity).receiveResult(composer.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, app.getSharedPreferences("loyalty_actions", Context.MODE_PRIVATE).getInt("TWEET", 0));
    }
}
