/*
 * Hosts a pager of leader lists for one team or league, fed by LeagueStatsData that the base
 * loading activity fetches through the path, id and parameter observables below. onCreate stores
 * the intent extras in fields that those observables read when they run. onDataAvailable then
 * either shows the no-data text or builds one LeadersFragment page per item of the first filter,
 * and each page loads its own list for that item's id. In selection mode, a tap on a player in a
 * page comes back through onPlayerClicked and is placed into the activity result.
 */
package com.belravel.nba.mobile.leaders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.loading.RxLoadingActivity;
import com.belravel.common.android.ui.tabs.SlidingTabLayout;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.nba.mobile.statistics.data.StatisticsSection;
import com.belravel.nba.mobile.statistics.player.data.FilterData;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.ru.bb.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Activity to show team leaders
 *
 */
public class LeadersActivity extends RxLoadingActivity<LeagueStatsData> implements LeadersFragment.OnPlayerClickedInterface {

    /**
     * Intent extra keys written by buildIntent and read back in onCreate, so both sides must use
     * the same constants; the team id uses the literal "team_id" on both sides instead.
     */
    public static final String EXTRA_CATEGORY = "leadersactivity category";

    public static final String EXTRA_PATH = "leadersactivity path";

    public static final String EXTRA_COMP_ID = "leadersactivity comp id";

    public static final String EXTRA_MAJOR = "leadersactivity res major";

    public static final String EXTRA_RETURN_ON_SELECTION = "leadersactivity return on selection";

    public static final String EXTRA_RETURNED_PLAYER ="leadersactivity return on selection";

    private ViewPager mViewPager;
    private String mTeamId;
    private String category;
    private String compId;

    private String path;

    private String resMajor;

    private LinearLayout leadersView;
    private TextView unavailableText;

    private LeagueStatsData data;

    private LeadersFragmentPagerAdapter adapter;

    /**
     * When true, onPlayerClicked puts the tapped player into the result; when false, taps that
     * reach this activity do nothing here.
     */
    private boolean returnOnSelection =false;

    /**
     * Team-only variant: the empty competition and category are left out of the request, because
     * getAdditionalParametersMapObservable skips empty values.
     */
    public static Intent buildIntent(Context context, String teamId) {
        return buildIntent(context, teamId, "", "", null,null,false);
    }

    public static Intent buildIntent(Context context, String teamId, String compId, String category, String res_major) {
        return buildIntent(context, teamId, compId, category, res_major, null, false);
    }

    /**
     * A null path later falls back to the league leaders loading path, and a null res_major falls
     * back to the team leaders analytics string in onCreate.
     */
    public static Intent buildIntent(Context context, String teamId, String compId, String category, String res_major, String path, boolean returnOnSelection) {
        Intent intent = new Intent(context, LeadersActivity.class);
        intent.putExtra("team_id", teamId);
        intent.putExtra(EXTRA_COMP_ID, compId);
        intent.putExtra(EXTRA_CATEGORY, category);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_MAJOR, res_major);
        intent.putExtra(EXTRA_RETURN_ON_SELECTION,returnOnSelection);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Intent intent = getIntent();

        if (intent != null) {
            mTeamId = intent.getStringExtra("team_id");
            compId = intent.getStringExtra(EXTRA_COMP_ID);
            category = intent.getStringExtra(EXTRA_CATEGORY);
            path = intent.getStringExtra(EXTRA_PATH);
            resMajor = intent.getStringExtra(EXTRA_MAJOR);
            returnOnSelection = intent.getBooleanExtra(EXTRA_RETURN_ON_SELECTION,false);
        }

        // A missing or empty value is replaced with the team leaders string, so each page is given
        // a non-empty resMajor.
        if (TextUtils.isEmpty(resMajor)) {
            resMajor = getString(R.string.analytics_res_major_team_leaders);
        }

        // The extras are already stored in fields when the base class's onCreate runs.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.leaders_activity);

        leadersView = findViewById(R.id.leaders_view);
        unavailableText = findViewById(R.id.unavailable_text);

        mViewPager = findViewById(R.id.pager);
    }

    @Override
    protected void onDataAvailable(LeagueStatsData data) {
        // Kept because the pager adapter and the parameters of any later request both read
        // this.data.
        this.data = data;
        setTitle(data.title);

        //Boolean to determine if there is any data available. If not, we'll show the unavailable text
        boolean playerExists = false;
        // The labelled break leaves both loops at the first non-null player; sections that are
        // empty or hold only nulls count as no data.
        loop: for(StatisticsSection section:data.statsSections) {
            for (StatisticsPlayer player : section.players) {
                if (player != null) {
                    playerExists = true;
                    break loop;
                }
            }
        }

        if (playerExists) {
            // The pager builds its pages from filters.get(0); data without a filter gives no pages.
            adapter = new LeadersFragmentPagerAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(adapter);

            SlidingTabLayout mSlidingTabLayout = findViewById(R.id.fixture_sliding_tabs);
            mSlidingTabLayout.setCustomTabView(R.layout.leaders_tab_view, R.id.leaders_tab_text);
            mSlidingTabLayout.setViewPager(mViewPager);

            //This is all to set the initial index to the "current" selected item (i.e. the first item, unless there's something that's already selected)
            int currentSelectedIndex = -1;

            if (this.data != null && this.data.filters != null && this.data.filters.size() > 0)
            {
                currentSelectedIndex = this.data.filters.get(0).positionOfItem(this.data.filters.get(0).currentSelectionId);
            }

            // Page 0 is already the pager's default and a result of 0 or below means there is
            // nothing to move to, so only a positive index changes the page; for example, a
            // selection at position 2 opens the third tab.
            if (currentSelectedIndex > 0)
            {
                mViewPager.setCurrentItem( currentSelectedIndex );
            }
        } else {
            // The pager is hidden and the unavailable text sent with the data is shown in its
            // place.
            leadersView.setVisibility(View.GONE);
            unavailableText.setVisibility(View.VISIBLE);
            unavailableText.setText(data.unavailableText);
        }

        // The spinner is hidden in both branches.
        postHideSpinner();
    }

    @Override
    protected Class<LeagueStatsData> getClazz() {
        return LeagueStatsData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        // fromCallable defers reading path until subscription, so the value set in onCreate is
        // used; an empty path falls back to the league leaders path.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                if (TextUtils.isEmpty(path)) {
                    return getString(R.string.LOADING_PATH_LEAGUE_LEADERS);
                } else {
                    return path;
                }
            }
        });
    }

    @Override
    protected Observable<String> getLoadingIdObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // May be null when the intent had no team id.
                return mTeamId;
            }
        });
    }

    @Override
    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                // Selections from the previous response go in first, then compId and category,
                // which replace any selection with the same key; on the first load data is still
                // null, so only those two can be sent, and each only when non-empty.
                HashMap<String, String> additionalParameters = new HashMap<>();

                if (data != null) {
                    additionalParameters.putAll(data.getSelections());
                }

                if(!TextUtils.isEmpty(compId)) {
                    additionalParameters.put("compId", compId);
                }

                if(!TextUtils.isEmpty(category)) {
                    additionalParameters.put("category", category);
                }

                return additionalParameters;
            }
        });
    }

    /**
     * Pages mirror the items of the first filter only, and each page gets its item's id as the
     * value for that filter's query parameter.
     */
    public class LeadersFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public LeadersFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A compId of "-1" is passed on as empty, which makes the page leave compId out of its
            // request.
            return LeadersFragment.createFragment(
                    mTeamId,
                    data.filters.get(0).queryParam,
                    data.filters.get(0).filterItems.get(position).id,
                    "-1".equals(compId)? "" : compId,
                    resMajor,
                    path,
                    returnOnSelection);
        }

        @Override
        public int getCount() {
            // Without filters there are zero pages, so getItem and getPageTitle are never called
            // and their filters.get(0) stays in range.
            return data.filters.size() > 0 ? data.filters.get(0).filterItems.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return data.filters.get(0).filterItems.get(position).name;
        }
    }

    @Override
    public void onPlayerClicked(LeaderPlayer leaderPlayer) {
        // Only in selection mode; LeaderPlayer is Serializable, so the whole object travels in the
        // result intent.
        if (returnOnSelection) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(EXTRA_RETURNED_PLAYER,leaderPlayer);
            setResult(RESULT_OK, resultIntent);
            NavigationManager.popActivity();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // In selection mode, leaving with back reports RESULT_CANCELED.
        if (returnOnSelection) {
            setResult(RESULT_CANCELED);
        }
    }

    @Override
    public boolean getLockToPortrait() {
        // Phones are held in portrait; tablets are not.
        return !Config.isTABLET;
    }

    @Override
    public String getAnalyticsMajorString() {
        return null;
    }
}
