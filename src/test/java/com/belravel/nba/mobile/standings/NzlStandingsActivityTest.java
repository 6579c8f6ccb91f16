/*
 * Opens NzlStandingsActivity through StandingsResolver for a link and waits until the visible
 * page's standings container has tables. The tests check one pager tab per competition opening on
 * the current one with the current season selected, one table per conference with a divider and a
 * bold client row, a fresh request when another season is picked, and a single page without a
 * season spinner when the feed has no seasons. tables() finds the container in the fragment marked
 * user-visible and returns null until one has a view.
 */
package com.belravel.nba.mobile.standings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.resolvers.StandingsResolver;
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
public class NzlStandingsActivityTest
{
    private FeedServer feed;
    private NzlStandingsActivity activity;

    private void open(String area, String link)
    {
        // The area string picks which served feed answers, which lets the last test use a feed
        // without seasons.
        feed = Feeds.serve(area);
        activity = Robolectric.buildActivity(NzlStandingsActivity.class,
                new StandingsResolver().resolve(new YCUrl(link), RuntimeEnvironment.getApplication())).setup().get();
        // tables() is checked for null first because no page fragment may have a view yet.
        Feeds.await(() -> tables() != null && tables().getChildCount() > 0);
    }

    private ViewGroup tables()
    {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
        {
            // The pager's adapter marks only the current page user-visible, so off-screen pages
            // are skipped.
            if (f.getUserVisibleHint() && f.getView() != null)
                return f.getView().findViewById(R.id.standings_container);
        }
        return null;
    }

    @Test
    public void aTabPerCompetitionOpensOnTheCurrentOneWithATablePerConference()
    {
        open("fix", "yc://feature/STAND?title=Ladders");
        // The title query parameter becomes the screen title; without it, as in the season test,
        // the title is "STANDINGS".
        assertEquals("Ladders", activity.getTitle().toString());
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Super Rugby", pager.getAdapter().getPageTitle(0));
        // Of two competitions the current one is the second, so the pager opens at index 1.
        assertEquals(1, pager.getCurrentItem());
        Spinner spinner = activity.findViewById(R.id.fixture_year_spinner);
        assertEquals("2026", spinner.getSelectedItem());
        // Accepts the query parameters in either order, as long as compId is c2 and the season
        // 2026; the request list is the failure message.
        assertTrue(feed.requests().toString(), feed.requests().toString().matches(".*/Standings\\?(compId=c2&seasonStartYear=2026|seasonStartYear=2026&compId=c2).*"));

        ViewGroup tables = tables();
        assertEquals(2, tables.getChildCount());
        Feeds.layout(tables, 1600);
        // Texts read column by column: the team column with its header, then P, then Pts, each
        // header followed by one value per team.
        assertEquals(Arrays.asList("Team", "Chiefs", "Blues", "P", "3", "3", "Pts", "10", "6"), Feeds.texts(tables.getChildAt(0)));
        ViewGroup firstColumn = (ViewGroup) ((ViewGroup) tables.getChildAt(0).findViewById(R.id.standings_frame)).getChildAt(0);
        // Child 0 is the header, so child 1 is the first team, whose background is the divider
        // layer; child 2 has no background.
        assertTrue("the divider follows the first team", firstColumn.getChildAt(1).getBackground() instanceof LayerDrawable);
        assertNull(firstColumn.getChildAt(2).getBackground());
        assertEquals(Typeface.BOLD, Feeds.find(tables.getChildAt(0), "Blues").getTypeface().getStyle());
    }

    @Test
    public void aSeasonPickReloadsWithThatSeason()
    {
        open("fix", "yc://feature/STAND");
        assertEquals("STANDINGS", activity.getTitle().toString());
        Spinner spinner = activity.findViewById(R.id.fixture_year_spinner);
        // Index 1 selects 2025, as the awaited request shows.
        spinner.setSelection(1);
        // Laying out the window lets the spinner deliver its selection, which triggers the reload.
        Feeds.layout(activity.getWindow().getDecorView(), 800);
        Feeds.await(() -> feed.requests().toString().contains("GET /Standings?compId=c2&seasonStartYear=2025"));
    }

    @Test
    public void withoutASeasonFilterOnePageShowsAll()
    {
        open("fix/noseason", "yc://feature/STAND");
        assertEquals(View.GONE, activity.findViewById(R.id.fixture_year_spinner).getVisibility());
        // Without seasons one page sits directly in the container, and it holds one table.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.container)).getChildCount());
        assertEquals(1, tables().getChildCount());
    }
}
