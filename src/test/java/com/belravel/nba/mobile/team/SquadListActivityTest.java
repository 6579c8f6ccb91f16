/*
 * Runs SquadListActivity against the "team" documents. A ViewPager gets one tab per competition,
 * and each page is a RecyclerView of teams grouped under region headings. A click on a team opens
 * SquadActivity with that team's id. The second page's list comes from a request with comp=2, and
 * SquadListAdapter.setData replaces a page's list with a TeamList parsed straight from a document.
 * The page helper builds and lays out a page so that its rows exist for Feeds.texts.
 */
package com.belravel.nba.mobile.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.adapter.SquadListAdapter;
import com.belravel.nba.mobile.data.TeamList;
import com.belravel.ru.bb.R;
import com.belravel.testsupport.Feeds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class SquadListActivityTest
{
    @Test
    public void listsTheTeamsOfEachCompetitionAndOpensATeam()
    {
        FeedServer feed = Feeds.serve("team");
        SquadListActivity activity = Robolectric.buildActivity(SquadListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SquadListActivity.class)).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // The pager gets its adapter only after the competition list has loaded, so the test waits
        // for that first.
        Feeds.await(() -> pager.getAdapter() != null);
        assertEquals(Arrays.asList("Currie Cup", "Super Rugby"), Feeds.texts(activity.findViewById(R.id.sliding_tabs)));

        RecyclerView first = page(activity, 0);
        assertEquals(Arrays.asList("Select your favourite squad to personalise your experience.", "North", "Blue Bulls",
                "Lions", "South", "Western Province"), Feeds.texts(first));
        ((View) Feeds.find(first, "Lions").getParent()).performClick();
        Intent team = shadowOf(activity).getNextStartedActivity();
        assertEquals(SquadActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("14", team.getStringExtra(SquadActivity.TEAM_ID));

        // Passing false switches pages without the scroll animation.
        pager.setCurrentItem(1, false);
        // The second page's adapter appears only once its own list document has arrived, hence a
        // second await.
        Feeds.await(() -> page(activity, 1).getAdapter() != null);
        assertTrue(feed.requests().toString().contains("GET /Teams/List?comp=2"));
        assertEquals(Arrays.asList("Select your favourite squad to personalise your experience.", "Africa", "Bulls",
                "Stormers"), Feeds.texts(page(activity, 1)));
    }

    @Test
    public void newDataForAListShowsItsTeams()
    {
        Feeds.serve("team");
        SquadListActivity activity = Robolectric.buildActivity(SquadListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SquadListActivity.class)).setup().get();
        Feeds.await(() -> ((ViewPager) activity.findViewById(R.id.pager)).getAdapter() != null);
        RecyclerView first = page(activity, 0);
        ((SquadListAdapter) first.getAdapter()).setData(new TeamList(NodeFactory.nodeFromStream(
                getClass().getClassLoader().getResourceAsStream("feeds/team/Teams/List@comp=2.xml"))));
        // A RecyclerView binds rows only during layout, so the new data is visible to texts only
        // after this fresh layout.
        Feeds.layout(first, 800);
        assertEquals(Arrays.asList("Select your favourite squad to personalise your experience.", "Africa", "Bulls",
                "Stormers"), Feeds.texts(first));
    }

    /**
     * Gives the RecyclerView of the page at position, laid out and ready to have its texts read.
     */
    private static RecyclerView page(SquadListActivity activity, int position)
    {
        // Idling first runs pending fragment work, so the page's fragment has a view when it is
        // asked for.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.pager);
        // instantiateItem returns the page's fragment, and its root view is cast to RecyclerView;
        // a page with a different root would throw ClassCastException here.
        RecyclerView list = (RecyclerView) ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
        // A RecyclerView creates rows only during layout, so the page is laid out 480 by 800 px
        // before it is returned.
        Feeds.layout(list, 800);
        return list;
    }
}
