/*
 * Shows the standings for one competition, and optionally one season, as a stack of tables.
 * createFragment packs the query parameter names and ids into the arguments bundle, and onCreate
 * copies them into fields. The loading base class then requests StandingsData from the standings
 * path, using the map built in getAdditionalParametersMapObservable. onDataAvailable adds one
 * table per conference to the container that onCreateView inflated.
 */
package com.belravel.nba.mobile.standings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.nba.mobile.standings.data.Conference;
import com.belravel.nba.mobile.standings.data.StandingsData;
import com.belravel.nba.mobile.standings.table.NzlStandingsStatsTable;
import com.belravel.ru.bb.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

public class NzlStandingsFragment extends RxLoadingFragment<StandingsData> {

    /**
     * Assigned in onCreateView. onDataAvailable adds the tables here.
     */
    private ViewGroup standingsContainer;

    /**
     * Keys for the arguments bundle, shared by createFragment and onCreate.
     */
    private static final String ARG_COMP_QUERY_PARAMETER = "FixtureFragment Comp Query Parameter";
    private static final String ARG_COMP_ID = "FixtureFragment Comp Query ID";
    private static final String ARG_YEAR_QUERY_PARAMETER = "FixtureFragment Year Query Parameter";
    private static final String ARG_YEAR_ID = "FixtureFragment Year Query ID";


    private String mCompQueryParameter;
    private String mCompId;
    private String mYearQueryParameter;
    private String mYearId;
    public NzlStandingsFragment(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments exist only when the fragment was built through createFragment. With the bare
        // constructor, getArguments returns null and the reads below fail.
        Bundle args = getArguments();
        mCompQueryParameter = args.getString(ARG_COMP_QUERY_PARAMETER);
        mCompId = args.getString(ARG_COMP_ID);
        mYearQueryParameter = args.getString(ARG_YEAR_QUERY_PARAMETER);
        mYearId = args.getString(ARG_YEAR_ID);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.nzl_standings_fragment, container, false);
        standingsContainer = rootView.findViewById(R.id.standings_container);
        return rootView;
    }

    public static Fragment createFragment(String compQueryParameter, String compId, String yearQueryParameter, String yearId) {
        Bundle args = new Bundle();
        args.putString(ARG_COMP_QUERY_PARAMETER, compQueryParameter);
        args.putString(ARG_COMP_ID, compId);
        args.putString(ARG_YEAR_QUERY_PARAMETER, yearQueryParameter);
        args.putString(ARG_YEAR_ID, yearId);
        Fragment fragment = new NzlStandingsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onDataAvailable(StandingsData data) {
        // Each conference gets its own inflated table container. It is inflated without attaching
        // and then added at the end of the loop body.
        LayoutInflater inflater = LayoutInflater.from(standingsContainer.getContext());
        for(Conference c : data.conferences){
            ViewGroup statsTableContainer = (ViewGroup) inflater.inflate(R.layout.team_standings, standingsContainer, false);
            NzlStandingsStatsTable statsTable = new NzlStandingsStatsTable(standingsContainer.getContext(), statsTableContainer);
            // The host activity must be a YinzActivity for this cast. The conference's divider
            // index is used only when the app customizations enable standings dividers. Otherwise
            // -1 is passed.
            int dividerIndex = ((YinzActivity)getActivity()).getAppCustomizations().useStandingsDivider() ? c.dividerIndex : -1;
            statsTable.setDividerIndex(dividerIndex);
            statsTable.populateData(c.get(0), c.conf_teams);
            standingsContainer.addView(statsTableContainer);
        }
    }

    @Override
    protected Class<StandingsData> getClazz() {
        return StandingsData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getResources().getString(R.string.LOADING_PATH_STANDINGS);
            }
        });
    }

    @Override
    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                // The competition entry is always added. The season entry is added only when its
                // parameter name is non-empty. For example, ("compId", "5", "", "") yields a map
                // with just compId=5.
                Map<String, String> params = new HashMap<>(2);
                params.put(mCompQueryParameter, mCompId);
                if(!TextUtils.isEmpty(mYearQueryParameter)){
                    params.put(mYearQueryParameter, mYearId);
                }
                return params;
            }
        });
    }
}
