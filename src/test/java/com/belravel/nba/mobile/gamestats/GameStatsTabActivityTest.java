/*
 * Exercises the game stats screen, a ViewPager of tab fragments chosen by the selected type,
 * against the "game" feed, which is started before each test and stopped after it. open builds the
 * screen for a game id and type, then waits for the pager adapter. The tests then wait for a page
 * to load and check its content, how refresh and links behave, and the tablet layout. They also
 * check the stats card data objects, which load game documents without any screen. The fields hold
 * the current screen so the helpers can reach it, and each call to open replaces them.
 */
package com.belravel.nba.mobile.gamestats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.application.IntegrationInitializer;
import com.belravel.nba.mobile.gamestats.basketball.BasketballStatsCardData;
import com.belravel.nba.mobile.gamestats.boxscore.LinearGraphStatView;
import com.belravel.nba.mobile.gamestats.drive.DriveFragment;
import com.belravel.nba.mobile.gamestats.fragment.CommentaryFragment;
import com.belravel.nba.mobile.gamestats.fragment.OverviewFragmentFactory;
import com.belravel.nba.mobile.gamestats.icetracker.IceTrackerFragment;
import com.belravel.nba.mobile.gamestats.soccer.SoccerStatsCardData;
import com.belravel.nba.mobile.gamestats.views.CollapsibleWormLayout;
import com.belravel.nba.mobile.gamestats.views.CollapsibleWormView;
import com.belravel.nba.mobile.gamestats.views.TeamLogoAndTricodeHeader;
import com.belravel.ru.bb.R;
import com.belravel.testsupport.Feeds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class GameStatsTabActivityTest
{
    /**
     * Feed server for the current test; its request log is what the refresh and reload checks
     * count.
     */
    private FeedServer feed;
    /**
     * Kept so tests can drive later lifecycle steps, such as pause and resume, after opening.
     */
    private ActivityController<GameStatsTabActivity> controller;
    private GameStatsTabActivity activity;

    @Before
    public void serve()
    {
        feed = Feeds.serve("game");
    }

    @After
    public void stop()
    {
        feed.stop();
    }

    private ViewPager pager()
    {
        return activity.findViewById(R.id.tab_segmented_pager);
    }

    /**
     * Game 1001 is the default; the tablet test passes other ids to get differently shaped games.
     */
    private void open(int selectedType)
    {
        open("1001", selectedType);
    }

    private void open(String gameId, int selectedType)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameStatsTabActivity.class)
                .putExtra(GameStatsTabActivity.EXTRA_GAME_ID, gameId)
                .putExtra(GameStatsTabActivity.EXTRA_SELECTED_TYPE, selectedType);
        controller = Robolectric.buildActivity(GameStatsTabActivity.class, intent).setup();
        activity = controller.get();
        // The pager's adapter is set only after the game data arrives, so pages can be read only
        // after this wait.
        Feeds.await(() -> pager().getAdapter() != null);
    }

    private int count(int listId)
    {
        RecyclerView list = activity.findViewById(listId);
        // Returns -1 while the list or its adapter is missing, so await conditions on a count stay
        // false instead of throwing.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private String text(int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnTheSelectedTabAndRefreshReloadsItsPage()
    {
        open(GameStatsTabActivity.Type.NEWS);
        // an earlier test's game may still land a request here, so the refresh is checked against this count
        int boxScores = Feeds.count(feed, "/GameStats/BoxScore/1001");
        // Opening loads the box score at least once; the later check compares against this count,
        // not against 1.
        assertTrue(boxScores >= 1);
        // Six pages, Commentary at index 1, and the NEWS type opens on index 2.
        assertEquals(6, pager().getAdapter().getCount());
        assertEquals("Commentary", pager().getAdapter().getPageTitle(1));
        assertEquals(2, pager().getCurrentItem());
        Feeds.await(() -> Feeds.count(feed, "/GameStats/Media/1001") >= 1);

        View refresh = activity.findViewById(R.id.view_button_titlebar_icon);
        // The refresh icon's click listener can sit on an ancestor, so the loop walks up the
        // parents until a view has one.
        while (!refresh.hasOnClickListeners())
            refresh = (View) refresh.getParent();
        int media = Feeds.count(feed, "/GameStats/Media/1001");
        refresh.performClick();
        Feeds.await(() -> Feeds.count(feed, "/GameStats/Media/1001") == media + 1);
        // Refresh reloads only the shown page's media feed, so the box score count is unchanged.
        assertEquals(boxScores, Feeds.count(feed, "/GameStats/BoxScore/1001"));
    }

    @Test
    public void defaultOverviewShowsTheHeadToHeadBarsOfEverySection()
    {
        // the base overview, without the application's match summary
        OverviewFragmentFactory.setCreateFragmentBehavior(null);
        open(GameStatsTabActivity.Type.OVERVIEW);
        // The overview spinner turning GONE marks the overview's data as bound.
        Feeds.await(() -> activity.findViewById(R.id.overview_spinner) != null
                && activity.findViewById(R.id.overview_spinner).getVisibility() == View.GONE);
        assertEquals("SHA", text(R.id.box_score_graph_away_team));
        assertEquals("BUL", text(R.id.box_score_graph_home_team));
        ViewGroup graphs = activity.findViewById(R.id.graph_frame);
        // three stats and the section's spacer
        assertEquals(4, graphs.getChildCount());
        // The first child is a stat bar, and the frame's text includes the Tries stat from the
        // feed.
        assertTrue(graphs.getChildAt(0) instanceof LinearGraphStatView);
        assertTrue(shadowOf(graphs).innerText().contains("Tries"));
    }

    @Test
    public void newsFilterButtonsSwitchTheListAndItemsOpenTheirLinks()
    {
        open(GameStatsTabActivity.Type.NEWS);
        // Three items before filtering; the third button narrows the list to two and takes the
        // selected state from the first.
        Feeds.await(() -> count(R.id.media_list) == 3);
        LinearLayout buttons = activity.findViewById(R.id.media_filter_button_frame);
        assertEquals(3, buttons.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.media_filter_bar_group).getVisibility());
        assertTrue(buttons.getChildAt(0).isSelected());

        buttons.getChildAt(2).performClick();
        RecyclerView list = activity.findViewById(R.id.media_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(buttons.getChildAt(2).isSelected());
        assertFalse(buttons.getChildAt(0).isSelected());

        // The list is measured and laid out by hand so its rows exist for innerText and for the
        // row click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertTrue(shadowOf(list).innerText().contains("Highlights: Bulls v Sharks"));
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // Clicking the second row starts its video link as a view intent.
        assertEquals("http://127.0.0.1:8642/video/1.html", opened.getDataString());
    }

    @Test
    public void webTabLoadsOnceAndHandlesItsLinks()
    {
        open(GameStatsTabActivity.Type.WEBSITE);
        Feeds.await(() -> activity.findViewById(R.id.web_activity_web) != null);
        WebView web = activity.findViewById(R.id.web_activity_web);
        // The web tab loads its configured page once. After the page is swapped for about:blank,
        // pause and resume must not load it again.
        assertEquals("http://127.0.0.1:8642/web/tickets.html", shadowOf(web).getLastLoadedUrl());
        web.loadUrl("about:blank");
        controller.pause().resume();
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A plain http link stays in the web view (false). A JS_ALERT action is handled by the app
        // (true) and shows a dialog built from its title and message parameters.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:8642/web/seats.html?title=Seats"));
        assertTrue(client.shouldOverrideUrlLoading(web, "yc://action/JS_ALERT?title=Sold%20out&message=Try%20again&js_callback=retry()"));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sold out", shadowOf(alert).getTitle().toString());
        assertEquals("Try again", shadowOf(alert).getMessage().toString());
        // The positive button runs the js_callback by loading it as a javascript: URL.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:retry()", shadowOf(web).getLastLoadedUrl());

        // tel: links become a dial intent.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:0123456789"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        // target=_blank sends the link out as a view intent in a new task.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:8642/web/map.html?target=_blank"));
        Intent blank = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, blank.getAction());
        assertTrue((blank.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // a scheme java.net.URL does not know goes to the app that takes it
        assertTrue(client.shouldOverrideUrlLoading(web, "bulls://seat/12"));
        assertEquals("bulls://seat/12", shadowOf(activity).getNextStartedActivity().getDataString());
        // with no app for it, a mistyped link stays with the web view
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(client.shouldOverrideUrlLoading(web, "htp:/broken link"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tabletKeepsTheFirstButtonOnTheLeftAndTheOthersInThePager()
    {
        // isTabletApp is static, so the finally block resets it for later tests.
        BaseConfig.isTabletApp = true;
        try
        {
            List<Boolean> trackers = new CopyOnWriteArrayList<>();
            // Replaces the overview fragment with an empty one and records the trackerChecked flag
            // each creation received.
            OverviewFragmentFactory.setCreateFragmentBehavior((id, trackerChecked) -> {
                trackers.add(trackerChecked);
                return new Fragment();
            });
            // a player tab after the left overview turns its trackers off
            open("1002", GameStatsTabActivity.Type.OVERVIEW);
            // Exactly one overview was created for game 1002, with its trackers off.
            assertEquals(List.of(false), trackers);

            open(GameStatsTabActivity.Type.NEWS);
            // On a tablet the first button's content sits in the left pane, so the pager has five
            // pages instead of six, and NEWS is current.
            assertEquals(5, pager().getAdapter().getCount());
            assertEquals("News", pager().getAdapter().getPageTitle(pager().getCurrentItem()));

            open("1003", GameStatsTabActivity.Type.OVERVIEW);
            // For game 1003 the left frame holds an IceTrackerFragment.
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.tab_segmented_left_frame) instanceof IceTrackerFragment);
        } finally
        {
            BaseConfig.isTabletApp = false;
        }
    }

    @Test
    public void webTabHandsAPdfLinkToTheDocumentViewer()
    {
        open(GameStatsTabActivity.Type.WEBSITE);
        // the app's start registers the yc:// resolvers
        new IntegrationInitializer().init(activity);
        Feeds.await(() -> activity.findViewById(R.id.web_activity_web) != null);
        WebView web = activity.findViewById(R.id.web_activity_web);
        // A .pdf link is taken away from the web view and started as a view intent on the same
        // URL.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:8642/web/rules.pdf"));
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("http://127.0.0.1:8642/web/rules.pdf", viewer.getDataString());
    }

    @Test
    public void shotTrackerShowsTheChosenTeamsShotsForThePeriodsOn()
    {
        open(GameStatsTabActivity.Type.SHOT_TRACKER);
        // Three shots at first; pressing the 2nd period button leaves 2, and choosing the away
        // team then leaves 1.
        Feeds.await(() -> activity.findViewById(R.id.st_shot_court) != null
                && ((ViewGroup) activity.findViewById(R.id.st_shot_court)).getChildCount() == 3);
        ViewGroup court = activity.findViewById(R.id.st_shot_court);
        assertEquals("Blue Bulls", text(R.id.st_table_home_team));
        assertEquals("5/12", text(R.id.st_table_value_three_away));
        // The player row stays hidden until a shot is tapped.
        assertEquals(View.GONE, activity.findViewById(R.id.st_table_player_row).getVisibility());

        Feeds.enableClicks();
        activity.findViewById(R.id.st_button_2nd).performClick();
        assertEquals(2, court.getChildCount());
        // ButterKnife takes one tap per frame
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.st_button_team_away).performClick();
        assertEquals(1, court.getChildCount());
        assertTrue(activity.findViewById(R.id.st_button_team_away).isSelected());

        // Tapping the remaining shot fills in the player row and shows it.
        court.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.st_table_player_row).getVisibility());
        assertEquals("J. Kruger", text(R.id.st_table_player_name));
    }

    @Test
    public void otherTabKindsGetTheirPlainFragments()
    {
        open(GameStatsTabActivity.Type.OVERVIEW);
        // Page 5 is a DriveFragment and page 1 has a fragment; getItem builds pages straight from
        // the adapter.
        assertTrue(((androidx.fragment.app.FragmentStatePagerAdapter) pager().getAdapter()).getItem(5) instanceof DriveFragment);
        assertNotNull(((androidx.fragment.app.FragmentStatePagerAdapter) pager().getAdapter()).getItem(1));
    }

    @Test
    public void statsCardsLoadTheirDocumentsAndLoadAgainOnRefresh()
    {
        List<GameStatsCardData> told = new CopyOnWriteArrayList<>();
        // Both card data objects report to this listener; the list gathers whichever ones have
        // reported.
        GameStatsCache.GameStatsListener listener = (id, data) -> told.add(data);
        BasketballStatsCardData basketball = new BasketballStatsCardData("1001", RuntimeEnvironment.getApplication(), listener);
        SoccerStatsCardData soccer = new SoccerStatsCardData("1001", RuntimeEnvironment.getApplication(), listener);
        // Creating the objects starts their loads; this waits until both have every document and
        // the soccer one has reported.
        Feeds.await(() -> basketball.allLoaded() && soccer.allLoaded() && told.contains(soccer));
        assertTrue(told.contains(basketball));
        assertEquals("Sharks", basketball.shotTrackerData.awayTeam.name);
        assertEquals("1001", soccer.boxScoreData.gameId);
        // At first the flow document is requested once in total across both objects.
        assertEquals(1, Feeds.count(feed, "/GameStats/Flow/1001"));

        basketball.refresh();
        soccer.refresh();
        // refresh clears the loaded state immediately, before the reloads complete.
        assertFalse(basketball.allLoaded());
        Feeds.await(() -> basketball.allLoaded() && soccer.allLoaded());
        // After one refresh, flow has gone from 1 to 2 and box score reaches 4, consistent with
        // one flow request and two box score requests per load round.
        assertEquals(2, Feeds.count(feed, "/GameStats/Flow/1001"));
        assertEquals(4, Feeds.count(feed, "/GameStats/BoxScore/1001"));
    }

    @Test
    public void matchSummaryShowsGameTimelineStatsAndRecentEncountersOnceAfterRefresh()
    {
        open(GameStatsTabActivity.Type.OVERVIEW);
        // The encounters card and the timeline load separately, so both are waited for.
        Feeds.await(() -> activity.findViewById(R.id.recent_encounters_card) != null
                && activity.findViewById(R.id.recent_encounters_card).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.match_fragment_timeline_container) != null
                && shadowOf((View) activity.findViewById(R.id.match_fragment_timeline_container)).innerText().contains("J. Kruger"));
        assertTrue(shadowOf((View) activity.findViewById(R.id.match_fragment_top_section)).innerText().contains("Blue Bulls"));
        ViewGroup bottom = activity.findViewById(R.id.match_fragment_bottom_section);
        assertTrue(bottom.getChildAt(0) instanceof TeamLogoAndTricodeHeader);
        String stats = shadowOf(bottom).innerText();
        assertTrue(stats, stats.contains("ATTACK") && stats.contains("Tries") && stats.contains("Possession"));
        // The bottom section shows only the listed stats; Kicks must not appear.
        assertFalse(stats.contains("Kicks"));
        ViewGroup encounters = activity.findViewById(R.id.recent_encounters_frame);
        // Two encounters now and still two after refresh, so the reload replaces the rows instead
        // of adding to them.
        assertEquals(2, encounters.getChildCount());

        View refresh = activity.findViewById(R.id.view_button_titlebar_icon);
        while (!refresh.hasOnClickListeners())
            refresh = (View) refresh.getParent();
        refresh.performClick();
        // A second timeline plays request marks the refresh's reload.
        Feeds.await(() -> Feeds.count(feed, "/GameStats/TimelinePlays/1001") == 2);
        assertEquals(2, encounters.getChildCount());
        assertTrue(shadowOf(encounters).innerText().contains("Sharks 21 - 18 Blue Bulls"));
    }

    @Test
    public void commentaryListAndWormTimelineFollowEachOther() throws Exception
    {
        open(GameStatsTabActivity.Type.PLAYBYPLAY);
        // 31 rows: the header row and 30 plays.
        Feeds.await(() -> count(R.id.commentary_recyclerview) == 31);
        RecyclerView list = activity.findViewById(R.id.commentary_recyclerview);
        CollapsibleWormLayout worm = activity.findViewById(R.id.commentary_worm);
        assertEquals("BUL", text(R.id.collapsible_worm_home_tricode));
        assertTrue(worm.is_expanded);

        // a touch scroll: the first visible row's play (row 0 is the game header) sets the timeline
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.scrollBy(0, 2000);
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue(first > 1);
        Field pos = CollapsibleWormView.class.getDeclaredField("timeline_pos");
        pos.setAccessible(true);
        // timeline_pos is private, so it is read by reflection. For first visible row f it should
        // equal (31 - f) / 30; for example, f = 16 gives 0.5.
        assertEquals((31 - first) / 30f, pos.getFloat(activity.findViewById(R.id.collapsible_worm_view)), 0.001f);
        assertFalse(worm.is_expanded);

        // dragging the timeline to a quarter of the time scrolls the list to 3/4 of the plays
        CommentaryFragment fragment = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof CommentaryFragment)
                fragment = (CommentaryFragment) f;
        // Back to the top, so any later scrolling comes from the timeline alone.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // At 0.25, three quarters of the 30 plays is 22.5, so row 23 or later should end up
        // visible.
        fragment.onTimelineScrollChanged(0.25f, 0.5f);
        // Three seconds of clock time let the smooth scroll finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        int last = ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition();
        assertTrue(String.valueOf(last), last >= 23);
    }
}
