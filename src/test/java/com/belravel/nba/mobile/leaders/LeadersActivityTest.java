/*
 * Tests the leaders screen against the "lead" feeds, which are served before each test. They cover
 * one tab per filter item, row content, search, opening a profile, a page document without
 * sections, a document without filters, the unavailable state, and a return mode that gives back
 * the tapped player as the result. The list helper polls the fragment manager for the page whose
 * ARG_ID argument matches and returns its RecyclerView only once that page has the expected number
 * of players and has laid out rows. loadFailed looks in Robolectric's captured log, which lets a
 * wait stop on a load error instead of running until it times out.
 */
package com.belravel.nba.mobile.leaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belravel.nba.mobile.player.ScrollablePlayerActivity;
import com.belravel.ru.bb.R;
import com.belravel.testsupport.Feeds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LeadersActivityTest
{
    @Before
    public void serve()
    {
        Feeds.serve("lead");
    }

    static LeadersActivity start(Intent intent)
    {
        // setup() runs the activity through resume, so the feed requests are already under way
        // when this returns.
        return Robolectric.buildActivity(LeadersActivity.class, intent).setup().get();
    }

    /** The list of the page whose filter item is itemId, once its players are in. */
    static RecyclerView list(LeadersActivity activity, String itemId, int players)
    {
        // A one-slot array, so the polling lambda can hand back what it finds.
        RecyclerView[] found = new RecyclerView[1];
        Feeds.await(() ->
        {
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
            {
                if (f.getView() != null && itemId.equals(f.getArguments().getString(LeadersFragment.ARG_ID)))
                    found[0] = f.getView().findViewById(R.id.leaders_recycler_view);
            }
            // Requires laid-out children as well as the count, so findViewHolderForAdapterPosition
            // returns holders for the rows checked afterwards.
            return found[0] != null && found[0].getAdapter().getItemCount() == players && found[0].getChildCount() > 0;
        });
        return found[0];
    }

    @Test
    public void leadersShowOneTabPerItemListSearchAndOpenTheProfile()
    {
        LeadersActivity activity = start(LeadersActivity.buildIntent(RuntimeEnvironment.getApplication(), "5"));
        ViewPager pager = activity.findViewById(R.id.pager);
        Feeds.await(() -> pager.getAdapter() != null);
        assertEquals("Bulls Leaders", activity.getTitle().toString());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Points", pager.getAdapter().getPageTitle(0));
        // The pager opens on the second tab, which is the "tries" page the next line reads.
        assertEquals(1, pager.getCurrentItem());

        RecyclerView list = list(activity, "tries", 3);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(shadowOf(row).innerText().contains("Jan Botha"));
        assertTrue(shadowOf(row).innerText().contains("TRIES 9"));
        assertTrue(shadowOf(row).innerText().contains("GAMES 12"));
        // Pieter Steyn has no second value, so only his first stat shows.
        assertTrue(shadowOf(list.findViewHolderForAdapterPosition(1).itemView).innerText().contains("TRIES 6"));
        // The second row has no second value, so only its first stat label is shown.
        assertTrue(!shadowOf(list.findViewHolderForAdapterPosition(1).itemView).innerText().contains("GAMES"));

        ((EditText) ((View) list.getParent()).findViewById(R.id.score_search_box)).setText("STEYN");
        assertEquals(1, list.getAdapter().getItemViewType(0));
        assertEquals(0, list.getAdapter().getItemViewType(1));
        assertEquals(1, list.getAdapter().getItemViewType(2));

        // After the search the rows are laid out again, so the test waits for position 1 to have a
        // holder before tapping it.
        Feeds.await(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScrollablePlayerActivity.class.getName(), opened.getComponent().getClassName());
        // The row at position 1 opens the player profile with id "102".
        assertEquals("102", opened.getStringExtra(ScrollablePlayerActivity.EXTRA_ID));
    }

    private static boolean loadFailed()
    {
        // True once any message logged under this tag starts with "Loading failed".
        return ShadowLog.getLogsForTag("Yinz").stream().anyMatch(l -> l.msg.startsWith("Loading failed"));
    }

    @Test
    public void aPageWhoseDocumentHasNoSectionsListsNobody()
    {
        // The "points" page (next to the current "tries" one) gets a document without sections.
        LeadersActivity activity = start(LeadersActivity.buildIntent(RuntimeEnvironment.getApplication(), "5"));
        RecyclerView[] page = new RecyclerView[1];
        Feeds.await(() ->
        {
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
            {
                if (f.getView() != null && "points".equals(f.getArguments().getString(LeadersFragment.ARG_ID)))
                    page[0] = f.getView().findViewById(R.id.leaders_recycler_view);
            }
            // Stops either when the adapter has player data or when a load failure is logged; the
            // next assertion then tells the two apart, and the page must end up with zero rows.
            return page[0] != null && (((LeadersRecyclerViewAdapter) page[0].getAdapter()).playersData != null || loadFailed());
        });
        assertTrue(!loadFailed());
        assertEquals(0, page[0].getAdapter().getItemCount());
    }

    @Test
    public void leadersWithoutFiltersShowNoTabs()
    {
        // The document for category "tries" has players but no filters.
        LeadersActivity activity = start(LeadersActivity.buildIntent(RuntimeEnvironment.getApplication(), "5", "", "tries", null));
        ViewPager pager = activity.findViewById(R.id.pager);
        Feeds.await(() -> pager.getAdapter() != null);
        Feeds.layout(pager, 600);
        assertEquals(0, pager.getAdapter().getCount());
    }

    @Test
    public void withoutPlayersTheUnavailableTextShows()
    {
        LeadersActivity activity = start(LeadersActivity.buildIntent(RuntimeEnvironment.getApplication(), "6"));
        TextView unavailable = activity.findViewById(R.id.unavailable_text);
        // The feed for "6" has no players, so the unavailable text appears and the leaders view is
        // hidden.
        Feeds.await(() -> unavailable.getVisibility() == View.VISIBLE);
        assertEquals("No leaders yet this season", unavailable.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.leaders_view).getVisibility());
        assertEquals("PLAYERS", activity.getTitle().toString());
    }

    @Test
    public void inReturnModeATapReturnsThePlayer()
    {
        // The final true turns on return mode, in which a tap sets the result instead of opening a
        // profile.
        Intent intent = LeadersActivity.buildIntent(RuntimeEnvironment.getApplication(), "", "-1", "", "H2H",
                "/Stats/SquadTeamList", true);
        LeadersActivity activity = start(intent);
        RecyclerView list = list(activity, "senior", 2);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The tapped player comes back as a Serializable LeaderPlayer extra carrying its id and
        // name, and the activity finishes itself.
        LeaderPlayer player = (LeaderPlayer) shadowOf(activity).getResultIntent()
                .getSerializableExtra(LeadersActivity.EXTRA_RETURNED_PLAYER);
        assertEquals("102", player.id);
        assertEquals("Pieter Steyn", player.name);
        assertTrue(activity.isFinishing());
    }
}
