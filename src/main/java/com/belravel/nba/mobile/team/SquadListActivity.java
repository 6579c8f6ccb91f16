/*
 * Shows the team lists as swipeable tabs. The base loading activity fetches a TeamList, and
 * onDataAvailable stores it, attaches a pager adapter and links the tab strip to the pager. Each
 * page is a SquadListFragment for one item of the first filter. The adapter reads the data field
 * on every call, so the field must be set before the adapter is attached.
 */
package com.belravel.nba.mobile.team;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.loading.RxLoadingActivity;
import com.belravel.common.android.ui.tabs.SlidingTabLayout;
import com.belravel.nba.mobile.data.FilterItem;
import com.belravel.nba.mobile.data.TeamList;
import com.belravel.nba.mobile.fragment.SquadListFragment;
import com.belravel.ru.bb.R;

import java.util.concurrent.Callable;

import rx.Observable;

public class SquadListActivity extends RxLoadingActivity<TeamList> {

    private static final String TAG = SquadListActivity.class.getSimpleName();

    private ViewPager pager;
    private SlidingTabLayout tabLayout;
    private TeamList data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.squad_list_activity);
        tabLayout = findViewById(R.id.sliding_tabs);
        pager = findViewById(R.id.pager);
    }

    @Override
    protected void onDataAvailable(TeamList data) {

        Log.v(TAG, "Data Loaded");

        // Set first because the adapter's methods read this field as soon as the pager asks for
        // pages.
        this.data = data;

        //POPULATE views with data
        SquadListPagerAdapter adapter = new SquadListPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Tabs reuse the leaders tab layout, with leaders_tab_text as the view that shows each
        // page title.
        tabLayout.setCustomTabView(R.layout.leaders_tab_view, R.id.leaders_tab_text);
        tabLayout.setViewPager(pager);

        postHideSpinner();
    }

    /**
     * Maps pager positions to items of the first filter, index for index: page count, titles and
     * fragments all come from data.filters.get(0).filterItems.
     */
    private class SquadListPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * FragmentStatePagerAdapter may destroy off-screen page fragments and call getItem again
         * later, keeping only their saved state.
         */
        SquadListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            FilterItem filterItem = data.filters.get(0).filterItems.get(position);
            //Pass the already loaded data to the current filter's page
            if(data.filters.get(0).current.equals(filterItem.id)){
                // Only the filter's current item receives the TeamList loaded here; every other
                // page gets just the query parameter and its item id.
                return SquadListFragment.newInstance(data.filters.get(0).queryParam, filterItem.id, data);
            }else{
                return SquadListFragment.newInstance(data.filters.get(0).queryParam, filterItem.id);
            }
        }

        @Override
        public int getCount() {

            return data.filters.get(0).filterItems.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return data.filters.get(0).filterItems.get(position).name;
        }
    }

    @Override
    protected Class<TeamList> getClazz() {
        return TeamList.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        // The path resource is read only when the observable is subscribed.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getResources().getString(R.string.LOADING_PATH_TEAMS_LIST);
            }
        });
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_teams;
    }

}
