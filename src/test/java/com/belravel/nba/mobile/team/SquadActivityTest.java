/*
 * Runs SquadActivity against the "team" documents of the feed server, checking what its frame
 * shows and which screens its cards open. The first test follows team 12 from loading, through its
 * card clicks, to the notification toggle stored in default SharedPreferences. The second shows
 * that team 14 gets only its header card. serve() comes before the activity is built so the server
 * is up when the activity loads its team.
 */
package com.belravel.nba.mobile.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.belravel.nba.mobile.fixture.FixtureSingleActivity;
import com.belravel.nba.mobile.leaders.LeadersActivity;
import com.belravel.nba.mobile.settings.notifications.TeamNotificationActivity;
import com.belravel.nba.mobile.standings.NzlStandingsActivity;
import com.belravel.ru.bb.R;
import com.belravel.testsupport.Feeds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class SquadActivityTest
{
    @Test
    public void showsTheTeamsCardsAndOpensItsScreens()
    {
        FeedServer feed = Feeds.serve("team");
        SquadActivity activity = Robolectric.buildActivity(SquadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SquadActivity.class).putExtra(SquadActivity.TEAM_ID, "12"))
                .setup().get();
        LinearLayout frame = activity.findViewById(R.id.frame);
        // Loading is asynchronous. await idles the main looper until the frame holds three
        // children, failing after 10 s.
        Feeds.await(() -> frame.getChildCount() == 3);
        // The log can also hold the application's own requests, so the team path is searched for
        // inside the whole log rather than matched exactly.
        assertTrue(feed.requests().toString().contains("GET /Teams/Team/12"));
        assertEquals("Blue Bulls", activity.getSupportActionBar().getTitle().toString());

        List<String> texts = Feeds.texts(frame);
        // The first fifteen texts are, in order: the header with its action labels, the standings
        // table (team names, then the P and Pts columns with their values), and the stats title.
        // The rest of the stats card is checked only for containment.
        assertEquals(Arrays.asList("Blue Bulls", "Players", "Fixtures", "Notifications", "STANDINGS", "Team", "Lions",
                "Blue Bulls", "P", "6", "6", "Pts", "24", "21", "Season stats"), texts.subList(0, 15));
        assertTrue(texts.containsAll(Arrays.asList("Tries", "Top scorer", "M. Steyn")));

        ShadowActivity shadow = shadowOf(activity);
        // getNextStartedActivity takes the started intents one by one, so each click is checked
        // right after it is made.
        Feeds.find(frame, "Players").performClick();
        Intent players = shadow.getNextStartedActivity();
        assertEquals(LeadersActivity.class.getName(), players.getComponent().getClassName());
        Feeds.find(frame, "Fixtures").performClick();
        // Comparing the extras as strings checks that the Fixtures click passes exactly the extras
        // FixtureSingleActivity.buildIntent makes for team 12 and Blue Bulls.
        assertEquals(FixtureSingleActivity.buildIntent(activity, "12", "Blue Bulls").getExtras().toString(),
                shadow.getNextStartedActivity().getExtras().toString());
        ((View) Feeds.find(frame, "Lions").getParent()).performClick();
        assertEquals(NzlStandingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        Feeds.find(frame, "Notifications").performClick();
        // The intent the Notifications click started is used to build a real
        // TeamNotificationActivity, so its toggle can be tried on that screen.
        TeamNotificationActivity notifications = Robolectric.buildActivity(TeamNotificationActivity.class,
                shadow.getNextStartedActivity()).setup().get();
        Switch toggle = (Switch) Feeds.find(notifications.getWindow().getDecorView(), "Notifications for Blue Bulls");
        toggle.performClick();
        // Switching the toggle on stores true under "Team notifications 12", the team id appended
        // to a fixed prefix.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(notifications).getBoolean("Team notifications 12", false));
    }

    @Test
    public void aTeamWithoutPushStandingsOrStatsShowsOnlyItsHeader()
    {
        Feeds.serve("team");
        SquadActivity activity = Robolectric.buildActivity(SquadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SquadActivity.class).putExtra(SquadActivity.TEAM_ID, "14"))
                .setup().get();
        LinearLayout frame = activity.findViewById(R.id.frame);
        // After waiting for any child, the looper is idled once more so that any card still queued
        // can arrive before the count is checked. That way the single child is not a timing
        // accident.
        Feeds.await(() -> frame.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, frame.getChildCount());
        // Without a Notifications label, the header shows only the team name and its two links.
        assertEquals(Arrays.asList("Lions", "Players", "Fixtures"), Feeds.texts(frame));
    }
}
