/*
 * Opens ScrollablePlayerActivity against the "lead" feed set and checks its pages, the shown
 * player's details and stats, and the bio dialog. It then follows the link to Head to Head and
 * builds StatsTabActivity from it. The second test loads player "103" and checks that the spinner
 * is hidden once the title arrives, even though the pager has no pages. The page on screen is
 * found as the fragment whose view exists and whose menu is visible.
 */
package com.belravel.nba.mobile.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belravel.nba.mobile.leaders.LeaderPlayer;
import com.belravel.nba.mobile.leaders.LeadersActivity;
import com.belravel.nba.mobile.leaders.StatsTabActivity;
import com.belravel.ru.bb.R;
import com.belravel.testsupport.Feeds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScrollablePlayerActivityTest
{
    @Before
    public void serve()
    {
        Feeds.serve("lead");
    }

    @Test
    public void profileShowsPagesDetailsBioStatsAndOpensTheComparison()
    {
        ScrollablePlayerActivity activity = Robolectric.buildActivity(ScrollablePlayerActivity.class,
                ScrollablePlayerActivity.buildIntent(RuntimeEnvironment.getApplication(), "101")).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        Feeds.await(() -> pager.getAdapter() != null);
        assertEquals("Jan Botha", activity.getTitle().toString());
        // There are two pages, with "Pieter Steyn" at index 0 and the pager placed on index 1, not
        // 0.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Pieter Steyn", pager.getAdapter().getPageTitle(0));
        assertEquals(1, pager.getCurrentItem());

        View[] page = new View[1];
        Feeds.await(() ->
        {
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
            {
                // A ViewPager also creates its neighbouring pages with views, so menu visibility
                // is used to pick the current page; if several fragments match, the last one wins.
                if (f.getView() != null && f.isMenuVisible())
                    page[0] = f.getView();
            }
            // The condition holds only once the chosen page's name view shows "Jan Botha".
            return page[0] != null && "Jan Botha".equals(((TextView) page[0].findViewById(R.id.scrollable_player_name)).getText().toString());
        });
        assertEquals("Pretoria", ((TextView) page[0].findViewById(R.id.scrollable_player_birthplace)).getText().toString());
        // innerText joins every text in the stats container, so the checks below can match values,
        // labels and their order in one string.
        String stats = shadowOf((View) page[0].findViewById(R.id.scrollable_player_stats_container)).innerText();
        assertTrue(stats, stats.contains("PLAYER COMPARISON"));
        assertTrue(stats, stats.contains("Season"));
        // The (?s) flag lets the dot match line breaks, and the pattern requires these pairs in
        // this order: 12 Games, 9 Tries, 45 Points, 3 Assists.
        assertTrue(stats, stats.matches("(?s).*12.*Games.*9.*Tries.*45.*Points.*3.*Assists.*"));
        // " 5%" keeps its leading space, so it cannot match the end of a longer number such as
        // 45%.
        assertTrue(stats, stats.matches("(?s).*46%.*Tackles made.* 5%.*Lineouts won.*"));
        assertTrue(stats, stats.contains("70%") && stats.contains("Kicks"));
        // The text "Skipped" must not appear anywhere in the stats.
        assertTrue(stats, !stats.contains("Skipped"));

        page[0].findViewById(R.id.scrollable_player_bio_button).performClick();
        // getLatestDialog returns the dialog just shown by the bio button, and its title and
        // content are read from it.
        Dialog bio = ShadowDialog.getLatestDialog();
        assertEquals("Jan Botha", ((TextView) bio.findViewById(R.id.bio_title)).getText().toString());
        assertEquals("Fast wing from Pretoria.", ((TextView) bio.findViewById(R.id.bio_content)).getText().toString());
        bio.dismiss();

        // The compare button must open StatsTabActivity on tab 1 with EXTRA_SHOULD_LAUNCH_LIST set
        // and the player in the serializable "player" extra.
        page[0].findViewById(R.id.player_compare_p2_button).performClick();
        Intent compare = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatsTabActivity.class.getName(), compare.getComponent().getClassName());
        assertEquals(1, compare.getIntExtra(StatsTabActivity.EXTRA_SELECTED_TAB, 0));
        assertTrue(compare.getBooleanExtra(StatsTabActivity.EXTRA_SHOULD_LAUNCH_LIST, false));
        assertEquals("101", ((LeaderPlayer) compare.getSerializableExtra("player")).id);

        // Head to Head opens with this player in the first slot and the list for the second open.
        StatsTabActivity headToHead = Robolectric.buildActivity(StatsTabActivity.class, compare).setup().get();
        Feeds.await(() -> headToHead.findViewById(R.id.player_compare_p1_name) != null);
        assertEquals("Jan Botha", ((TextView) headToHead.findViewById(R.id.player_compare_p1_name)).getText().toString());
        // A list must have been started for a result right after the screen opened.
        Intent list = shadowOf(headToHead).getNextStartedActivityForResult().intent;
        assertEquals(LeadersActivity.class.getName(), list.getComponent().getClassName());
    }

    @Test
    public void theSpinnerGoesWhenThePlayerArrivesEvenWithoutPages()
    {
        ScrollablePlayerActivity activity = Robolectric.buildActivity(ScrollablePlayerActivity.class,
                ScrollablePlayerActivity.buildIntent(RuntimeEnvironment.getApplication(), "103")).setup().get();
        // getTitle() returns a CharSequence, which String.equals matches only when it is a String,
        // so it is converted first.
        Feeds.await(() -> "Sipho Nkosi".equals(String.valueOf(activity.getTitle())));
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
        // The spinner is GONE even though the pager has zero pages.
        assertEquals(View.GONE, activity.findViewById(R.id.loading_spinner).getVisibility());
    }
}
