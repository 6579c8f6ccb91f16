/*
 * Shows one league leaders list for the competition id passed in its arguments. newInstance stores
 * the id, onCreate reads it back, and the load request adds it as a "compId" parameter when it is
 * not empty. When data arrives, the list is bound to a RecyclerView if any section holds a
 * non-null player; otherwise the data's unavailable message is shown. Both views are looked up in
 * onCreateView and then used by onDataAvailable.
 */
package com.belravel.nba.mobile.leaders;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.nba.mobile.adapter.LeagueLeadersAdapter;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.nba.mobile.statistics.data.StatisticsSection;
import com.belravel.ru.bb.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

public class LeagueLeadersPreviewFragment extends RxLoadingFragment<LeagueStatsData> {

    /**
     * Bundle key that newInstance writes the competition id under and onCreate reads it from.
     */
    public static final String ARG_COMP_ID = "LeagueLeadersPreviewFragment Comp Id";

    private RecyclerView recyclerView;
    private LeagueLeadersAdapter leagueLeadersAdapter;
    private String compId;

    private TextView unavailableText;

    /**
     * The id is kept in the arguments bundle rather than a constructor field, so it is kept when
     * the system recreates the fragment.
     */
    public static Fragment newInstance(String compId) {
        final Bundle args = new Bundle();
        args.putString(ARG_COMP_ID, compId);

        final LeagueLeadersPreviewFragment fragment = new LeagueLeadersPreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onDataAvailable(LeagueStatsData data) {
        // Show the list only if at least one section holds a non-null player
        boolean hasPlayers = false;
        // The inner break only leaves the player loop, so the flag check below stops the outer
        // loop. For example, sections [[null], [null, p]] set the flag at p in the second section.
        for (StatisticsSection statsSection: data.statsSections) {
            for (StatisticsPlayer statsPlayer : statsSection.players) {
                if (statsPlayer != null) {
                    hasPlayers = true;
                    break;
                }
            }
            if (hasPlayers == true) {
                break;
            }
        }

        if (hasPlayers == true) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            // The adapter gets the whole data object plus a label string from resources.
            leagueLeadersAdapter = new LeagueLeadersAdapter(getContext(), data, getString(R.string.analytics_res_major_stats_leaders_list));
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(leagueLeadersAdapter);
        } else {
            // The recycler view gets no adapter in this branch, and the message comes from the
            // data's "Unavailable" text.
            unavailableText.setVisibility(View.VISIBLE);
            unavailableText.setText(data.unavailableText);
        }
    }

    @Override
    protected Class getClazz() {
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
    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                // Built at subscription time with capacity 1 for the single optional entry. A null
                // or empty compId gives an empty map, so no compId parameter is sent.
                final Map<String, String> map = new HashMap<>(1);
                if (!TextUtils.isEmpty(compId)) {
                    map.put("compId", compId);
                }
                return map;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment must be created through newInstance, because the arguments are dereferenced
        // here. The id is read before super.onCreate so it is set before the base class's setup
        // runs.
        compId = getArguments().getString(ARG_COMP_ID);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Both views are cached for onDataAvailable.
        recyclerView = contentView.findViewById(R.id.league_leaders_layout_root);
        unavailableText = contentView.findViewById(R.id.unavailable_text);
        return contentView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.league_leaders_fragment_root;
    }

    @Override
    public String getAnalyticsMinorString() {
        // Analytics use the competition id when present and fall back to the base value otherwise.
        return TextUtils.isEmpty(compId) ?
                super.getAnalyticsMinorString() :
                compId;
    }

    @Override
    public int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_stats_leaders;
    }
}
