/*
 * Loads league leader data through the base loading fragment and, once it arrives, builds a tab
 * strip and pager with one page per item of the first filter group. Each page is a
 * LeagueLeadersPreviewFragment given that item's id. The adapter reads the stored data field on
 * every call, so onDataAvailable sets the field before it creates the adapter. After binding, the
 * pager moves to the page of the group's current selection.
 */
package com.belravel.nba.mobile.leaders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.ui.tabs.SlidingTabLayout;
import com.belravel.ru.bb.R;

import java.util.concurrent.Callable;

import rx.Observable;

public class LeagueLeadersPreviewFilterFragment extends RxLoadingFragment<LeagueStatsData> {

    private ViewPager mViewPager;
    private LeagueStatsData data;

    private LeadersFragmentPagerAdapter adapter;

    private View rootView;
    public static Fragment newInstance() {
        return new LeagueLeadersPreviewFilterFragment();
    }

    public LeagueLeadersPreviewFilterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The pager is cached here, and onDataAvailable uses it without a null check.
        mViewPager = rootView.findViewById(R.id.pager);
        return rootView;
    }

    @Override
    protected void onDataAvailable(LeagueStatsData data) {
        this.data = data;

        // The child fragment manager nests the page fragments inside this fragment. A fresh
        // adapter is built for each delivery of data.
        adapter = new LeadersFragmentPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);

        SlidingTabLayout mSlidingTabLayout = rootView.findViewById(R.id.fixture_sliding_tabs);
        // The tab strip gets its layout and text view id before it is bound to the pager.
        mSlidingTabLayout.setCustomTabView(R.layout.leaders_tab_view, R.id.leaders_tab_text);
        mSlidingTabLayout.setViewPager(mViewPager);

        // Starts at -1, so data without filters leaves the pager on its first page.
        int selection = -1;
        if (this.data != null && this.data.filters != null && this.data.filters.size() > 0) {
            selection = this.data.filters.get((0)).positionOfItem(this.data.filters.get((0)).currentSelectionId);
        }

        // Only positive positions call setCurrentItem, because page 0 is already the pager's
        // starting page. For example, a selection at index 2 opens the third tab.
        if (selection > 0) {
            mViewPager.setCurrentItem(selection);
        }
    }

    @Override
    protected Class<LeagueStatsData> getClazz() {
        return LeagueStatsData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getResources().getString(R.string.LOADING_PATH_LEAGUE_LEADERS_PREVIEW);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.leaders_filter_fragment;
    }

    /**
     * Pages come from data.filters.get(0); data without a filter group gives no pages, so the
     * other methods are never called for it.
     */
    public class LeadersFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public LeadersFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position indexes the same filterItems list that getCount sizes, and the item's
            // id becomes the page's compId argument.
            return LeagueLeadersPreviewFragment.newInstance(data.filters.get((0)).filterItems.get(position).id);
        }

        @Override
        public int getCount() {
            return (data.filters != null && data.filters.size() > 0) ? data.filters.get((0)).filterItems.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab strip uses the item's name as the tab label.
            return data.filters.get((0)).filterItems.get(position).name;
        }

    }
}
