package com.belravel.common.android.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.belravel.common.android.R;
import com.belravel.common.android.ui.menu.NavigationSideMenuEntry;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.ui.menu.side.SideNavigationMenu;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.event.EventsCalendarActivity;
import com.belravel.nba.mobile.resolvers.EventsCalendarResolver;
import com.belravel.nba.mobile.resolvers.StadiumMapsListResolver;
import com.belravel.nba.mobile.stadiumlive.StadiumLiveActivity;
import com.belravel.nba.mobile.stadiumlive.resolvers.StadiumLiveResolver;
import com.belravel.nba.mobile.stadiummap.StadiumMapsListActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.testsupport.Feeds;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Until BlueBullsApplication compiles, the application's set-up and resolvers are done here as it does them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationManagerTest
{
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp()
    {
        NavigationManager.exit();
        BaseConfig.baseUrl = null;
        BaseConfig.init(app);
        try
        {
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException builtByAnEarlierTest)
        {
        }
        YCUrlResolver.get().addOrOverrideFeatureResolver(new EventsCalendarResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new StadiumMapsListResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new StadiumLiveResolver());
        Feeds.serve("framework");
    }

    @After
    public void forgetSavedMenu()
    {
        app.getSharedPreferences(SideNavigationMenu.PREFS_FILE, Context.MODE_PRIVATE).edit().clear().commit();
    }

    private static void clickMenu(YinzMenuActivity screen, String title)
    {
        ListView menu = (ListView) screen.findViewById(R.id.side_menu_list);
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
        {
            if (((NavigationSideMenuEntry) menu.getAdapter().getItem(i)).title.equals(title))
            {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
                return;
            }
        }
        fail("no menu entry " + title);
    }

    @Test
    public void menuScreensOpenAboveTheRootAndReplaceEachOther()
    {
        ActivityController<StadiumMapsListActivity> rootController = Robolectric.buildActivity(StadiumMapsListActivity.class).setup();
        StadiumMapsListActivity root = rootController.get();
        // the home screen makes itself the root this way
        NavigationManager.setRootActivity(root);
        assertEquals(1, NavigationManager.getStackCount());

        clickMenu(root, "Events");
        Intent eventsIntent = shadowOf(root).getNextStartedActivity();
        assertEquals(EventsCalendarActivity.class.getName(), eventsIntent.getComponent().getClassName());
        EventsCalendarActivity events = Robolectric.buildActivity(EventsCalendarActivity.class, eventsIntent).setup().get();
        assertEquals(2, NavigationManager.getStackCount());

        clickMenu(events, "Stadium Live");
        assertTrue(events.isFinishing());
        assertFalse(root.isFinishing());
        assertEquals(1, NavigationManager.getStackCount());
        assertEquals(StadiumLiveActivity.class.getName(), shadowOf(events).getNextStartedActivity().getComponent().getClassName());

        // the root's own entry only brings it back to the top
        clickMenu(root, "Venues");
        assertNull(shadowOf(root).getNextStartedActivity());

        rootController.pause().stop().destroy();
        assertEquals(0, NavigationManager.getStackCount());
    }

    @Test
    public void aSavedMenuLinkThatNothingOpensShowsTheActivityNotFoundDialog()
    {
        app.getSharedPreferences(SideNavigationMenu.PREFS_FILE, Context.MODE_PRIVATE).edit()
                .putString(SideNavigationMenu.PREFS_CONFIG, "<Navigation><Items><Item><Title>Rate us</Title>"
                        + "<URL>market://details?id=com.belravel.ru.bb</URL></Item></Items></Navigation>").commit();
        shadowOf(app).checkActivities(true);
        StadiumMapsListActivity venues = Robolectric.buildActivity(StadiumMapsListActivity.class).setup().get();

        clickMenu(venues, "Rate us");

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.activity_not_found_title), shadowOf(dialog).getTitle().toString());
    }
}
