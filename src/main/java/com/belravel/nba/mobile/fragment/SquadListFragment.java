/*
 * Lists teams in a vertical RecyclerView. The arguments carry the filter's query parameter name,
 * the filter item id and an optional loaded TeamList. onCreateView uses that list when present;
 * otherwise load requests the team list path from the feed server with one query parameter and
 * sets the adapter on the main thread. onDestroyView cancels a running load.
 */
package com.belravel.nba.mobile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.loading.FeedRequest;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.adapter.SquadListAdapter;
import com.belravel.nba.mobile.data.TeamList;
import com.belravel.ru.bb.R;

import java.util.Collections;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * One tab of the team list: the teams for one filter item. The current item's page is handed the
 * list already loaded; the others load it with their filter item as query parameter.
 */
public class SquadListFragment extends Fragment {

    /**
     * Argument keys; ARG_DATA may hold null.
     */
    private static final String ARG_QUERY_PARAM = "squad list query param";
    private static final String ARG_FILTER_ID = "squad list filter id";
    private static final String ARG_DATA = "squad list data";

    private RecyclerView list;
    /**
     * Set only when this page loads its own data.
     */
    private Subscription subscription;

    public static Fragment newInstance(String queryParam, String filterId, TeamList data) {
        SquadListFragment fragment = new SquadListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_QUERY_PARAM, queryParam);
        args.putString(ARG_FILTER_ID, filterId);
        args.putSerializable(ARG_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    public static Fragment newInstance(String queryParam, String filterId) {
        // With no data given, the page loads its own list.
        return newInstance(queryParam, filterId, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.squad_list_fragment, container, false);
        list = view.findViewById(R.id.squad_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));

        // Arguments survive recreation, so a page given data never loads.
        TeamList data = (TeamList) getArguments().getSerializable(ARG_DATA);
        if (data != null) {
            list.setAdapter(new SquadListAdapter(data));
        } else {
            load();
        }
        return view;
    }

    private void load() {
        // A single pair of query name and item id: QueryParam a with item id 7 gives {a=7}.
        Map<String, String> params = Collections.singletonMap(getArguments().getString(ARG_QUERY_PARAM),
                getArguments().getString(ARG_FILTER_ID));
        // getBaseUrl ignores its argument, so passing null still gives the current base URL.
        subscription = FeedRequest.load(TeamList.class, Observable.just(BaseConfig.getBaseUrl(null)),
                Observable.just(getString(R.string.LOADING_PATH_TEAMS_LIST)), Observable.<String>just(null),
                Observable.just(params), Observable.just(Collections.<String, String>emptyMap()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TeamList>() {
                    @Override
                    public void call(TeamList teamList) {
                        // Runs on the main thread because of observeOn, so touching the
                        // RecyclerView here is allowed.
                        list.setAdapter(new SquadListAdapter(teamList));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure is only logged; the list stays without an adapter and shows
                        // nothing.
                        DLog.e("Team list failed to load", throwable);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Null when the data came from the arguments and no load was started.
        if (subscription != null) {
            // Unsubscribing before the view goes keeps a late result from setting an adapter on
            // the destroyed list.
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
