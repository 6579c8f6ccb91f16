/*
 * Shows one game's detail screen as a row of tabs, built from a loaded box score document.
 * loadWithNode wraps the loaded node in BoxScoreData, and populate reads that data. populate turns
 * each button of the "GT_BOX" resource into a Tab, picks the starting page from the tab type
 * passed in the intent, and then calls the base populate. GameStatsFragmentPagerAdapter and
 * getFragmentForTab map each Tab type to a fragment. data, mTabs and hasPlayerTab are written
 * while populating and read by the adapter, so loadWithNode must run before populate. On tablets
 * the first button fills a fixed left frame and the pager holds the rest.
 */
package com.belravel.nba.mobile.gamestats;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belravel.common.android.fragment.LoadingSupportFragment;
import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventGameDetail;
import com.belravel.nba.mobile.application.YinzLifecycleCallbacks;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.drive.DriveFragment;
import com.belravel.nba.mobile.gamestats.fragment.BoxScoreFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.BoxScoreTabFragment;
import com.belravel.nba.mobile.gamestats.fragment.InjuriesFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.MediaFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.NewsFragment;
import com.belravel.nba.mobile.gamestats.fragment.OverviewFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.PlayByPlayFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.ShotTrackerFragment;
import com.belravel.nba.mobile.gamestats.fragment.TeamsFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.WebGameTabsFragment;
import com.belravel.nba.mobile.gamestats.icetracker.IceTrackerFragment;
import com.belravel.nba.mobile.gamestats.plays.MLSPlayByPlayFragment;
import com.belravel.nba.mobile.gamestats.plays.TabletPlayByPlayFragment;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.util.TabSegmentedLoadingActivity;
import com.belravel.nba.mobile.util.config.Config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Activity to host game stats tabs fragments
 */
public class GameStatsTabActivity extends TabSegmentedLoadingActivity
        implements View.OnClickListener {
    /**
     * Key under which onSaveInstanceState stores the current pager position.
     */
    private static final String BUNDLE_SELECTED_TYPE = "BUNDLE_SELECTED_TYPE";
    /**
     * String extra carrying the game id; when it is absent, gameId becomes the empty string.
     */
    public static final String EXTRA_GAME_ID = "Game stats tab activity extra game id";
    /**
     * Int extra holding a Type constant that chooses the starting tab; when it is absent,
     * selectedType stays 0 (Type.OVERVIEW).
     */
    public static final String EXTRA_SELECTED_TYPE = "Game stats tab activity extra selected type";

    /**
     * Game id passed to the fragment factories, returned as the loading id and used as the
     * analytics minor string and the Adobe "gameID" value.
     */
    protected String gameId;
    /**
     * Pager tabs in button order. On tablets button 0 is left out, so pager position p holds
     * button p + 1.
     */
    private List<Tab> mTabs;
    /**
     * Parsed box score. It stays null until loadWithNode runs.
     */
    private BoxScoreData data;
    /**
     * Makes the loyalty "view box score" action go out once per activity instance, even if
     * populate runs again.
     */
    private boolean reported_box_score_view = false;
    private int selectedType;
    private Bundle savedInstanceState;
    /**
     * Set once any button maps to Type.PLAYER, and never cleared. It stops the overview fragment
     * from showing trackers.
     */
    boolean hasPlayerTab = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so getLoadingId already returns the game id while
        // the base class sets itself up.
        Intent intent = getIntent();
        this.savedInstanceState = savedInstanceState;

        if(intent.hasExtra(EXTRA_GAME_ID)){
            gameId = intent.getStringExtra(EXTRA_GAME_ID);
        }else{
            gameId = "";
        }

        if(intent.hasExtra(EXTRA_SELECTED_TYPE)){
            this.selectedType = intent.getIntExtra(EXTRA_SELECTED_TYPE, 0);
        }

        DLog.v("Game id passed into game stats activity: " + this.gameId);

        super.onCreate(savedInstanceState);

        // Creation is forwarded to the application only when it implements YinzLifecycleCallbacks;
        // the same check guards the other forwarded callbacks below.
        if(getApplicationContext() instanceof YinzLifecycleCallbacks) {
            ((YinzLifecycleCallbacks) getApplicationContext()).onCreate(this, savedInstanceState);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The event is posted after teardown with whatever data was loaded; data is null if
        // loadWithNode never ran.
        RxBus.getInstance().post(new AnalyticsEventGameDetail(data));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(BUNDLE_SELECTED_TYPE, currentPosition);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Null or empty titles are dropped, so the title set earlier stays visible.
        if(!TextUtils.isEmpty(title)){
            super.setTitle(title);
        }
    }

    @Override
    protected String getLoadingId() {
        return gameId;
    }

    @Override
    protected void loadWithNode(Node node) {
        this.data = new BoxScoreData(node);
    }

    @Override
    protected void populate() {
        // The phone path turns every button into a tab. startingPosition takes the last index
        // whose type equals selectedType. Example: buttons GT_BOX, GT_PBP, GT_PLAYER with
        // selectedType 4 give types 0, 4, 1, startingPosition 1 and hasPlayerTab true.
        if (BaseConfig.isTabletApp){
            populateTablet();
        } else {
            mTabs = new ArrayList<>();
            BoxScoreData.Resource BoxResource = data.resources.get("GT_BOX");
            for (int i = 0; i < BoxResource.buttons.size(); i++) {
                Tab tab = new Tab(BoxResource.buttons.get(i));
                if(!hasPlayerTab && tab.mType == Type.PLAYER){
                    hasPlayerTab = true;
                }
                if(tab.mType == selectedType){
                    startingPosition = i;
                }
                mTabs.add(tab);
            }
            // Runs only after mTabs is complete, because the adapter reads mTabs for items and
            // titles.
            super.populate();
            if (!reported_box_score_view) {
                reported_box_score_view = true;
                LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.VIEW_BOX_SCORE));
            }
        }
    }

    /**
     * Splits the buttons between the left frame and the pager. Example: buttons GT_BOX, GT_PBP,
     * MEDIA with selectedType 10 give a left overview tab, mTabs of types 4 and 10, and
     * startingPosition 1.
     */
    private void populateTablet() {
        mTabs = new ArrayList<>();
        Tab leftTab = null;
        BoxScoreData.Resource BoxResource = data.resources.get("GT_BOX");
        for (int i = 0; i < BoxResource.buttons.size(); i++) {
            Tab tab = new Tab(BoxResource.buttons.get(i));
            // Pager page i - 1 shows button i; a selected button 0 leaves the pager on page 0.
            if(tab.mType == selectedType){
                startingPosition = Math.max(0, i - 1);
            }
            if(!hasPlayerTab && tab.mType == Type.PLAYER){
                hasPlayerTab = true;
            }
            if (i > 0) {
                mTabs.add(tab);
            } else {
                leftTab = tab;
            }
        }
        // Built after the loop, so the left overview knows of a player tab among the later buttons.
        if (leftTab != null) {
            populateLeftFrameForTab(leftTab);
        }
        super.populate();
        if (!reported_box_score_view) {
            reported_box_score_view = true;
            LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.VIEW_BOX_SCORE));
        }
    }

    /**
     * Shows the tab's fragment in the fixed left frame. A fragment already in that frame, such as
     * one restored after recreation, is kept. Otherwise a new one is built. commit schedules the
     * replace rather than running it at once.
     */
    private void populateLeftFrameForTab(Tab tab){
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment fragment = fragmentManager.findFragmentById(com.belravel.ru.bb.R.id.tab_segmented_left_frame);
        if(fragment == null) {
            fragment = getFragmentForTab(tab);
        }

        fragmentManager.beginTransaction().replace(com.belravel.ru.bb.R.id.tab_segmented_left_frame, fragment).commit();
    }
    /**
     * Builds the fragment for the left frame. It matches the adapter's getItem except for NEWS,
     * which can read a "path" query parameter from the tab's ycUrl. Types with no case here return
     * null.
     */
    private Fragment getFragmentForTab(Tab tab) {
        switch (tab.mType) {
            case Type.OVERVIEW:
                // Parsed as (hasPlayerTab || state == PREVIEW) ? false : true. Trackers are
                // therefore on only when no player tab exists and the game is not in preview.
                boolean trackerChecked = hasPlayerTab || data.box_state == BoxScoreData.BoxState.PREVIEW ? false : true;
                return OverviewFragmentFactory.createFragment(gameId, trackerChecked);
            case Type.PLAYER:
            case Type.BOX_SCORE:
                return BoxScoreFragmentFactory.createFragment(gameId);
            case Type.TEAM_STATS:
                return BoxScoreTabFragment.newInstance(gameId);
            case Type.PLAYBYPLAY:
                // MLS is tested first, so an MLS tablet still gets MLSPlayByPlayFragment. Non-AFL
                // tablets get the tablet view, and everything else goes through the factory with
                // the full data.
                if(Config.isMLSApp()) {
                    return MLSPlayByPlayFragment.newInstance(gameId);
                }
                if(Config.isTABLET && !Config.isAFLApp()) {
                    return TabletPlayByPlayFragment.newInstance(gameId);
                }
                else {
                    return PlayByPlayFragmentFactory.createFragment(data);
                }
            case Type.SHOT_TRACKER:
                return ShotTrackerFragment.newInstance(gameId);
            case Type.ICE_TRACKER:
                return IceTrackerFragment.newInstance(gameId);
            case Type.DRIVES:
                return DriveFragment.newInstance(gameId);
            case Type.TEAMS:
                return TeamsFragmentFactory.createFragment(gameId, data.box_state);
            case Type.NEWS:
                // If this is a tab with a ycUrl specified, load it if its a media tab
                if(!TextUtils.isEmpty(tab.ycUrl)){
                    YCUrl ycUrl = new YCUrl(tab.ycUrl);
                    String path = ycUrl.getQueryParameter("path");
                    if(!TextUtils.isEmpty(path)){
                        return NewsFragment.newInstance(gameId, data.box_state, path);
                    }
                }
                return NewsFragment.newInstance(gameId, data.box_state);
            case Type.INJURIES:
                return InjuriesFragmentFactory.createFragment(gameId);
            case Type.WEBSITE: {
                // The web page address is the "url" query parameter of the tab's ycUrl.
                YCUrl ycUrl = new YCUrl(tab.ycUrl);
                String url = ycUrl.getQueryParameter("url");
                return WebGameTabsFragment.newInstance(url);
            }
		}
        return null;
    }

    @Override
    protected FragmentStatePagerAdapter getFragmentPagerAdapter() {
        return new GameStatsFragmentPagerAdapter(getSupportFragmentManager());
    }

    @Override
    public void onClick(View v) {
        if (v.equals(refreshButton)) {
            // The index is checked against currentPosition, but the fragment is looked up at
            // viewPager.getCurrentItem(). instantiateItem returns the fragment the adapter already
            // holds for that page, or builds one through getItem.
            if(adapter != null && currentPosition >= 0 && currentPosition <= adapter.getCount() - 1 ) {
                Object currentFragment = adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
                if(currentFragment == null) {
                    DLog.v("Couldn't call refresh because current fragment is null");
                    return;
                }

                // The two loading base types restart in different ways. A fragment of any other
                // type gets neither a refresh nor the button animation.
                if(currentFragment instanceof LoadingSupportFragment) {
                    LoadingSupportFragment current = (LoadingSupportFragment) currentFragment;
                    animateRefreshButton();
                    current.refresh();
                }
                else if(currentFragment instanceof RxLoadingFragment) {
                    RxLoadingFragment current = (RxLoadingFragment) currentFragment;
                    animateRefreshButton();
                    current.showSpinner();
                    current.loadData();
                }
            }
        } else {
            // Clicks on any view other than the refresh button go to the base class.
            super.onClick(v);
        }
    }

    @Override
    public boolean getLockToPortrait() {
        // The screen is locked to portrait in every app except AFL.
        return !Config.isAFLApp();
    }

    @Override
    protected boolean createsTabsFromWebCall() {
        return true;
    }

    @Override
    protected boolean usesRefreshButton() {
        return true;
    }

    @Override
    protected boolean usesSimpleAnalytics(){
        return true;
    }

    @Override
    protected int getLoadingPath() {
        return com.belravel.ru.bb.R.string.LOADING_PATH_GAMESTATS_BOXSCORE;
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return com.belravel.ru.bb.R.string.analytics_res_major_gs_container;
    }

    @Override
    protected boolean loadRequired() {
        return true;
    }

    /**
     * Nothing reloads on resume; the refresh button reloads the visible tab instead.
     */
    @Override
    protected boolean shouldRefreshOnResume() {
        return false;
    }

    @Override
    public HashMap<String, Object> getLoadedAdobeExtraVars() {
        // Extra Adobe analytics variables; only the game id is sent.
        HashMap<String, Object> adobeVars = new HashMap<String, Object>();
        adobeVars.put("gameID", gameId);
        return adobeVars;
    }

    @Override
    public String getAnalyticsMinorString() { return gameId; }

    @Override
    public void onBackPressed() {
        // The application gets the back press first. A true return means it consumed the event,
        // and otherwise default back handling runs.
        if(getApplicationContext() instanceof YinzLifecycleCallbacks) {
            if ((getApplicationContext() instanceof YinzLifecycleCallbacks)) {
                if(!((YinzLifecycleCallbacks) getApplicationContext()).onBackPressed(this)) {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean shouldAutoupdate() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(getApplicationContext() instanceof YinzLifecycleCallbacks) {
            ((YinzLifecycleCallbacks) getApplicationContext()).onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(getApplicationContext() instanceof YinzLifecycleCallbacks) {
            ((YinzLifecycleCallbacks) getApplicationContext()).onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * Source-retention annotation whose int constants label tab kinds. The values are not checked
     * at runtime, and Tab stores them as plain ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type
    {
        int OVERVIEW = 0;
        int PLAYER = 1;
        int SCORE = 2;
        int BOX_SCORE = 3;
        int PLAYBYPLAY = 4;
        int SHOT_TRACKER = 5;
        int TRACKER = 6;
        int TEAM_STATS = 7;
        int DRIVES = 8;
        int TEAMS = 9;
        int NEWS = 10;
        int INJURIES = 11;
        int ICE_TRACKER = 12;
        int GAME_BLOG = 13;
        int GAME_HIGHLIGHTS = 14;
        int WEBSITE = 15;
    }

    /**
     * Immutable description of one tab: its kind, display title and optional URL whose query
     * parameters some kinds read.
     */
    public static class Tab {
        public final int mType;
        public final String mTitle;

        public final String ycUrl;

        /**
         * Builds a tab with no URL. A NEWS tab made this way gets the plain news fragment in
         * getFragmentForTab.
         */
        public Tab(int fragmentType, String title) {
            this.mTitle = title;
            this.mType = fragmentType;
            this.ycUrl = null;
        }

        /**
         * Maps a button's Type string to a Type constant and keeps its Title and URL as they are.
         */
        public Tab(BoxScoreData.Resource.Button button){
            this.mTitle = button.Title;
            this.mType = getTypeForString(button.Type);
            this.ycUrl = button.URL;
        }

        /**
         * Case-sensitive exact matching. Null and unknown strings fall through to OVERVIEW.
         * "GT_SHOT" maps to ICE_TRACKER in the NHL app and to SHOT_TRACKER elsewhere.
         */
        int getTypeForString(String str){
            if("GT_BOX".equals(str)){
                return Type.OVERVIEW;
            } else if("AFL_TEAMS".equals(str)){
                return Type.TEAMS;
            }else if("MEDIA".equals(str)){
                return Type.NEWS;
            }else if("GT_PBP".equals(str)){
                return Type.PLAYBYPLAY;
            }else if("INJ".equals(str)){
                return Type.INJURIES;
            }else if("GT_DRIVE".equals(str)){
                return Type.DRIVES;
            }else if("GT_PLAYER".equals(str)){
                return Type.PLAYER;
            }else if("GT_ICE".equals(str)){
                return Type.ICE_TRACKER;
            }else if("GT_SHOT".equals(str)) {
                return (!Config.isNHLApp()) ? Type.SHOT_TRACKER : Type.ICE_TRACKER;
            }else if("WEBSITE".equals(str)){
                return Type.WEBSITE;
            }


            // Default
            return Type.OVERVIEW;
        }
    }

    /**
     * Builds pager pages from mTabs. FragmentStatePagerAdapter may destroy off-screen pages and
     * ask getItem for them again.
     */
    protected class GameStatsFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public GameStatsFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            if(data == null || data.resources == null) {
                // Placeholder count used until box score resources exist.
                return 3; //Default when loading
            }

            if (Config.isTabletApp) {
                //Account for the fact that one tab is a fixed fragment behaviour
                return data.resources.get("GT_BOX").buttons.size() - 1;
            } else {
                return data.resources.get("GT_BOX").buttons.size();
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Mirrors getFragmentForTab, except that NEWS goes to MediaFragmentFactory with the
            // whole Tab.
            int type = mTabs.get(position).mType;
            switch (type) {
                case Type.OVERVIEW:

                    //If the box score has a player tab in the menu, don't show the trackers
                    boolean trackerChecked = hasPlayerTab || data.box_state == BoxScoreData.BoxState.PREVIEW ? false : true;
                    return OverviewFragmentFactory.createFragment(gameId, trackerChecked);
                case Type.PLAYER:
                case Type.BOX_SCORE:
                    return BoxScoreFragmentFactory.createFragment(gameId);
                case Type.TEAM_STATS:
                    return BoxScoreTabFragment.newInstance(gameId);
                case Type.PLAYBYPLAY:
                    if(Config.isMLSApp()) {
                        return MLSPlayByPlayFragment.newInstance(gameId);
                    }
                    if(Config.isTABLET && !Config.isAFLApp()) {
                        return TabletPlayByPlayFragment.newInstance(gameId);
                    }
                    else {
                        return PlayByPlayFragmentFactory.createFragment(data);
                    }
                case Type.SHOT_TRACKER:
                    return ShotTrackerFragment.newInstance(gameId);
                case Type.ICE_TRACKER:
                    return IceTrackerFragment.newInstance(gameId);
                case Type.DRIVES:
                    return DriveFragment.newInstance(gameId);
                case Type.TEAMS:
                    return TeamsFragmentFactory.createFragment(gameId, data.box_state);
                case Type.NEWS:
                    return MediaFragmentFactory.createFragment(mTabs.get(position), gameId, data.box_state);
                case Type.INJURIES:
                    return InjuriesFragmentFactory.createFragment(gameId);
                case Type.WEBSITE:
                    // Page address taken from the tab's "url" query parameter.
                    YCUrl ycUrl = new YCUrl(mTabs.get(position).ycUrl);
                    String url = ycUrl.getQueryParameter("url");
                    return WebGameTabsFragment.newInstance(url);
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions past the end of mTabs get an empty title rather than an out-of-range
            // lookup.
            if(mTabs.size() > position) {
                return mTabs.get(position).mTitle;
            }
            else {
                return "";
            }
        }
    }
}
