/*
 * StandingsActivity hosts a StandingsFragment found through the platform fragment manager, with
 * league, division and conference frames. The tests check that one /Standings request fills the
 * frames, that the left and center segments switch between the division and conference frames,
 * that recreating the activity keeps the tables without fetching again, and that
 * dispatchLoadersRefresh replaces the tables rather than adding to them. frame() looks up a view
 * inside that fragment.
 */
package com.belravel.nba.mobile.standings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.belravel.ru.bb.R;
import com.belravel.testsupport.Feeds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class StandingsActivityTest
{
    private static View frame(StandingsActivity activity, int id)
    {
        // The fragment lives in the platform fragment manager, not the support one.
        return activity.getFragmentManager().findFragmentById(R.id.standings_fragment).getView().findViewById(id);
    }

    @Test
    public void showsTheTablesAndTheSegmentsSwitchThemAndARotationKeepsThem()
    {
        FeedServer feed = Feeds.serve("fix");
        ActivityController<StandingsActivity> controller = Robolectric.buildActivity(StandingsActivity.class).setup();
        StandingsActivity activity = controller.get();
        // Waits until the league frame holds exactly one table.
        Feeds.await(() -> frame(activity, R.id.league_frame).getRootView() != null
                && ((ViewGroup) frame(activity, R.id.league_frame)).getChildCount() == 1);
        // The loading spinner is hidden once the tables are in.
        assertEquals(View.GONE, activity.findViewById(R.id.loading_spinner).getVisibility());
        assertEquals(1, ((ViewGroup) frame(activity, R.id.division_frame)).getChildCount());
        assertEquals(2, ((ViewGroup) frame(activity, R.id.conference_frame)).getChildCount());
        assertTrue(Feeds.texts(frame(activity, R.id.league_frame)).containsAll(Arrays.asList("Super Rugby", "Chiefs", "WWL")));
        assertEquals(View.VISIBLE, frame(activity, R.id.division_frame).getVisibility());
        assertEquals(View.GONE, frame(activity, R.id.conference_frame).getVisibility());
        View left = activity.findViewById(R.id.standings_segmented_left);
        View center = activity.findViewById(R.id.standings_segmented_center);
        assertTrue(left.isSelected());
        // Only two segments are in use here; the right one stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.standings_segmented_right).getVisibility());

        // Clicking center selects it, deselects left, hides the division frame and shows the
        // conference frame.
        center.performClick();
        assertTrue(center.isSelected() && !left.isSelected());
        assertEquals(View.GONE, frame(activity, R.id.division_frame).getVisibility());
        assertEquals(View.VISIBLE, frame(activity, R.id.conference_frame).getVisibility());

        // recreate stands for a rotation: the new instance must show the same tables.
        controller.recreate();
        StandingsActivity rotated = controller.get();
        Feeds.await(() -> ((ViewGroup) frame(rotated, R.id.league_frame)).getChildCount() == 1);
        // Still one /Standings request after recreation, so the data is kept rather than fetched
        // again.
        assertEquals(1, Feeds.count(feed, "/Standings"));
        assertEquals(2, ((ViewGroup) frame(rotated, R.id.conference_frame)).getChildCount());
    }

    @Test
    public void aRefreshReplacesTheTables()
    {
        FeedServer feed = Feeds.serve("fix");
        StandingsActivity activity = Robolectric.buildActivity(StandingsActivity.class).setup().get();
        StandingsFragment fragment = (StandingsFragment) activity.getFragmentManager().findFragmentById(R.id.standings_fragment);
        Feeds.await(() -> ((ViewGroup) frame(activity, R.id.league_frame)).getChildCount() == 1);
        // Forces a reload; the wait ends once a second request was made and loading has finished.
        fragment.dispatchLoadersRefresh(true);
        Feeds.await(() -> Feeds.count(feed, "/Standings") == 2 && !fragment.isLoading());
        // One league table and two conference tables, not twice that, so the refresh replaced the
        // old tables.
        assertEquals(1, ((ViewGroup) frame(activity, R.id.league_frame)).getChildCount());
        assertEquals(2, ((ViewGroup) frame(activity, R.id.conference_frame)).getChildCount());
    }
}
