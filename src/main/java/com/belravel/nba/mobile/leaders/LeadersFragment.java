/*
 * Shows one leaders list for a single filter value inside the activity's pager. createFragment
 * packs the team, query parameter and value, competition, path, analytics string and selection
 * mode into arguments, and onCreate unpacks them. The base loading fragment then fetches
 * LeagueStatsData through the path, id and parameter observables, and onDataAvailable turns the
 * first section into LeaderPlayer rows for the adapter. A search box filters those rows in place
 * by flagging them, and taps are handled by the adapter, which either reports to the host or opens
 * player detail.
 */
package com.belravel.nba.mobile.leaders;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.ru.bb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

public class LeadersFragment extends RxLoadingFragment<LeagueStatsData> {

    public static final String ARG_ID = "Leaders Fragment Query ID";
    public static final String ARG_QUERY_PARAMETER = "LeadersFragment Query Parameter";
    public static final String ARG_COMP_ID = "Leaders Fragment Comp ID";
    public static final String ARG_PATH = "Leaders Fragment Path";
    public static final String ARG_RES_MAJOR = "Leaders Fragment res major";
    public static final String ARG_RETURN_RESULT_ON_CLICK = "Leaders Fragment return result on click";

    private String mTeamId;
    private String mQueryParameter;
    private String mQueryId;
    private String mCompId;
    private String path;

    private String resMajor;

    private RecyclerView mRecyclerView;
    private LeadersRecyclerViewAdapter adapter;


    private EditText searchBox;

    private ArrayList<LeaderPlayer> leaderPlayerList;

    private boolean returnResultOnClick = false;
    /**
     * Set only when the host implements the interface; null otherwise.
     */
    private OnPlayerClickedInterface onPlayerClickedInterface;
    private LeagueStatsData data;

    /**
     * The short factories pass no path and no selection mode, so loading uses the league leaders
     * path and, on phones, taps open player detail.
     */
    public static Fragment createFragment(String teamId, String queryParameter, String queryId) {
        return createFragment(teamId, queryParameter, queryId, "", null, null, false);
    }

    public static Fragment createFragment(String teamId, String queryParameter, String queryId, String compId, String resMajor) {
        return createFragment(teamId, queryParameter, queryId, compId, resMajor, null, false);
    }

    /**
     * Every value goes into the arguments bundle rather than into fields, so a fragment the
     * framework recreates gets the same setup back.
     */
    public static Fragment createFragment(String teamId, String queryParameter, String queryId, String compId, String resMajor, String path, boolean returnResultOnClick) {
        Bundle bundle = new Bundle();
        bundle.putString("team_id", teamId);
        bundle.putString(ARG_QUERY_PARAMETER, queryParameter);
        bundle.putString(ARG_ID, queryId);
        bundle.putString(ARG_COMP_ID, compId);
        bundle.putString(ARG_RES_MAJOR, resMajor);
        bundle.putString(ARG_PATH, path);
        bundle.putBoolean(ARG_RETURN_RESULT_ON_CLICK, returnResultOnClick);

        Fragment fragment = new LeadersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The framework needs an empty public constructor to recreate the fragment; all setup comes
     * from the arguments.
     */
    public LeadersFragment() {
    }




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // LeadersActivity implements this interface, so its pages get the callback; any other host
        // leaves it null.
        if (context instanceof OnPlayerClickedInterface) {
            onPlayerClickedInterface = (OnPlayerClickedInterface) context;
        }

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assumes the fragment was built by createFragment, which always sets arguments.
        Bundle bundle = getArguments();
        mTeamId = bundle.getString("team_id");
        mQueryParameter = bundle.getString(ARG_QUERY_PARAMETER);
        mQueryId = bundle.getString(ARG_ID);
        mCompId = bundle.getString(ARG_COMP_ID);
        path = bundle.getString(ARG_PATH);
        returnResultOnClick = bundle.getBoolean(ARG_RETURN_RESULT_ON_CLICK, false);
        resMajor = bundle.getString(ARG_RES_MAJOR);

        if (TextUtils.isEmpty(resMajor)) {
            resMajor = getString(R.string.analytics_res_major_stats_leaders);
        }

        // A page view is started only when this page is visible at creation; a pager page created
        // off screen records none here.
        if (getUserVisibleHint()) {
            analyticsKeyFragView = AnalyticsManager.startPageView(resMajor, getAnalyticsMinorString(), getAnalyticsGanString(), getAnalyticsTeamId());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view;

        if (returnResultOnClick) {
            view = inflater.inflate(R.layout.sortable_recyclerview_fragment, container, false);
        }
        else {
            view = inflater.inflate(R.layout.sortable_recyclerview_fragment, container, false);
        }

        // Both views are kept for onActivityCreated and onDataAvailable.
        mRecyclerView = view.findViewById(R.id.leaders_recycler_view);
        searchBox = view.findViewById(R.id.score_search_box);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //for other than tablet -- adapter without listener
        if (!Config.isTABLET && !returnResultOnClick) {
            // On phones outside selection mode the adapter gets no listener, so a tap opens player
            // detail; on tablets or in selection mode taps go to the host's onPlayerClicked, or to
            // player detail when the host gave no listener.
            adapter = new LeadersRecyclerViewAdapter(getContext());
        }
        else
        {
            adapter = new LeadersRecyclerViewAdapter(getContext(), onPlayerClickedInterface);
        }
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDataAvailable(LeagueStatsData data) {
        this.data = data;
        // Column labels come from the first entry of the first section, from its first two cells
        // with a space added to each, and every row shares them; for example, "PTS" and "REB" give
        // "PTS " and "REB ". With fewer than two cells both stay empty, so rows show bare values.
        String axis_1 = "";
        String axis_2 = "";

        if (this.data.statsSections.size() > 0 && this.data.statsSections.get(0).size() > 0) {
            if (this.data.statsSections.get(0).get(0).size() > 1) {
                axis_1 = this.data.statsSections.get(0).get(0).get(0).value + " ";
                axis_2 = this.data.statsSections.get(0).get(0).get(1).value + " ";
            }
        }
        // Only the first section's players are listed; without a section the list stays empty.
        leaderPlayerList = new ArrayList<>();
        for (StatisticsPlayer player : this.data.statsSections.size() > 0 ? this.data.statsSections.get(0).players : new ArrayList<StatisticsPlayer>()) {
            LeaderPlayer leaderPlayer = new LeaderPlayer(player, axis_1, axis_2);
            leaderPlayerList.add(leaderPlayer);
        }

        // The adapter keeps this list object itself, so the flags the search sets below change the
        // rows it shows.
        adapter.setPlayersData(leaderPlayerList);
        adapter.notifyDataSetChanged();

        //Filter the player list by the search text
        searchBox.addTextChangedListener(new TextWatcher() {

            String searchFilter;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text clears every flag; otherwise a player stays only if its name contains
                // the text, ignoring case, so "smi" keeps "John Smith". A player with no name is
                // hidden by any non-empty text.
                searchFilter = s.toString();
                Log.d("score search", "onTextChanged() called with: s = [" + s + "], start = [" + start + "], before = [" + before + "], count = [" + count + "]");
                if (leaderPlayerList == null) {
                    return;
                }
                for (int i = 0; i < leaderPlayerList.size(); i++) {
                    LeaderPlayer  leaderPlayer = leaderPlayerList.get(i);

                    if (s.length() > 0 && !leaderPlayer.searchPlayer(searchFilter)) {
                        // Filtered rows stay in the list and the adapter draws them as empty rows,
                        // so positions and click indices do not shift.
                        leaderPlayer.filteredOut = true;
                    }
                    else {
                        leaderPlayer.filteredOut = false;
                    }
                }
                // A full redraw, since any number of rows may have changed.
                adapter.notifyDataSetChanged();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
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
                // Same fallback as the activity: an empty path loads the league leaders path.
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
                return mTeamId;
            }
        });
    }

    @Override
    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                // The filter's query parameter name maps to this page's item id; compId is added
                // only when non-empty, which also covers the activity turning "-1" into an empty
                // string.
                Map<String, String> additionalParams = new HashMap<>(1);
                additionalParams.put(mQueryParameter, mQueryId);

                if(!TextUtils.isEmpty(mCompId)) {
                    additionalParams.put("compId", mCompId);
                }
                return additionalParams;
            }
        });
    }

    @Override
    public String getAnalyticsMajorString() {
        return resMajor;
    }

    @Override
    public String getAnalyticsMinorString() {
        // The team id when there is one, otherwise this page's filter item id.
        if (!TextUtils.isEmpty(mTeamId)) {
            return mTeamId;
        } else {
            return mQueryId;
        }
    }


    // player item click delegate to activity

    public interface OnPlayerClickedInterface{
        /**
         * Called by the adapter on a tap, but only when the adapter was given a listener.
         */
        void onPlayerClicked(LeaderPlayer leaderPlayer);
    }




}
