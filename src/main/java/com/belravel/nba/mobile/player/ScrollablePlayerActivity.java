/*
 * Shows one player's stats as swipeable pages, one per item of the SCROLLER filter. The loading
 * base class fetches PlayerData using the LOADING_PATH_PLAYER path, the player id from the intent
 * and the current filter selections as parameters. It then calls onDataAvailable, which stores the
 * data, sets the title and rebuilds the pager and tabs. Swiping to a page records that page's item
 * as the filter selection, which the parameter map returns on later loads, and current keeps the
 * page across reloads.
 */
package com.belravel.nba.mobile.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.loading.RxLoadingActivity;
import com.belravel.common.android.ui.tabs.SlidingTabLayout;
import com.belravel.nba.mobile.statistics.player.data.FilterData;
import com.belravel.nba.mobile.statistics.player.data.PlayerData;
import com.belravel.ru.bb.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

public class ScrollablePlayerActivity extends RxLoadingActivity<PlayerData> implements AdobeManager.LoadingAdobeTracker {
    public static final String EXTRA_ID = "Player activity extra player id";
    private String playerId;
    private PlayerData data;

    private ViewPager mViewPager;
    private PlayerFragmentPagerAdapter adapter;

    /**
     * firstload makes the first-result setup run once; current is the index of the last selected
     * page.
     */
    private boolean firstload = true;
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playerId = getIntent().getStringExtra(EXTRA_ID);
        setContentView(R.layout.scrollable_player_activity);
    }

    public static Intent buildIntent(Context context, String playerId) {
        Intent intent = new Intent(context, ScrollablePlayerActivity.class);
        intent.putExtra(EXTRA_ID, playerId);
        return intent;
    }


    @Override
    protected void onDataAvailable(final PlayerData data) {
        this.data = data;
        // The title comes from the player card, so data and player_card must be non-null here.
        setTitle(this.data.player_card.name);
        // A new adapter is built on every result, so the page count and titles follow the latest
        // filter items.
        adapter = new PlayerFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.pager);
        mViewPager.setAdapter(adapter);

        SlidingTabLayout tabs = findViewById(R.id.player_sliding_tabs);
        tabs.setCustomTabView(R.layout.leaders_tab_view, R.id.leaders_tab_text);
        tabs.setViewPager(mViewPager);

        if (firstload) {
            // On the first result the pager starts at the position of the scroller filter's
            // current selection; without a scroller filter it stays on page 0.
            FilterData.Filter scrollerFilter = data.filterData.getFilterByType(FilterData.Filter.Type.SCROLLER);
            if(scrollerFilter != null) {
                mViewPager.setCurrentItem(scrollerFilter.positionOfItem(data.filterData.getCurrentSelection(scrollerFilter)));
            }
            // current starts as the page just shown, so the listener can tell a real change from a
            // reselection.
            current = mViewPager.getCurrentItem();
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageSelected(int position) {
                    PlayerData currentData = ScrollablePlayerActivity.this.data;
                    // Only a change of page updates the selection, and the bound check skips
                    // positions beyond the filter's items. Example: with items A, B, C and current
                    // 0, swiping to 2 selects C's id.
                    if(position != current && currentData != null) {
                        FilterData.Filter filter = currentData.filterData.getFilterByType(FilterData.Filter.Type.SCROLLER);
                        if(filter != null && position < filter.filterItems.size()) {
                            FilterData.FilterItem item = filter.filterItems.get(position);
                            currentData.filterData.setFilterSelection(filter, item.id);
                        }
                    }
                    // current is updated on every page selection, including ones that wrote no
                    // selection.
                    current = position;
                }
            });
            firstload = false;
        }
        else
        {
            // Later results keep the user on the page they last viewed instead of jumping back to
            // the server's selection.
            mViewPager.setCurrentItem(current);
        }
        postHideSpinner();
    }


    @Override
    protected Class<PlayerData> getClazz() {
        return PlayerData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getResources().getString(R.string.LOADING_PATH_PLAYER);
            }
        });
    }

    @Override
    protected Observable<String> getLoadingIdObservable() {
        // Read at subscription, so it returns the id taken from the intent in onCreate.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return playerId;
            }
        });
    }


    @Override
    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                // Before any data arrives the load sends no extra parameters; afterwards it sends
                // the filter selections, including any made by swiping.
                if (data != null && data.filterData != null) {
                    return data.filterData.getSelections();
                } else {
                    return new HashMap<>();
                }
            }
        });
    }

    public class PlayerFragmentPagerAdapter extends FragmentStatePagerAdapter {
        public PlayerFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page's fragment is created from the id of the scroller item at its position.
            String id = data.filterData.getFilterByType(FilterData.Filter.Type.SCROLLER).getFilterItem(position).id;
            return ScrollablePlayerFragment.createFragment(id);
        }

        @Override
        public int getCount() {
            // There are zero pages until data with a scroller filter is present.
            if (data != null
                    && data.filterData != null
                    && data.filterData.getFilterByType(FilterData.Filter.Type.SCROLLER) != null) {
                return data.filterData.getFilterByType(FilterData.Filter.Type.SCROLLER).filterItems.size();
            } else {
                return 0;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            FilterData.Filter filter = data.filterData.getFilterByType(FilterData.Filter.Type.SCROLLER);
            if (filter != null) {
                return filter.filterItems.get(position).name;
            } else {
                return "";
            }
        }
    }

    @Override
    protected String getAdobePageDetail() {
        // Uses the loaded player's name, so it depends on data having arrived.
        return data.player_card.name;
    }

    @Override
    public HashMap<String, Object> getLoadedAdobeExtraVars() {
        return new HashMap<>();
    }

    @Override
    public String getAnalyticsMajorString() {
        return null;
    }
}
