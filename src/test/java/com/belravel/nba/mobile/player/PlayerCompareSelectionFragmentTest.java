/*
 * Checks the Head to Head tab of StatsTabActivity, where each of two player slots opens
 * LeadersActivity for a result and fills from the row picked there. open() starts the screen on
 * tab 1 and waits for slot one's button. pick() runs the list the slot started, taps a row and
 * passes the list's result back to the host by hand through receiveResult. Filling both slots
 * starts PlayerCompareActivity with both ids. A player passed in the intent fills slot one and
 * starts the list once, even across a recreate.
 */
package com.belravel.nba.mobile.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.leaders.LeaderPlayer;
import com.belravel.nba.mobile.leaders.LeadersActivity;
import com.belravel.nba.mobile.leaders.StatsTabActivity;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.ru.bb.R;
import com.belravel.testsupport.Feeds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PlayerCompareSelectionFragmentTest
{
    @Before
    public void serve()
    {
        Feeds.serve("lead");
    }

    /** Runs the player list the slot opened, taps the row and hands its result back. */
    private static void pick(Activity host, int row)
    {
        // The slot must have started the list for a result; if it had not, request would be null
        // and the next line would throw.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        Intent list = request.intent;
        assertEquals(LeadersActivity.class.getName(), list.getComponent().getClassName());
        // The list must be asked to return on selection and to load the squad list path from the
        // app's resources.
        assertTrue(list.getBooleanExtra(LeadersActivity.EXTRA_RETURN_ON_SELECTION, false));
        assertEquals(host.getString(R.string.LOADING_PATH_SQUAD_TEAM_LIST), list.getStringExtra(LeadersActivity.EXTRA_PATH));
        LeadersActivity leaders = Robolectric.buildActivity(LeadersActivity.class, list).setup().get();
        RecyclerView[] rows = new RecyclerView[1];
        Feeds.await(() ->
        {
            rows[0] = leaders.findViewById(R.id.leaders_recycler_view);
            // findViewHolderForAdapterPosition returns null until that row is bound, so this holds
            // only once the requested row exists.
            return rows[0] != null && rows[0].findViewHolderForAdapterPosition(row) != null;
        });
        rows[0].findViewHolderForAdapterPosition(row).itemView.performClick();
        // The result code and data that LeadersActivity set on the click are handed to the host
        // together with the intent it had started.
        shadowOf(host).receiveResult(list, shadowOf(leaders).getResultCode(), shadowOf(leaders).getResultIntent());
        // Idling the main looper runs the tasks queued while the result was handled, before the
        // test reads the slots.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The stats screen on its Head to Head tab. */
    private static StatsTabActivity open()
    {
        // EXTRA_SELECTED_TAB set to 1 opens the Head to Head tab.
        StatsTabActivity host = Robolectric.buildActivity(StatsTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StatsTabActivity.class)
                        .putExtra(StatsTabActivity.EXTRA_SELECTED_TAB, 1)).setup().get();
        Feeds.await(() -> host.findViewById(R.id.player_compare_p1_button) != null);
        return host;
    }

    @Test
    public void aPlayerWithoutAPhotoFillsAnEmptySlotWithTheirName()
    {
        StatsTabActivity host = open();
        host.findViewById(R.id.player_compare_p1_button).performClick();
        // Row 1 of the served list is Pieter Steyn, whose name must then fill the empty first
        // slot.
        pick(host, 1);
        assertEquals("Pieter Steyn", ((TextView) host.findViewById(R.id.player_compare_p1_name)).getText().toString());
    }

    @Test
    public void eachSlotPicksAPlayerAndBothOpenTheComparison()
    {
        StatsTabActivity host = open();

        host.findViewById(R.id.player_compare_p1_button).performClick();
        pick(host, 0);
        assertEquals("Jan Botha", ((TextView) host.findViewById(R.id.player_compare_p1_name)).getText().toString());

        // Slot two is opened through its headshot rather than its button; the headshot must start
        // the list too.
        host.findViewById(R.id.player_compare_p2_headshot).performClick();
        pick(host, 1);
        // Filling the second slot starts the comparison at once, with 101 from row 0 and 102 from
        // row 1.
        Intent compare = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayerCompareActivity.class.getName(), compare.getComponent().getClassName());
        assertEquals("101", compare.getStringExtra(PlayerCompareActivity.EXTRA_PLAYER_1));
        assertEquals("102", compare.getStringExtra(PlayerCompareActivity.EXTRA_PLAYER_2));
        // Once the comparison has started, slot one's name is empty again.
        assertEquals("", ((TextView) host.findViewById(R.id.player_compare_p1_name)).getText().toString());
    }

    @Test
    public void aPlayerHandedInFillsSlotOneAndOpensTheListOnlyOnce()
    {
        // The player is built from a Player node holding only an Id and a Name; the other two
        // constructor arguments are empty strings.
        LeaderPlayer player = new LeaderPlayer(new StatisticsPlayer(
                NodeFactory.nodeFromString("<Player><Id>101</Id><Name>Jan Botha</Name></Player>")), "", "");
        // The ActivityController is kept, not just the activity, so the test can recreate it
        // later; the true argument makes the screen start the list on its own.
        ActivityController<StatsTabActivity> controller = Robolectric.buildActivity(StatsTabActivity.class,
                StatsTabActivity.buildIntent(RuntimeEnvironment.getApplication(), player, true)).setup();
        Feeds.await(() -> controller.get().findViewById(R.id.player_compare_p1_name) != null);
        assertEquals("Jan Botha", ((TextView) controller.get().findViewById(R.id.player_compare_p1_name)).getText().toString());
        assertEquals(LeadersActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // A rotation rebuilds the page; the list is not opened again.
        controller.recreate();
        // After recreate, controller.get() returns the new activity, so every lookup goes through
        // the controller.
        Feeds.await(() -> controller.get().findViewById(R.id.player_compare_p1_name) != null);
        // The new activity has started nothing for a result, so the list is not opened a second
        // time.
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
    }
}
