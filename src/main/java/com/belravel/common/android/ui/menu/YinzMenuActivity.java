/*
 * Hosts every menu screen inside a drawer layout. The overridden setContentView methods put views
 * into the content frame rather than the whole window, so a subclass calls setContentView from
 * populateViews, after onCreate has found that frame. onCreate builds the side menu before the
 * bottom tabs because setUpBottomTabs reads the side menu's entries to decide on a More tab. One
 * main-thread Handler carries the splash timer, the repeating auto refresh and the posted spinner
 * changes; onPause removes the refresh and onDestroy clears everything still queued. Taps on menu
 * entries and tabs all end in navigationItemClicked, which turns an entry into an Intent through
 * the replaceable INTENT_RESOLVER.
 */
package com.belravel.common.android.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.belravel.common.android.R;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.onboarding.interfaces.ProvideOnboardingConfig;
import com.belravel.common.android.ui.menu.side.SideNavigationMenu;
import com.belravel.common.android.ui.tabs.YinzBottomTabBar;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A screen with title bar, side menu, bottom tabs, loading spinner and splash overlay. Subclass
 * layouts go into the content frame; populateViews and then populateTitlebar run during onCreate.
 */
public class YinzMenuActivity extends YinzActivity implements View.OnClickListener
{
    /**
     * When false, onSplashGone hides the splash with a fade as soon as the timer fires. When true,
     * the splash stays until hideSplashScreens is called, for example from onActivityResult.
     */
    public static boolean ONBOARDING_ENABLED = true;
    public static boolean HAS_SEPARATE_TABS_CONFIG = true;
    /** Id of the menu entry of the screen on top ("0" is home). */
    public static String currentId = "0";

    /**
     * Intent extra holding the yc link of an entry. If the root screen's intent carries it,
     * navigationItemClicked will not pop back to that root.
     */
    public static final String EXTRA_YCURL = "YinzMenuActivity extra ycurl";
    /**
     * onActivityResult hides the splash only for a result with this code, and only while the
     * splash is still showing.
     */
    public static final int ONBOARDING_REQUEST_CODE = 44444;
    /**
     * Delay from showSplash to onSplashGone: 2.5 seconds.
     */
    static final long SPLASH_MILLIS = 2500;
    /**
     * Period of the auto-refresh loop: the first run comes one minute after onResume, then one
     * each minute until onPause.
     */
    static final long AUTO_REFRESH_MILLIS = 60000;
    /**
     * Tabs past this count are dropped: a config with 6 entries shows only the first 4.
     */
    static final int MAX_TABS = 4;

    /**
     * Only screens that implement this get ads; for any other screen updateAd returns at once.
     */
    public interface InlineAdListener
    {
        void onInlineAdsReceived(AdsData.InlineAds inlineAds);
    }

    /**
     * Static strategy, so an app can replace how the yc link is read back from an Intent.
     */
    public interface YCUrlForIntent
    {
        String getYCUrlforIntent(Intent intent);
    }

    public interface IntentForEntry
    {
        Intent intentForEntryNoAnalytics(Activity activity, NavigationSideMenuEntry entry);
    }

    public static YCUrlForIntent GET_YCURL = new YCUrlForIntent()
    {
        @Override
        public String getYCUrlforIntent(Intent intent)
        {
            // Null-safe: a null intent reads as no yc link.
            return intent == null ? null : intent.getStringExtra(EXTRA_YCURL);
        }
    };

    /**
     * The entry's url is resolved without launching anything. A null result means there is nothing
     * to open, and navigationItemClicked then stops.
     */
    public static IntentForEntry INTENT_RESOLVER = new IntentForEntry()
    {
        @Override
        public Intent intentForEntryNoAnalytics(Activity activity, NavigationSideMenuEntry entry)
        {
            // An entry with an empty or null url never reaches the resolver.
            if (TextUtils.isEmpty(entry.url))
                return null;
            YCUrl url = new YCUrl(entry.url);
            Intent intent = YCUrlResolver.get().resolveUrl(url, activity, URLResolver.LaunchType.DO_NOT_LAUNCH);
            // Only yc links are copied into the intent, so screens opened from other kinds of url
            // carry no EXTRA_YCURL.
            if (intent != null && url.isYCLink())
                intent.putExtra(EXTRA_YCURL, entry.url);
            return intent;
        }
    };

    /**
     * Runs once, when the class is first loaded. It points the bottom tab bar's static resource
     * ids at this library's resources before any tab bar in a subclass layout is set up.
     */
    static
    {
        YinzBottomTabBar.RESOURCE_ID_CONFIG_FILE = R.raw.bottom_tabs_config;
        YinzBottomTabBar.RESOURCE_ID_TAB_LAYOUT = R.layout.yinz_bottom_tab;
        YinzBottomTabBar.RESOURCE_ID_ICON = R.id.tab_icon;
        YinzBottomTabBar.RESOURCE_ID_LABEL = R.id.tab_label;
        YinzBottomTabBar.RESOURCE_ID_ICON_COLOR = R.color.tab_selected;
        YinzBottomTabBar.RESOURCE_ID_LABEL_COLOR = R.color.tab_selected;
        YinzBottomTabBar.RESOURCE_ID_UNSELECTED_TAB_TINT = R.color.tab_unselected;
        YinzBottomTabBar.RESOURCE_ID_ICON_MORE = R.drawable.ic_more;
        YinzBottomTabBar.RESOURCE_ID_ICON_MORE_TEXT = R.string.tab_more;
    }

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected SideNavigationMenu sideMenu;
    protected Titlebar titlebar;
    protected LayoutInflater inflate;
    protected int titlebarColor;
    /**
     * showSplash sets this and hideSplashScreens clears it; onActivityResult reads it.
     */
    protected boolean isShowingSplash;

    private DrawerLayout drawer;
    private ViewGroup contentFrame;
    private View loadingSpinner;
    private View splash;
    private Subscription adsSubscription;
    private String pageViewKey;

    private final Runnable splashTimer = new Runnable()
    {
        @Override
        public void run()
        {
            onSplashGone();
        }
    };

    private final Runnable autoRefresh = new Runnable()
    {
        @Override
        public void run()
        {
            DLog.v("AutoRefresh", getClass().getSimpleName());
            onAutoRefresh();
            // The runnable posts itself again after each call, so it repeats until onPause or
            // onDestroy removes it.
            mainHandler.postDelayed(this, AUTO_REFRESH_MILLIS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        inflate = getLayoutInflater();
        // getLockToPortrait returns false only for tablet builds, so phones are locked to portrait
        // unless a subclass overrides it.
        if (getLockToPortrait())
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The super call installs the shell layout. This class's own setContentView overrides only
        // fill contentFrame, which is still null at this point.
        super.setContentView(R.layout.yinz_menu_activity);
        drawer = findViewById(R.id.drawer_layout);
        contentFrame = findViewById(R.id.content_frame);
        loadingSpinner = findViewById(R.id.loading_spinner);
        splash = findViewById(R.id.splash_frame);
        titlebar = findViewById(R.id.titlebar);
        setSupportActionBar(titlebar);
        titlebar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                drawer.openDrawer(GravityCompat.START);
            }
        });
        // The side menu reads its XML config here, synchronously, on the main thread.
        sideMenu = new SideNavigationMenu(this, findViewById(R.id.side_menu_list));

        // Order matters: populateViews may set titlebarColor, which populateTitlebar reads next.
        // The tabs and the ads come last, after the subclass views exist.
        populateViews();
        populateTitlebar();
        setUpBottomTabs();
        updateAd(false);
    }

    private void setUpBottomTabs()
    {
        YinzBottomTabBar tabBar = findViewById(R.id.bottom_tab_bar);
        List<NavigationSideMenuEntry> tabs = tabBar.getEntriesFromConfig();
        // With no configured tabs the method returns before it makes the bar visible.
        if (tabs.isEmpty())
            return;
        // A More tab, which opens the drawer, is offered only when the side menu has entries to
        // show.
        boolean hasMoreTab = !sideMenu.getEntries().isEmpty();
        if (tabs.size() > MAX_TABS)
            tabs = tabs.subList(0, MAX_TABS);
        tabBar.setTabs(this, tabs, hasMoreTab);
        tabBar.setOnMoreButtonClickedListener(new YinzBottomTabBar.BottomTabListener()
        {
            @Override
            public void moreTabClicked()
            {
                drawer.openDrawer(GravityCompat.START);
            }
        });
        tabBar.setVisibility(View.VISIBLE);
    }

    /** Subclass hook: set the content view and look up its views. */
    protected void populateViews()
    {
    }

    protected void populateTitlebar()
    {
        // A value of 0 means no colour was set, so the layout's own background stays.
        if (titlebarColor != 0)
            titlebar.setBackgroundColor(titlebarColor);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        // Anything already in the frame is removed first, so each call replaces the content
        // instead of stacking views on top of it.
        contentFrame.removeAllViews();
        inflate.inflate(layoutResID, contentFrame, true);
    }

    @Override
    public void setContentView(View view)
    {
        contentFrame.removeAllViews();
        contentFrame.addView(view);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The key is kept so that onPause ends this same page view. With simple analytics the
        // minor string is passed as null.
        pageViewKey = AnalyticsManager.startPageView(getAnalyticsMajorString(), usesSimpleAnalytics() ? null : getAnalyticsMinorString(), null, null);
        if (this instanceof AdobeManager.LoadingAdobeTracker)
            AdobeManager.trackLoadedState(pageViewKey, ((AdobeManager.LoadingAdobeTracker) this).getLoadedAdobeExtraVars());
        // Either flag starts the loop. onPause removes it, so repeated resume and pause pairs
        // never run two loops at once.
        if (shouldAutoRefresh() || shouldAutoupdate())
            mainHandler.postDelayed(autoRefresh, AUTO_REFRESH_MILLIS);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mainHandler.removeCallbacks(autoRefresh);
        AnalyticsManager.endPageView(pageViewKey);
    }

    @Override
    protected void onDestroy()
    {
        // Drops the splash timer, the auto refresh and any posted spinner changes, so none of them
        // run after the screen is destroyed.
        mainHandler.removeCallbacksAndMessages(null);
        // Stops ad results from reaching a destroyed screen.
        if (adsSubscription != null)
            adsSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ONBOARDING_REQUEST_CODE && isShowingSplash)
            hideSplashScreens(false);
    }

    @Override
    public void onClick(View v)
    {
    }

    /** Opens the screen of a side-menu entry or tab as the second screen above the root. */
    public void navigationItemClicked(NavigationSideMenuEntry entry)
    {
        // The drawer closes even when the entry resolves to nothing.
        drawer.closeDrawers();
        Intent intent = INTENT_RESOLVER.intentForEntryNoAnalytics(this, entry);
        if (intent == null)
            return;
        // The event is logged only for entries that actually open something.
        AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), "Navigation: " + entry.title);
        currentId = entry.id;
        Activity root = NavigationManager.getRootActivity();
        // Example: a Home entry whose intent names the root activity's class returns to the
        // existing root instead of stacking a copy. This holds only if the root was not itself
        // opened from a yc link; otherwise the intent becomes the second screen.
        if (root != null && !root.isFinishing() && intent.getComponent() != null
                && intent.getComponent().getClassName().equals(root.getClass().getName())
                && GET_YCURL.getYCUrlforIntent(root.getIntent()) == null)
        {
            NavigationManager.popToRoot();
        } else
        {
            NavigationManager.setSecondIntent(this, intent, true);
        }
    }

    // Spinner

    public void showSpinner()
    {
        // findViewById leaves this null when the layout has no spinner view, so the call then does
        // nothing.
        if (loadingSpinner != null)
            loadingSpinner.setVisibility(View.VISIBLE);
    }

    public void hideSpinner()
    {
        if (loadingSpinner != null)
            loadingSpinner.setVisibility(View.GONE);
    }

    /**
     * Lets code on any thread change the spinner, because the change runs on the main looper.
     */
    public void postShowSpinner()
    {
        mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                showSpinner();
            }
        });
    }

    public void postHideSpinner()
    {
        mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                hideSpinner();
            }
        });
    }

    // Splash

    protected void showSplash()
    {
        isShowingSplash = true;
        splash.setVisibility(View.VISIBLE);
        // Removing the timer before posting it restarts the 2.5 second countdown when showSplash
        // is called again.
        mainHandler.removeCallbacks(splashTimer);
        mainHandler.postDelayed(splashTimer, SPLASH_MILLIS);
    }

    /**
     * The splash period is over. Without onboarding the splash goes here; with it, the screen hides
     * it (or it goes when the onboarding screen returns). The application's onboarding opens when it
     * needs showing.
     */
    protected void onSplashGone()
    {
        if (!ONBOARDING_ENABLED)
            hideSplashScreens(true);
        // This check runs whether or not onboarding is enabled; the application decides whether
        // its onboarding screen is needed.
        if (getApplication() instanceof ProvideOnboardingConfig)
        {
            ProvideOnboardingConfig app = (ProvideOnboardingConfig) getApplication();
            if (app.onboardingNeedsShown())
                startActivity(app.getOnboardingIntent(this));
        }
    }

    protected void hideSplashScreens(boolean animate)
    {
        isShowingSplash = false;
        // Cancels a pending timer so onSplashGone does not fire after the splash is already
        // hidden.
        mainHandler.removeCallbacks(splashTimer);
        if (animate)
            splash.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
        splash.setVisibility(View.GONE);
    }

    // Ads

    /** Fetches the ads document; a screen that is an InlineAdListener gets its inline ads. */
    protected void updateAd(boolean force)
    {
        if (!(this instanceof InlineAdListener))
            return;
        // Dropping the previous subscription means only the latest request can deliver ads.
        if (adsSubscription != null)
            adsSubscription.unsubscribe();
        // The ads are fetched on the io scheduler and delivered on the main thread. Null results
        // are ignored, and errors are only logged.
        adsSubscription = AdService.getInlineAdsObservable(getAnalyticsMajorString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AdsData.InlineAds>()
                {
                    @Override
                    public void call(AdsData.InlineAds inlineAds)
                    {
                        if (inlineAds != null)
                            ((InlineAdListener) YinzMenuActivity.this).onInlineAdsReceived(inlineAds);
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        DLog.e("No inline ads", throwable);
                    }
                });
    }

    // Refresh and analytics settings

    /** Called every AUTO_REFRESH_MILLIS while the screen is resumed and auto refresh is on. */
    protected void onAutoRefresh()
    {
    }

    /**
     * Both this and shouldAutoupdate default to false. Overriding either one to return true turns
     * on the onAutoRefresh loop.
     */
    public boolean shouldAutoRefresh()
    {
        return false;
    }

    public boolean shouldAutoupdate()
    {
        return false;
    }

    public boolean getLockToPortrait()
    {
        return !BaseConfig.isTabletApp;
    }

    protected boolean usesSimpleAnalytics()
    {
        return false;
    }

    /**
     * A value of 0 means no resource, so the major string falls back to the class's simple name.
     */
    protected int getAnalyticsMajorResource()
    {
        return 0;
    }

    public String getAnalyticsMajorString()
    {
        int res = getAnalyticsMajorResource();
        // Example: a subclass named ScoresActivity that keeps this default reports
        // "ScoresActivity".
        return res != 0 ? getString(res) : getClass().getSimpleName();
    }

    public String getAnalyticsMinorString()
    {
        return "";
    }
}
