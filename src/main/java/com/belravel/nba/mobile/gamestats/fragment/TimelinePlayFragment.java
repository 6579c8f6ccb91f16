/*
 * Shows the play-by-play timeline for one game. newInstance puts the game id in the fragment
 * arguments, and onCreate reads it back into gameId. The fragment then supplies
 * RxLoadingFragment's hooks: the data class, a loading path taken from resources, and the game id.
 * When PlaysData arrives, onDataAvailable replaces the content of the inflated root view with a
 * new TimelinePlayView.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.nba.mobile.gamestats.plays.data.PlaysData;
import com.belravel.nba.mobile.gamestats.views.TimelinePlayView;
import com.belravel.ru.bb.R;

import java.util.concurrent.Callable;

import rx.Observable;

public class TimelinePlayFragment extends RxLoadingFragment<PlaysData> {

    private static final String ARG_GAME_ID = "TimelinePlayFragment Game ID";

    private String gameId;
    private ViewGroup parent;

    public static TimelinePlayFragment newInstance(String gameID) {

        Bundle args = new Bundle();
        args.putString(ARG_GAME_ID, gameID);

        TimelinePlayFragment fragment = new TimelinePlayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The id is read before super.onCreate, so it is already set if the base class asks for it
        // while creating. A missing argument gives an empty id.
        this.gameId = getArguments().getString(ARG_GAME_ID, "");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.timeline_fragment, container, false);
        // The root is kept as the container for data views. onDataAvailable relies on onCreateView
        // having run first.
        parent = (ViewGroup) v;
        return v;
    }

    @Override
    protected Class<PlaysData> getClazz() {
        return PlaysData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        // fromCallable waits until subscription to call getResources, which needs the fragment to
        // be attached.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getResources().getString(R.string.LOADING_PATH_HOME_PLAYS);
            }
        });
    }

    @Override
    protected Observable<String> getLoadingIdObservable() {
        // The id is read when the observable is subscribed, not when it is built.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return gameId;
            }
        });
    }

    @Override
    protected void onDataAvailable(PlaysData data) {
        // Clearing first makes each new delivery replace the old timeline instead of stacking a
        // second view under it.
        parent.removeAllViews();
        parent.addView(new TimelinePlayView(parent.getContext(), data));
    }
}
