/*
 * Checks the leaders tab of StatsTabActivity under Robolectric. Before each test the "lead" feed
 * set is served and LeadersResolver is registered. The first test walks the activity's fragments
 * to reach the competition pager inside LeagueLeadersPreviewFilterFragment, then the card list of
 * the "currie" page. It reads the first card's text and taps the card to check the LeadersActivity
 * intent it starts. The second test serves "lead-nofilters" and checks that the competition pager
 * ends with no pages.
 */
package com.belravel.nba.mobile.leaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belravel.nba.mobile.resolvers.LeadersResolver;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.ru.bb.R;
import com.belravel.testsupport.Feeds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatsTabActivityTest
{
    @Before
    public void serve()
    {
        Feeds.serve("lead");
        // As IntegrationInitializer does, so the cards' LEADERS links resolve.
        YCUrlResolver.get().addOrOverrideFeatureResolver(new LeadersResolver());
    }

    @Test
    public void leadersTabShowsOneCompetitionPerTabWithSectionCardsThatOpenTheirLink()
    {
        StatsTabActivity activity = Robolectric.buildActivity(StatsTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StatsTabActivity.class)).setup().get();
        ViewPager tabs = activity.findViewById(R.id.tab_segmented_pager);
        // The screen opens on the first tab, index 0; index 1 is the Head to Head tab.
        assertEquals(0, tabs.getCurrentItem());
        assertEquals("Head to Head", tabs.getAdapter().getPageTitle(1));

        // A one-element array lets the lambda below hand the found list back, since a lambda can
        // only capture effectively final locals.
        RecyclerView[] cards = new RecyclerView[1];
        Feeds.await(() ->
        {
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
            {
                if (f instanceof LeagueLeadersPreviewFilterFragment && f.getView() != null)
                {
                    ViewPager competitions = f.getView().findViewById(R.id.pager);
                    // A null adapter means the competitions have not been set yet, so the
                    // condition returns false instead of reaching the asserts below.
                    if (competitions.getAdapter() == null)
                        return false;
                    assertEquals(2, competitions.getAdapter().getCount());
                    assertEquals("Super Rugby", competitions.getAdapter().getPageTitle(0));
                    // There are two competitions, with "Super Rugby" at index 0 and the pager
                    // placed on index 1, so the second competition is selected first.
                    assertEquals(1, competitions.getCurrentItem());
                    for (Fragment page : f.getChildFragmentManager().getFragments())
                    {
                        // Only the child page whose ARG_COMP_ID argument is "currie" and whose
                        // view exists is used; every other page is skipped.
                        if ("currie".equals(page.getArguments().getString(LeagueLeadersPreviewFragment.ARG_COMP_ID)) && page.getView() != null)
                            cards[0] = page.getView().findViewById(R.id.league_leaders_layout_root);
                    }
                }
            }
            // This is true only once the card list exists and holds at least one card, so
            // getChildAt(0) below has a card to return.
            return cards[0] != null && cards[0].getChildCount() > 0;
        });
        View card = cards[0].getChildAt(0);
        // innerText joins the text of the card's views into one string, so the checks below match
        // substrings rather than single views.
        String text = shadowOf(card).innerText();
        assertTrue(text, text.contains("Most tries"));
        // The "1. " and "2. " rank prefixes are checked alongside the names, so the ranks must be
        // shown as well as the players.
        assertTrue(text, text.contains("1. ") && text.contains("Jan Botha") && text.contains("Wing"));
        assertTrue(text, text.contains("2. ") && text.contains("Pieter Steyn"));
        assertTrue(text, text.contains("Full list"));

        // Tapping the player item container starts LeadersActivity; the started intent is read
        // back from the activity's shadow.
        card.findViewById(R.id.leader_player_item_container).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeadersActivity.class.getName(), opened.getComponent().getClassName());
        // The extras must carry team "5", category "tries" and the analytics string taken from the
        // app's resources.
        assertEquals("5", opened.getStringExtra("team_id"));
        assertEquals("tries", opened.getStringExtra(LeadersActivity.EXTRA_CATEGORY));
        assertEquals(activity.getString(R.string.analytics_res_major_stats_leaders_list), opened.getStringExtra(LeadersActivity.EXTRA_MAJOR));
    }

    @Test
    public void leadersWithoutCompetitionFiltersShowNoCompetitionTabs()
    {
        // The "lead-nofilters" set is served here, after serve() has already served "lead".
        Feeds.serve("lead-nofilters");
        StatsTabActivity activity = Robolectric.buildActivity(StatsTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StatsTabActivity.class)).setup().get();
        ViewPager[] competitions = new ViewPager[1];
        Feeds.await(() ->
        {
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
            {
                if (f instanceof LeagueLeadersPreviewFilterFragment && f.getView() != null)
                    competitions[0] = f.getView().findViewById(R.id.pager);
            }
            // This ends once the filter fragment's pager exists and has an adapter, even an empty
            // one.
            return competitions[0] != null && competitions[0].getAdapter() != null;
        });
        Feeds.layout(competitions[0], 600);
        // Without competition filters the adapter holds zero pages, so no competition tabs are
        // shown.
        assertEquals(0, competitions[0].getAdapter().getCount());
    }
}
