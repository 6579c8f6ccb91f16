/*
 * Checks the bottom tab bar built from the served "framework" config: its five tabs and their
 * labels, and that tapping a tab starts that tab's screen. It also checks that the started screen
 * marks its own tab with the selected colour, and that the last tab opens the side drawer. Each
 * test starts after NavigationManager.exit with a freshly served feed. The drawer check needs real
 * frames, which settle supplies.
 */
package com.belravel.common.android.ui.menu;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.belravel.common.android.R;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.nba.mobile.home.HomeScreenActivity;
import com.belravel.nba.mobile.standings.NzlStandingsActivity;
import com.belravel.testsupport.Feeds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YinzMenuActivityTest
{
    /**
     * Application context used to resolve the selected and unselected tab colours the test
     * compares against.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp()
    {
        NavigationManager.exit();
        Feeds.serve("framework");
    }

    /**
     * Tabs are direct children of the bar in display order; this finds the label view inside the
     * tab at index.
     */
    private static TextView label(ViewGroup tabs, int index)
    {
        return tabs.getChildAt(index).findViewById(R.id.tab_label);
    }

    /** Draws the screen frame by frame until the drawer's slide has ended. */
    private static void settle(View root)
    {
        // An offscreen 480x800 bitmap gives the draw calls a target, and the same size is used for
        // the exact measure specs.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888));
        // 40 frames of 20 ms cover 800 ms of clock time. Each frame measures, lays out and draws
        // the tree, then advances the looper so the drawer's slide can step forward and end.
        for (int frame = 0; frame < 40; frame++)
        {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            root.draw(canvas);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    @Test
    public void theTabsComeFromTheConfigATapOpensItsScreenWhereItsTabIsSelectedAndMoreOpensTheMenu()
    {
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        ViewGroup tabs = home.findViewById(R.id.bottom_tab_bar);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // Five children, the last being the More tab at index 4, which also carries More as its
        // content description.
        assertEquals(5, tabs.getChildCount());
        assertEquals("HOME", label(tabs, 0).getText().toString());
        assertEquals("STANDINGS", label(tabs, 2).getText().toString());
        assertEquals("More", label(tabs, 4).getText().toString());
        assertEquals("More", tabs.getChildAt(4).getContentDescription().toString());

        tabs.getChildAt(2).performClick();
        // The click only queues an intent in the shadow; the standings screen is then built from
        // that intent by hand.
        Intent standings = shadowOf(home).getNextStartedActivity();
        assertEquals(NzlStandingsActivity.class.getName(), standings.getComponent().getClassName());

        NzlStandingsActivity opened = Robolectric.buildActivity(NzlStandingsActivity.class, standings).setup().get();
        ViewGroup openedTabs = opened.findViewById(R.id.bottom_tab_bar);
        int selected = ContextCompat.getColor(app, R.color.tab_selected);
        int unselected = ContextCompat.getColor(app, R.color.tab_unselected);
        // The opened screen colours index 2, the tab that led to it, as selected, and a
        // neighbouring tab as unselected.
        assertEquals(selected, label(openedTabs, 2).getCurrentTextColor());
        assertEquals(unselected, label(openedTabs, 1).getCurrentTextColor());

        openedTabs.getChildAt(4).performClick();
        DrawerLayout drawer = opened.findViewById(R.id.drawer_layout);
        // The drawer opens with an animation, so frames must be drawn before isDrawerOpen reports
        // true.
        settle(opened.getWindow().getDecorView());
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }
}
