/*
 * Robolectric tests of the home screen, run against a local feed server that each test points at a
 * resource folder through Feeds.serve. They cover the card list, inline ad placement, deep links
 * held back until the splash is gone, onboarding, the push popup, the rate prompt, and reloads on
 * sign-in. setUp switches the push popup and the rate prompt off, so only tests that turn them
 * back on expect dialogs. Waits come in two kinds: Feeds.await polls until a condition holds, and
 * afterSplash moves the main looper's clock forward. Static state such as Config flags, HAS_ACKED,
 * RxBus and ShadowAlertDialog carries across the activities started within one test.
 */
package com.belravel.nba.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.onboarding.LegacyOnboardingConfig;
import com.belravel.common.android.ui.menu.side.SideNavigationMenu;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.events.NavigationMenuUpdatedEvent;
import com.belravel.nba.mobile.accounts.events.UserSSOEvent;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.event.EventsCalendarActivity;
import com.belravel.nba.mobile.onboarding.OnboardingActivity;
import com.belravel.nba.mobile.settings.application.ApplicationSettingsActivity;
import com.belravel.nba.mobile.standings.NzlStandingsActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.ru.bb.R;
import com.belravel.common.android.location.LocationCache;
import com.belravel.testsupport.Feeds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest
{
    /**
     * Set in setUp before each test; used for preferences, shadows and intents.
     */
    private Application app;

    @Before
    public void setUp()
    {
        app = RuntimeEnvironment.getApplication();
        // Both switches are static, so they are set before any activity starts; a test that wants
        // a dialog sets its switch back to true before calling start.
        Config.NOTIFICATIONS_ENABLED = false;
        Config.RATE_APP_PROMPT_ENABLED = false;
    }

    private ActivityController<HomeScreenActivity> start(Intent intent)
    {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the feed loads begin as soon as this returns.
        return Robolectric.buildActivity(HomeScreenActivity.class, intent).setup();
    }

    private HomeScreenActivity startWithCards()
    {
        HomeScreenActivity activity = start(new Intent(app, HomeScreenActivity.class)).get();
        final RecyclerView list = cards(activity);
        // Five items in the "home" feed: the photo card plus the four cards that are shown.
        Feeds.await(() -> list.getAdapter().getItemCount() == 5);
        return activity;
    }

    private static RecyclerView cards(HomeScreenActivity activity)
    {
        RecyclerView list = activity.findViewById(R.id.card_activity_recycler_view);
        // Lays the whole list out, so that every card has its view.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list;
    }

    private static void afterSplash()
    {
        // Advances the main looper's clock by 2.5 seconds and runs everything due by then; the
        // tests rely on this being past the splash delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    }

    private static File feeds(String area) throws Exception
    {
        // Resolves a feeds folder on the test classpath as a File for FeedServer.setRoot; a
        // missing folder makes getResource return null and the call throw.
        return new File(HomeScreenActivityTest.class.getClassLoader().getResource("feeds/" + area).toURI());
    }

    @Test
    public void showsThePhotoCardThenEveryShownCardInItsLayoutAndOpensATappedCard()
    {
        // A signed-in user with a segmentation token, which the cards request must carry as a
        // header and which selects the signed-in background.
        app.getSharedPreferences(BelravelAccountManager.PREFS_FILE, Context.MODE_PRIVATE).edit().putBoolean(BelravelAccountManager.KEY_AUTHENTICATED, true)
                .putString(BelravelAccountManager.KEY_SEGMENTATION_TOKEN, "seg-7").commit();
        // Granting the location permission and simulating a GPS fix makes the cards request carry
        // lat and lon.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-25.75);
        here.setLongitude(28.19);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        LocationCache.update(app); // a fresh location cached by an earlier test would be used otherwise
        FeedServer feed = Feeds.serve("home");

        HomeScreenActivity activity = startWithCards();
        RecyclerView list = cards(activity);

        // Keeps the last request for the cards path if there were several; request stays null if
        // the cards were never fetched, and the next line then throws.
        FeedServer.Request request = null;
        for (FeedServer.Request r : feed.requests())
        {
            if (r.path.equals("/cards/Cards/Home"))
                request = r;
        }
        assertEquals("seg-7", request.headers.getFirst("X-BelraVel-Segmentation-Token"));
        // The query is passed as the failure message so a wrong query shows up in the report.
        assertTrue(request.query, request.query.contains("lat=-25.75") && request.query.contains("lon=28.19"));

        // The photo card, then the shown cards in document order; the hidden one and one of a type
        // without a layout are left out.
        assertNull(list.getChildAt(0).getTag());
        // The tags come from the inflated card layouts and name each layout, which is how a card's
        // kind is checked here.
        assertEquals("layout/card_media_b1_0", list.getChildAt(1).getTag());
        assertEquals("layout/card_event_h1_0", list.getChildAt(2).getTag());
        assertEquals("layout/card_stats_e8_0", list.getChildAt(3).getTag());
        assertEquals("layout/media_carousel_card_0", list.getChildAt(4).getTag());
        assertEquals("Squad named for Saturday", text(list.getChildAt(1), R.id.card_title));
        assertEquals("42", text(list.getChildAt(3), R.id.card_subtitle));
        // Items inside the carousel card are children of its card_items group; item 1 is checked
        // for its own title.
        ViewGroup carousel = list.getChildAt(4).findViewById(R.id.card_items);
        assertEquals("Captain's run", text(carousel.getChildAt(1), R.id.card_title));

        // Signed in: the signed-in background.
        GradientDrawable background = (GradientDrawable) activity.findViewById(R.id.background_image_container).getBackground();
        // The container's background is a GradientDrawable whose colour must equal the signed-in
        // home colour.
        assertEquals(app.getColor(R.color.home_background), background.getColor().getDefaultColor());

        // Card 1 links to the standings feature, which opens NzlStandingsActivity with the card's
        // title "Table" as key_title.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NzlStandingsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Table", opened.getStringExtra("key_title"));
        // A carousel item opens its own link.
        carousel.getChildAt(1).performClick();
        assertEquals(EventsCalendarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void insertsAdCardsWhetherTheAdsComeBeforeOrAfterTheCards() throws Exception
    {
        // Ads first: the base delivers them while the cards document is not there yet.
        FeedServer feed = Feeds.serve("home-ads");
        HomeScreenActivity adsFirst = start(new Intent(app, HomeScreenActivity.class)).get();
        // Waits until the ads document has been requested exactly once, before any cards exist.
        Feeds.await(() -> Feeds.count(feed, "/Ads") == 1);
        // The ads document is served; its parsed ads reach the screen within this time.
        long until = System.currentTimeMillis() + 2000;
        Feeds.await(() -> System.currentTimeMillis() > until);
        // Only now does the server get the cards folder, and the sign-in event triggers a new
        // cards load that finds it.
        feed.setRoot(feeds("home"));
        RxBus.getInstance().post(new UserSSOEvent());
        // Seven items: the five from the cards document plus two ad cards.
        Feeds.await(() -> cards(adsFirst).getAdapter().getItemCount() == 7);
        assertAdsAtTwoAndFour(adsFirst);

        // Cards first: the ads come once the cards show.
        HomeScreenActivity cardsFirst = startWithCards();
        // The ads document is parsed straight from the resource, and the inline ads chosen by the
        // activity's analytics major string are handed in as if they had just arrived.
        AdsData ads = new AdsData(NodeFactory.nodeFromStream(getClass().getClassLoader().getResourceAsStream("feeds/home-ads/Ads.xml")));
        cardsFirst.onInlineAdsReceived(ads.inlineAdsFor(cardsFirst.getAnalyticsMajorString()));
        // Lets the adapter change posted by onInlineAdsReceived run before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, cards(cardsFirst).getAdapter().getItemCount());
        assertAdsAtTwoAndFour(cardsFirst);

        // A reload of the cards keeps the ads that came after them.
        final int loads = Feeds.count(feed, "/cards/Cards/Home");
        RxBus.getInstance().post(new UserSSOEvent());
        Feeds.await(() -> Feeds.count(feed, "/cards/Cards/Home") > loads);
        // Nothing visible marks the end of the reload, so a fixed two seconds is allowed before
        // checking that the ads kept their places.
        long reloaded = System.currentTimeMillis() + 2000;
        Feeds.await(() -> System.currentTimeMillis() > reloaded);
        assertAdsAtTwoAndFour(cardsFirst);
    }

    /** StartingIndex 2, Frequency 3: an ad before card 2 and before card 3, the ads taken in turn. */
    private static void assertAdsAtTwoAndFour(HomeScreenActivity activity)
    {
        RecyclerView list = cards(activity);
        assertEquals("layout/card_media_b1_0", list.getChildAt(1).getTag());
        // Ad cards are plain ImageViews without a layout tag; with StartingIndex 2 and Frequency 3
        // they land at child positions 2 and 4.
        assertTrue(list.getChildAt(2) instanceof ImageView);
        assertEquals("layout/card_event_h1_0", list.getChildAt(3).getTag());
        assertTrue(list.getChildAt(4) instanceof ImageView);
        assertEquals("layout/card_stats_e8_0", list.getChildAt(5).getTag());
        // Each ad opens its own sponsor address, and they are taken in turn: the first ad opens
        // the first address, the second ad the second.
        list.getChildAt(2).performClick();
        assertEquals("http://127.0.0.1:8642/sponsor1", shadowOf(activity).getNextStartedActivity().getDataString());
        list.getChildAt(4).performClick();
        assertEquals("http://127.0.0.1:8642/sponsor2", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void opensALinkGivenToTheHomeScreenOnceTheSplashIsGone()
    {
        Feeds.serve("home");
        // A view link aimed at the home screen; its title parameter decodes from Pool%20A to "Pool
        // A" and arrives as key_title.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yc://feature/STAND/?title=Pool%20A"), app, HomeScreenActivity.class);
        ActivityController<HomeScreenActivity> controller = start(link);
        HomeScreenActivity activity = controller.get();
        View splash = activity.findViewById(R.id.splash_frame);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // While the splash is up, the link is held and no activity has been started yet.
        assertNull(shadowOf(activity).getNextStartedActivity());

        afterSplash();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NzlStandingsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Pool A", opened.getStringExtra("key_title"));
        assertEquals(View.GONE, splash.getVisibility());

        // With the splash already gone, a link that arrives through onNewIntent opens at once,
        // without another wait.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("yc://feature/EVENT_LIST")));
        assertEquals(EventsCalendarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOnboardingScreenOpensAfterTheSplashWhichGoesWhenItReturns()
    {
        Feeds.serve("home-onboarding");
        HomeScreenActivity activity = start(new Intent(app, HomeScreenActivity.class)).get();
        // Waits for the onboarding feed to be parsed; otherwise the splash could end before there
        // are pages to show and no onboarding screen would start.
        Feeds.await(() -> LegacyOnboardingConfig.getInstance().hasOnBoardingPagesToShow());
        afterSplash();
        // The onboarding screen is started for a result, and the splash stays visible until that
        // result comes back.
        ShadowActivity.IntentForResult onboarding = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(OnboardingActivity.class.getName(), onboarding.intent.getComponent().getClassName());
        assertEquals(44444, onboarding.requestCode);
        View splash = activity.findViewById(R.id.splash_frame);
        assertEquals(View.VISIBLE, splash.getVisibility());

        // Returning RESULT_OK from onboarding is what hides the splash.
        shadowOf(activity).receiveResult(onboarding.intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void thePushPopupEnablesFromThePopupOrOnlyAcknowledges()
    {
        Feeds.serve("home");
        // Turns the push popup back on, and clears the static acknowledgement so the popup shows
        // after the splash.
        Config.NOTIFICATIONS_ENABLED = true;
        BetterC2DMManager.HAS_ACKED = false;
        HomeScreenActivity activity = start(new Intent(app, HomeScreenActivity.class)).get();
        afterSplash();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Enable", popup.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Enable opens the application settings with the popup flag set, and records the
        // acknowledgement both in the static field and in the C2DM preferences.
        press(popup, AlertDialog.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplicationSettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("Notifications enabled from popup", false));
        assertTrue(BetterC2DMManager.HAS_ACKED);
        assertTrue(app.getSharedPreferences("C2DM Preferences File Name", Context.MODE_PRIVATE).getBoolean("Pref Has Acked", false));

        // Clears only the static flag before starting a second activity; the stored preference
        // from the first press is left as it is.
        BetterC2DMManager.HAS_ACKED = false;
        activity = start(new Intent(app, HomeScreenActivity.class)).get();
        afterSplash();
        popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cancel", popup.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        press(popup, AlertDialog.BUTTON_NEGATIVE);
        // Cancel starts nothing but still records the acknowledgement.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(BetterC2DMManager.HAS_ACKED);
    }

    @Test
    public void theRatePromptComesAfterThirtyOpensAndOpensTheStoreOrItsWebPage()
    {
        Feeds.serve("home");
        Config.RATE_APP_PROMPT_ENABLED = true;
        SharedPreferences rate = app.getSharedPreferences("NBAHomeActivity Rate App File", Context.MODE_PRIVATE);
        // With 29 opens stored, this open shows no prompt, and the count it leaves behind makes
        // the next open prompt.
        rate.edit().putInt("NBAHomeActivity Opens Since Last Rate Prompt Key", 29).commit();
        start(new Intent(app, HomeScreenActivity.class));
        afterSplash();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Nothing here handles market: links, so Yes opens the store's web page.
        String web = "http://play.google.com/store/apps/details?id=" + app.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web page resolves; with checkActivities(true), starting an intent that nothing
        // handles fails, so the store link fails and the code falls back to this address.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(app).checkActivities(true);
        HomeScreenActivity activity = start(new Intent(app, HomeScreenActivity.class)).get();
        afterSplash();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // "Yes" is on the negative button of this prompt.
        assertEquals("Yes", prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        press(prompt, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
        // Rating marks the app as rated and resets the open counter to 0.
        assertTrue(rate.getBoolean("NBAHomeActivity Already Rated App Key", false));
        assertEquals(0, rate.getInt("NBAHomeActivity Opens Since Last Rate Prompt Key", -1));
    }

    @Test
    public void notNowWaitsAnotherThirtyOpensAndDontAskAgainStopsThePrompt()
    {
        Feeds.serve("home");
        Config.RATE_APP_PROMPT_ENABLED = true;
        SharedPreferences rate = app.getSharedPreferences("NBAHomeActivity Rate App File", Context.MODE_PRIVATE);
        rate.edit().putInt("NBAHomeActivity Opens Since Last Rate Prompt Key", 30).commit();
        start(new Intent(app, HomeScreenActivity.class));
        afterSplash();
        // The neutral button resets the count to 0 without marking the app as rated, so the prompt
        // returns after thirty more opens.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(0, rate.getInt("NBAHomeActivity Opens Since Last Rate Prompt Key", -1));
        assertFalse(rate.getBoolean("NBAHomeActivity Already Rated App Key", false));

        rate.edit().putInt("NBAHomeActivity Opens Since Last Rate Prompt Key", 30).commit();
        // Clears the recorded dialogs so that getLatestAlertDialog reflects only the next start;
        // without this, the null check below could never pass.
        ShadowAlertDialog.reset();
        start(new Intent(app, HomeScreenActivity.class));
        afterSplash();
        assertEquals("Don't Ask Again", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Don't Ask Again is the positive button; after it, even a count of 30 brings no prompt.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        rate.edit().putInt("NBAHomeActivity Opens Since Last Rate Prompt Key", 30).commit();
        ShadowAlertDialog.reset();
        start(new Intent(app, HomeScreenActivity.class));
        afterSplash();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void signingInReloadsTheCardsAndAMenuUpdateRefreshesTheSideMenu()
    {
        FeedServer feed = Feeds.serve("home");
        HomeScreenActivity activity = startWithCards();
        // The count is taken before the sign-in event so the wait proves that a new cards request
        // was made.
        final int before = Feeds.count(feed, "/cards/Cards/Home");
        RxBus.getInstance().post(new UserSSOEvent());
        Feeds.await(() -> Feeds.count(feed, "/cards/Cards/Home") > before);

        ListView menu = activity.findViewById(R.id.side_menu_list);
        // Stores a menu configuration with one item; the update event makes the side menu reread
        // it, and the looper is drained so the adapter refreshes before counting.
        app.getSharedPreferences(SideNavigationMenu.PREFS_FILE, Context.MODE_PRIVATE).edit().putString(SideNavigationMenu.PREFS_CONFIG,
                "<Navigation><Items><Item><Title>Home</Title><URL>yc://feature/ALL_BLACKS_HOME</URL></Item></Items></Navigation>").commit();
        RxBus.getInstance().post(new NavigationMenuUpdatedEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, menu.getAdapter().getCount());
    }

    private static void press(AlertDialog dialog, int button)
    {
        dialog.getButton(button).performClick();
        // Drains the main looper so that work posted by the click handler runs before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View card, int id)
    {
        // Throws if the view has no such id or it is not a TextView.
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
