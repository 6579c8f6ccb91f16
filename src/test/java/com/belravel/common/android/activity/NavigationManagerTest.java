/*
 * Robolectric tests of how side-menu clicks move through the activity stack that NavigationManager
 * tracks. Each test starts from an emptied stack with the framework feeds served, and builds the
 * home screen as the root. It then clicks menu entries by title and checks the stack count, which
 * screens are finishing and which intent was started next. The saved menu preferences are wiped
 * after each test, so a menu stored by one test cannot leak into the next.
 */
package com.belravel.common.android.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belravel.common.android.R;
import com.belravel.common.android.ui.menu.NavigationSideMenuEntry;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.ui.menu.side.SideNavigationMenu;
import com.belravel.nba.mobile.home.HomeScreenActivity;
import com.belravel.nba.mobile.stadiumlive.StadiumLiveActivity;
import com.belravel.nba.mobile.stadiummap.StadiumMapsListActivity;
import com.belravel.testsupport.Feeds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationManagerTest
{
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void emptyStack()
    {
        // Exit first, so activities built by an earlier test are not counted in this test's stack
        // sizes.
        NavigationManager.exit();
        Feeds.serve("framework");
    }

    @After
    public void forgetSavedMenu()
    {
        // commit writes synchronously, so the saved menu is gone before the next test builds a
        // screen that reads it.
        app.getSharedPreferences(SideNavigationMenu.PREFS_FILE, Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Looks the entry up by title in the adapter and clicks it through the list, as a tap would;
     * the test fails if no entry has that title.
     */
    private static void clickMenu(YinzMenuActivity screen, String title)
    {
        ListView menu = screen.findViewById(R.id.side_menu_list);
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
        {
            if (((NavigationSideMenuEntry) menu.getAdapter().getItem(i)).title.equals(title))
            {
                // getView builds a fresh row to pass as the clicked view, and both position and id
                // are the index.
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
                return;
            }
        }
        fail("no menu entry " + title);
    }

    @Test
    public void menuScreensOpenAboveTheHomeAndReplaceEachOther()
    {
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        assertSame(home, NavigationManager.getRootActivity());
        assertEquals(1, NavigationManager.getStackCount());

        clickMenu(home, "Venues");
        // Robolectric records the intent rather than starting the screen, so the intent is checked
        // here and then built by hand below.
        Intent venuesIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(StadiumMapsListActivity.class.getName(), venuesIntent.getComponent().getClassName());
        StadiumMapsListActivity venues = Robolectric.buildActivity(StadiumMapsListActivity.class, venuesIntent).setup().get();
        // The venues screen sits above home, making a stack of two.
        assertEquals(2, NavigationManager.getStackCount());

        clickMenu(venues, "Stadium Live");
        // Choosing a menu screen from a non-root screen finishes that screen rather than stacking
        // another, so only home remains counted.
        assertTrue(venues.isFinishing());
        assertFalse(home.isFinishing());
        assertEquals(1, NavigationManager.getStackCount());
        assertEquals(StadiumLiveActivity.class.getName(), shadowOf(venues).getNextStartedActivity().getComponent().getClassName());

        // the root's own entry starts nothing new
        clickMenu(home, "Home");
        assertEquals(1, NavigationManager.getStackCount());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aSavedMenuLinkThatNothingOpensShowsTheActivityNotFoundDialog()
    {
        // Stores a menu whose single entry links to a market: URI that no activity in the test
        // environment resolves.
        app.getSharedPreferences(SideNavigationMenu.PREFS_FILE, Context.MODE_PRIVATE).edit()
                .putString(SideNavigationMenu.PREFS_CONFIG, "<Navigation><Items><Item><Title>Rate us</Title>"
                        + "<URL>market://details?id=com.belravel.ru.bb</URL></Item></Items></Navigation>").commit();
        // Makes starting an unresolved intent fail instead of merely being recorded, so the menu's
        // not-found handling runs.
        shadowOf(app).checkActivities(true);
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();

        clickMenu(home, "Rate us");

        // The failure surfaces as a dialog with the not-found title, and home stays open rather
        // than finishing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.activity_not_found_title), shadowOf(dialog).getTitle().toString());
        assertFalse(home.isFinishing());
    }
}
