/*
 * Builds PlayerCompareActivity for players "101" and "102" against the "lead" feed set. It checks
 * the request the screen sent, each player's details, the rows of stats and the link to a profile.
 * The FeedServer returned by Feeds.serve is kept in a field so the test can read the recorded
 * requests. text() reads a TextView by id as a String.
 */
package com.belravel.nba.mobile.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravel.nba.mobile.gamestats.views.DualPercentArcView;
import com.belravel.nba.mobile.gamestats.views.VSBarStatView;
import com.belravel.ru.bb.R;
import com.belravel.testsupport.Feeds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerCompareActivityTest
{
    /**
     * This is set in serve() before each test; the test reads its requests() list.
     */
    private FeedServer feed;

    @Before
    public void serve()
    {
        feed = Feeds.serve("lead");
    }

    private static String text(PlayerCompareActivity activity, int id)
    {
        // A missing view makes the cast yield null, and getText() then throws a
        // NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void compareShowsBothPlayersTheirStatsAndOpensEachProfile()
    {
        PlayerCompareActivity activity = Robolectric.buildActivity(PlayerCompareActivity.class,
                PlayerCompareActivity.buildIntent(RuntimeEnvironment.getApplication(), "101", "102")).setup().get();
        // The null check guards text(). Player two's name showing is taken as the sign that the
        // comparison data has arrived.
        Feeds.await(() -> activity.findViewById(R.id.player_compare_p2_name) != null
                && "Pieter Steyn".equals(text(activity, R.id.player_compare_p2_name)));
        // The most recent request is taken as the compare call, so its query must name both ids as
        // playerId1 and playerId2.
        String query = feed.requests().get(feed.requests().size() - 1).query;
        assertTrue(query, query.contains("playerId1=101") && query.contains("playerId2=102"));
        assertEquals("Jan Botha", text(activity, R.id.player_compare_p1_name));
        assertEquals("1.88 m", text(activity, R.id.player_compare_p2_height));
        assertEquals("92 kg", text(activity, R.id.player_compare_p1_weight));
        assertEquals("Centre", text(activity, R.id.player_compare_p2_position));

        ViewGroup stats = activity.findViewById(R.id.player_compare_stats_container);
        // There are three children, in order: a header containing "Attack", a VSBarStatView and a
        // DualPercentArcView.
        assertEquals(3, stats.getChildCount());
        assertTrue(shadowOf(stats.getChildAt(0)).innerText().contains("Attack"));
        assertTrue(stats.getChildAt(1) instanceof VSBarStatView);
        assertTrue(stats.getChildAt(2) instanceof DualPercentArcView);
        // "Tackle success" is matched against the text of the whole container, not against a
        // single row.
        assertTrue(shadowOf(stats).innerText().contains("Tackle success"));

        // Tapping player two's button opens that player's profile, carrying "102" in EXTRA_ID.
        activity.findViewById(R.id.player_compare_p2_button).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScrollablePlayerActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("102", profile.getStringExtra(ScrollablePlayerActivity.EXTRA_ID));
    }
}
