/*
 * Shows standings as one swipeable tab per competition, with an optional season spinner above the
 * tabs. The loading base class fetches StandingsFilterData from the standings loading path and
 * sends the current filter selections as extra parameters. onDataAvailable then builds a pager
 * whose pages are NzlStandingsFragment instances, each keyed by a competition item and the
 * selected season. Picking another season stores the choice on the shared data object and calls
 * loadData, so the next request carries it. The data field is shared by the activity, the pager
 * adapter and the parameters callable.
 */
package com.belravel.nba.mobile.standings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.loading.RxLoadingActivity;
import com.belravel.common.android.ui.tabs.SlidingTabLayout;
import com.belravel.nba.mobile.statistics.player.data.FilterData;
import com.belravel.ru.bb.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

public class NzlStandingsActivity extends RxLoadingActivity<StandingsFilterData> implements AdapterView.OnItemSelectedListener {

    /* The title of the page */
    public static final String KEY_TITLE = "key_title";

    /* ViewPager plus adapter */
    private ViewPager mViewPager;

    private StandingsFragmentPagerAdapter adapter;
    /**
     * Null until the first onDataAvailable. The parameters callable copes with null by sending an
     * empty map. The adapter and the spinner callback read it directly, so they rely on a load
     * having finished first.
     */
    private StandingsFilterData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fixture_activity);
        // The intent title is used only when the extra is present and non-empty. Otherwise the
        // fixed title is shown.
        if (getIntent() != null && getIntent().hasExtra(KEY_TITLE) && !TextUtils.isEmpty(getIntent().getStringExtra(KEY_TITLE))) {
            setTitle(getIntent().getStringExtra(KEY_TITLE));
        } else {
            setTitle("STANDINGS");
        }
    }


    @Override
    protected void onDataAvailable(StandingsFilterData data) {
        this.data = data;

        // A new adapter is built on every data delivery, so its pages reflect the selections held
        // in data at that moment.
        adapter = new StandingsFragmentPagerAdapter(getSupportFragmentManager());

        mViewPager = findViewById(R.id.pager);
        mViewPager.setAdapter(adapter);

        SlidingTabLayout slidingTabLayout = findViewById(R.id.fixture_sliding_tabs);
        slidingTabLayout.setCustomTabView(R.layout.leaders_tab_view, R.id.leaders_tab_text);
        slidingTabLayout.setViewPager(mViewPager);

        // A null result means the response has no season filter. In that case the spinner is
        // hidden and a single page is shown instead of the season-driven pager.
        FilterData.Filter yearFilter = this.data.getFilterByQueryParam("seasonStartYear");
        Spinner spinner = findViewById(R.id.fixture_year_spinner);
        if (yearFilter != null){
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, R.layout.dropdown_selector, yearFilter.filterItemsArray);
            spinnerArrayAdapter.setDropDownViewResource(R.layout.dropdown_selector);
            spinner.setAdapter(spinnerArrayAdapter);
            // setSelection is called only when the list given to the spinner contains the current
            // selection id. Otherwise the spinner stays at its default first position.
            if (yearFilter.filterItemsArray.contains(yearFilter.currentSelectionId)) {
                spinner.setSelection(yearFilter.positionOfItem(yearFilter.currentSelectionId));
            }
            // The listener is attached after the initial selection. Even so, onItemSelected
            // ignores a position whose id matches the current selection, so a selection callback
            // for the already chosen season does not start a reload.
            spinner.setOnItemSelectedListener(this);
            spinner.setVisibility(View.VISIBLE);
        }
        else{
            spinner.setVisibility(View.GONE);
            slidingTabLayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            findViewById(R.id.spinner_container).setVisibility(View.VISIBLE);
            // All four arguments are empty. The fragment therefore puts an entry with an empty key
            // and empty value for the competition, and it skips the season entry because its
            // parameter is empty.
            Fragment fragment = NzlStandingsFragment.createFragment("", "", "", "");
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
        FilterData.Filter teamFilter = this.data.getFilterByQueryParam("compId");
        if(teamFilter!=null){
            // The pager opens on the tab for the current competition selection, at the position
            // positionOfItem reports for it.
            int selectedFilterItemPosition = teamFilter.positionOfItem(this.data.getCurrentSelection(teamFilter));
            mViewPager.setCurrentItem(selectedFilterItemPosition);
        }
        // Hides the loading spinner that onItemSelected shows before a reload.
        postHideSpinner();
    }

    @Override
    protected Class<StandingsFilterData> getClazz() {
        return StandingsFilterData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getString(R.string.LOADING_PATH_STANDINGS);
            }
        });
    }

    @Override
    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                // On the first load data is null, so the request goes out without filter
                // parameters. Later loads send data.getSelections(), which includes any season
                // stored by onItemSelected.
                if(data!=null)
                    return data.getSelections();
                else
                    return new HashMap<>();
            }
        });
    }

    /**
     * {@link FragmentStatePagerAdapter} that creates one standings page per competition.
     */
    public class StandingsFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public StandingsFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // compFilter is dereferenced without a check here, so pages exist only when the
            // "compId" filter is present. The season values are read when the page is created. For
            // example, position 1 gives a page for the second competition item with the season
            // selected at that time.
            FilterData.Filter compFilter = data.getFilterByQueryParam("compId");
            FilterData.Filter yearFilter = data.getFilterByQueryParam("seasonStartYear");
            FilterData.FilterItem item = compFilter.filterItems.get(position);
            return NzlStandingsFragment.createFragment(compFilter.queryParam, item.id, (yearFilter!=null)?yearFilter.queryParam:"", (yearFilter!=null)?yearFilter.currentSelectionId:"");
        }

        @Override
        public int getCount() {
            // The page count comes from the first filter in the list. getItem and getPageTitle,
            // however, index the "compId" filter, so the two are expected to hold the same items.
            if(data !=null && data.filters != null && !data.filters.isEmpty() && data.filters.get(0) != null && data.filters.get(0).filterItems != null) {
                return data.filters.get(0).filterItems.size();
            }
            else
                return 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title is the competition item's name. It is empty when the response has no
            // "compId" filter.
            FilterData.Filter compFilter = data.getFilterByQueryParam("compId");
            if(compFilter!= null)
                return compFilter.filterItems.get(position).name;
            else
                return "";
        }
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_standings;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        FilterData.Filter yearFilter = this.data.getFilterByQueryParam("seasonStartYear");
        if(yearFilter!=null){
            // A reload happens only for an in-range position whose item id differs from the
            // current selection. For example, a callback for position 0 when that item is already
            // selected does nothing.
            if(yearFilter.filterItems!=null && position < yearFilter.filterItems.size() && !yearFilter.filterItems.get(position).id.equals(yearFilter.currentSelectionId)){
                // The selection is stored before loadData so the parameters callable reads the new
                // season when the request is built.
                this.data.setFilterSelection(yearFilter, yearFilter.filterItems.get(position).id);
                postShowSpinner();
                loadData();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
