/*
 * Shows two players side by side: headshots, names, height, weight and position, then stat
 * sections drawn as graphs. The loading base class fetches PlayerCompareData from the path in
 * LOADING_PATH_PLAYER_COMPARE, with both player ids as extra parameters, and hands the result to
 * onDataAvailable. onDataAvailable fills the views found in onCreateView. The ids come from the
 * arguments set by newInstance and are read in onCreate, and each profile button opens the full
 * player screen for its id.
 */
package com.belravel.nba.mobile.player;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.nba.mobile.gamestats.StatsGraphCreator;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStatList;
import com.belravel.nba.mobile.player.data.PlayerCompareData;
import com.belravel.ru.bb.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

public class PlayerCompareFragment extends RxLoadingFragment<PlayerCompareData> {
    private static final String ARG_PLAYER_1 = "playercompare fragment player one";
    private static final String ARG_PLAYER_2 = "playercompare fragment player two";

    private String playerId1;
    private String playerId2;

    private ImageView p1Headshot;
    private ImageView p2Headshot;
    private TextView p1Name;
    private TextView p2Name;
    private TextView p1Height;
    private TextView p2Height;
    private TextView p1Weight;
    private TextView p2Weight;
    private TextView p1Position;
    private TextView p2Position;
    private View p1ProfileButton;
    private View p2ProfileButton;

    private ViewGroup infoContainer;
    private TextView infoHeader;

    private ViewGroup statsContainer;

    public static PlayerCompareFragment newInstance(String id1, String id2) {
        PlayerCompareFragment fragment = new PlayerCompareFragment();

        Bundle args = new Bundle();
        args.putString(ARG_PLAYER_1, id1);
        args.putString(ARG_PLAYER_2, id2);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The ids are copied from the arguments before super.onCreate so they are in place for the
        // load parameters and the profile buttons; the arguments are expected to be set, as
        // newInstance does.
        playerId1 = getArguments().getString(ARG_PLAYER_1);
        playerId2 = getArguments().getString(ARG_PLAYER_2);

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.player_compare_fragment, container, false);
        p1Headshot = v.findViewById(R.id.player_compare_p1_headshot);
        p2Headshot = v.findViewById(R.id.player_compare_p2_headshot);
        p1Name = v.findViewById(R.id.player_compare_p1_name);
        p2Name = v.findViewById(R.id.player_compare_p2_name);
        p1Height = v.findViewById(R.id.player_compare_p1_height);
        p2Height = v.findViewById(R.id.player_compare_p2_height);
        p1Weight = v.findViewById(R.id.player_compare_p1_weight);
        p2Weight = v.findViewById(R.id.player_compare_p2_weight);
        p1Position = v.findViewById(R.id.player_compare_p1_position);
        p2Position = v.findViewById(R.id.player_compare_p2_position);
        infoHeader = v.findViewById(R.id.scrollable_player_stats_header_text);
        // The info header reuses the stats header layout's text view id and gets a fixed label.
        infoHeader.setText("PLAYER INFO");

        p1ProfileButton = v.findViewById(R.id.player_compare_p1_button);
        p1ProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ScrollablePlayerActivity.buildIntent(v.getContext(), playerId1));
            }
        });
        p2ProfileButton = v.findViewById(R.id.player_compare_p2_button);
        p2ProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ScrollablePlayerActivity.buildIntent(v.getContext(), playerId2));
            }
        });

        infoContainer = v.findViewById(R.id.player_compare_info_container);
        statsContainer = v.findViewById(R.id.player_compare_stats_container);
        return v;
    }

    @Override
    protected void onDataAvailable(PlayerCompareData data) {
        // A null result leaves every view as inflated and draws nothing.
        if (data == null) {
            return;
        }

        // Picasso loads each headshot asynchronously into its ImageView.
        Picasso.get().load(data.player1.image_url).into(p1Headshot);
        Picasso.get().load(data.player2.image_url).into(p2Headshot);

        p1Name.setText(data.player1.name);
        p2Name.setText(data.player2.name);

        p1Height.setText(data.player1.height);
        p2Height.setText(data.player2.height);

        p1Weight.setText(data.player1.weight);
        p2Weight.setText(data.player2.weight);

        p1Position.setText(data.player1.position);
        p2Position.setText(data.player2.position);

        LayoutInflater li = LayoutInflater.from(getContext());
        // Each section adds an optional header and then one graph per stat, in list order, all
        // appended to statsContainer.
        for (BoxScoreStatList bsl : data.statsSections) {
            // Sections with a null or empty heading get no header, but their stats still follow.
            if (!TextUtils.isEmpty(bsl.heading)) {
                //generate header
                ViewGroup statheader = (ViewGroup) li.inflate(R.layout.scrollable_player_stats_header, null);

                TextView headerTextView = statheader.findViewById(R.id.scrollable_player_stats_header_text);
                headerTextView.setText(bsl.heading);

                statsContainer.addView(statheader);
            }


            for (BoxScoreStat stat : bsl.stats) {
                // Only the types FullBar and Circle produce a view; any other type string is
                // skipped with no placeholder.
                switch (stat.type) {
                    case "FullBar":
                        // The graph creator receives the container, the squad blue and squad red
                        // colors, the stat and false, and the view it returns gets a white
                        // background.
                        StatsGraphCreator.createFullBarStat(statsContainer,
                                ContextCompat.getColor(getContext(), R.color.squad_blue),
                                ContextCompat.getColor(getContext(), R.color.squad_red),
                                stat, false).setBackgroundColor(Color.WHITE);
                        break;
                    case "Circle":
                        // The circle graph gets the same white background as the bar graphs.
                        StatsGraphCreator.createPercentCircle(statsContainer, stat, getContext()).setBackgroundColor(Color.WHITE);
                        break;
                }
            }
        }
    }

    @Override
    protected Class<PlayerCompareData> getClazz() {
        // Tells the loading base class which type to parse the response into.
        return PlayerCompareData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        // fromCallable defers the resource lookup until the load subscribes, so the fragment's
        // resources are read at load time rather than when the observable is built.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getResources().getString(R.string.LOADING_PATH_PLAYER_COMPARE);
            }
        });
    }

    @Override
    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        // A new map is built on each subscription; the keys playerId1 and playerId2 carry the ids
        // from onCreate, e.g. {playerId1=101, playerId2=202}.
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                HashMap<String, String> params = new HashMap<>();
                params.put("playerId1", playerId1);
                params.put("playerId2", playerId2);

                return params;
            }
        });
    }
}
