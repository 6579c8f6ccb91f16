/*
 * Shows a game's play-by-play list next to a collapsible timeline ("worm") and keeps the two in
 * step. The box score passed in the arguments supplies the game id that the RxLoadingFragment base
 * uses to load PlaysData. onDataAvailable gives the first plays list to the adapter and the whole
 * data to the worm. The shared flag scroll_came_from_user sets the direction of sync: touching the
 * list lets list scrolls move the timeline, and timeline callbacks clear it so their own smooth
 * scroll is not echoed back. List scrolling also collapses or expands the worm based on the total
 * scroll distance.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.nba.mobile.gamestats.adapter.CommentaryRecyclerViewAdapter;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.plays.data.Play;
import com.belravel.nba.mobile.gamestats.plays.data.Plays;
import com.belravel.nba.mobile.gamestats.plays.data.PlaysData;
import com.belravel.nba.mobile.gamestats.views.CollapsibleWormLayout;
import com.belravel.nba.mobile.gamestats.views.CollapsibleWormView;
import com.belravel.ru.bb.R;

import java.util.concurrent.Callable;

import rx.Observable;

public class CommentaryFragment extends RxLoadingFragment<PlaysData> implements CollapsibleWormView.OnTimelineScrollListener {

    private static final String ARG_BOX_DATA = "CommentaryFragment box data";

    private View rootView;
    private RecyclerView mRecyclerView;
    private CollapsibleWormLayout wormView;
    private CommentaryRecyclerViewAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * True while the list is being driven by a touch. It is cleared by onTimelineScrollChanged and
     * set again by the next touch on the list.
     */
    private boolean scroll_came_from_user = true;

    private BoxScoreData boxData;
    /**
     * Stays null until the first non-empty load, so every reader checks for null and empty first.
     */
    private PlaysData playsData;

    public static Fragment newInstance(BoxScoreData boxData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_BOX_DATA, boxData);

        CommentaryFragment commentaryFragment = new CommentaryFragment();
        commentaryFragment.setArguments(bundle);
        return commentaryFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // boxData is read before super.onCreate, so anything the base does during onCreate already
        // sees it. The arguments always hold this key when the fragment is built through
        // newInstance.
        boxData = (BoxScoreData) getArguments().getSerializable(ARG_BOX_DATA);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.commentary_fragment, container, false);

        mRecyclerView = rootView.findViewById(R.id.commentary_recyclerview);
        layoutManager = new LinearLayoutManager(mRecyclerView.getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new CommentaryRecyclerViewAdapter();
        mRecyclerView.setAdapter(adapter);

        wormView = rootView.findViewById(R.id.commentary_worm);
        wormView.addOnTimelineScrollListener(this);
        // The listener returns false so the touch is not consumed and the RecyclerView still
        // scrolls normally.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                scroll_came_from_user = true;
                return false;
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Adds up dy from every scroll, programmatic ones included, so it tracks the offset
            // since the listener was attached.
            private int totalScroll = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalScroll += dy;

                // Both thresholds use the root view's height. With a root height of 1000 and a
                // list height of 800, an expanded worm collapses once totalScroll passes 1200, and
                // a collapsed worm expands below 1000. Between those values neither call is made.
                int worm_height = rootView.getHeight();
                int list_height = recyclerView.getHeight();

                if (wormView.is_expanded && totalScroll > (worm_height + worm_height - list_height)) {
                    wormView.collapse();
                } else if (!wormView.is_expanded && totalScroll < worm_height) {
                    wormView.expand();
                }

                // Only scrolls that started from a touch update the timeline.
                // Row 0 is the game header, so list position p shows play p - 1 (the header maps
                // to the first play).
                if (scroll_came_from_user) {
                    // Math.max keeps the index at 0 when the first visible row is the header or
                    // there is no visible row (-1). For example, first visible row 5 gives play 4.
                    // The size check stops the read past the end of the first plays list.
                    int position = Math.max(0, layoutManager.findFirstVisibleItemPosition() - 1);
                    if (playsData != null && !playsData.isEmpty() && position < playsData.get(0).size()) {
                        wormView.setTimelinePosition(playsData.get(0).get(position).x);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        return rootView;
    }

    @Override
    public void onTimelineScrollChanged(final float scroll, float visibleHeight) {

        // Cleared before scrolling so the smooth scroll started below does not move the timeline
        // again through onScrolled.
        scroll_came_from_user = false;

        if (playsData != null && !playsData.isEmpty()) {
            float total = playsData.get(0).size();

            // The scroll fraction is inverted: 1 maps to row 0 and 0 maps to the play count. With
            // 200 plays, a scroll of 0.25 gives 0.75 × 200 = 150. The result is clamped to [0,
            // total] before rounding.
            float rectifiedScroll = Math.max(0f, (1f - scroll)*total);
            rectifiedScroll = Math.min(total, rectifiedScroll);
            int position = Math.round(rectifiedScroll);

            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    protected void onDataAvailable(PlaysData playsData) {
        // Empty results are ignored, so the previous data stays shown and playsData may stay null.
        if (!playsData.isEmpty()) {
            CommentaryFragment.this.playsData = playsData;

            adapter.setData(boxData, playsData.get(0));
            adapter.notifyDataSetChanged();
            wormView.setData(playsData);
        }
    }

    @Override
    protected Class<PlaysData> getClazz() {
        return PlaysData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        // fromCallable puts off the resource lookup until the base subscribes, rather than doing
        // it when the observable is built.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getResources().getString(R.string.LOADING_PATH_GAMESTATS_PLAYS);
            }
        });
    }

    @Override
    protected Observable<String> getLoadingIdObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // The game id comes from the box score that onCreate read out of the arguments.
                return boxData.gameId;
            }
        });
    }
}
