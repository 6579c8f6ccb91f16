/*
 * Shows a match summary built from box-score data: a game header, a timeline child fragment except
 * before the match, stats tables, and recent encounters. RxLoadingFragment obtains the data using
 * the path, id and class supplied by the three overrides, then hands the parsed BoxScoreData to
 * onDataAvailable. onCreateView must run first, because onDataAvailable writes into the sections
 * it finds, and it clears them on every delivery before rebuilding.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.StatsGraphCreator;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStatList;
import com.belravel.nba.mobile.gamestats.boxscore.data.RecentGame;
import com.belravel.nba.mobile.gamestats.views.TeamLogoAndTricodeHeader;
import com.belravel.nba.mobile.home.view.CurrentGamesView;
import com.belravel.nba.mobile.schedule.data.TeamData;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.ru.bb.R;

import java.util.concurrent.Callable;

import rx.Observable;

public class NzlMatchSummaryFragment extends RxLoadingFragment<BoxScoreData> {

    /**
     * Bundle key written by newInstance and read in onCreate.
     */
    private static final String ARG_GAME_ID = "NzlMatchSummaryFragment Game ID";

    private ViewGroup topSection;
    private TimelinePlayFragment timelineFragment;
    private ViewGroup bottomSection;

    public static Fragment newInstance(String gameId) {
        Bundle args = new Bundle();
        args.putString(ARG_GAME_ID, gameId);
        Fragment fragment = new NzlMatchSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String gameId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate runs; it becomes an empty string when the arguments hold no
        // id.
        gameId = getArguments().getString(ARG_GAME_ID, "");

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The sections and the encounters views are kept in fields so onDataAvailable can fill
        // them.
        View v = inflater.inflate(R.layout.match_fragment, container, false);
        topSection = v.findViewById(R.id.match_fragment_top_section);
        bottomSection = v.findViewById(R.id.match_fragment_bottom_section);
        mRecentEncountersCard = v.findViewById(R.id.recent_encounters_card);
        mRecentEncountersFrame = v.findViewById(R.id.recent_encounters_frame);
        return v;
    }

    @NonNull
    @Override
    protected Observable<String> getLoadingPathObservable() {
        // fromCallable defers the resource lookup until subscription.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getResources().getString(R.string.LOADING_PATH_GAMESTATS_BOXSCORE);
            }
        });
    }

    @NonNull
    @Override
    protected Observable<String> getLoadingIdObservable() {
        // The id is read when the observable is subscribed, not when it is created.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return gameId;
            }
        });
    }

    @NonNull
    @Override
    protected Class getClazz() {
        // Tells the base class which type to parse the loaded data into.
        return BoxScoreData.class;
    }

    @Override
    protected void onDataAvailable(BoxScoreData data) {


        // Both sections and the recent encounters are rebuilt from scratch, so repeated
        // deliveries do not stack game, stat or encounter views.
        topSection.removeAllViews();
        bottomSection.removeAllViews();
        mRecentEncountersFrame.removeAllViews();

        // The game header reuses the current-games card in its GAME layout.
        View gameView = CurrentGamesView.getGameView(topSection.getContext());
        CurrentGamesView.CurrentGamesViewHolder holder = new CurrentGamesView.CurrentGamesViewHolder(gameView, CurrentGamesView.CurrentGamesViewHolder.Type.GAME);

        CurrentGamesView.addGameDetails(gameView.getContext(), holder, data);
        topSection.addView(gameView);

        // Preview games get no timeline. Because replace is used, a repeated delivery swaps in a
        // fresh TimelinePlayFragment rather than stacking another one; commit applies the
        // transaction asynchronously.
        if (data.box_state != BoxScoreData.BoxState.PREVIEW) {

            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            timelineFragment = TimelinePlayFragment.newInstance(gameId);
            fragmentTransaction.replace(R.id.match_fragment_timeline_container, timelineFragment, "timelineFrag");
            fragmentTransaction.commit();
        }


        // One team header, then for each section a divider, an optional uppercased heading
        // followed by its own divider, and a table.
        if (!data.statsSections.isEmpty()) {
            bottomSection.addView(new TeamLogoAndTricodeHeader(bottomSection.getContext(), data));

            for (BoxScoreStatList statList : data.statsSections) {
                inflate.inflate(R.layout.line_divider, bottomSection, true);

                if (!TextUtils.isEmpty(statList.heading)) {
                    ViewGroup header = (ViewGroup)inflate.inflate(R.layout.scrollable_player_stats_header, null);
                    TextView headerText = header.findViewById(R.id.scrollable_player_stats_header_text);
                    headerText.setText(statList.heading.toUpperCase());
                    bottomSection.addView(header);
                    inflate.inflate(R.layout.line_divider, bottomSection, true);
                }

                LinearLayout statTable = new LinearLayout(bottomSection.getContext());
                statTable.setOrientation(LinearLayout.VERTICAL);
                statTable.setBackgroundResource(R.drawable.item_box);
                statTable.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                for (BoxScoreStat stat : statList.stats) {
                    // Only the "FullBar" and "FullVSCircle" stat types are drawn; any other type
                    // leaves no trace in the table. Blue is passed as the first colour and red as
                    // the second, and the circle gets the home team name before the away team
                    // name.
                    switch (stat.type) {
                        case "FullBar":
                            StatsGraphCreator.createFullBarStat(statTable, ContextCompat.getColor(getContext(), R.color.squad_blue), ContextCompat.getColor(getContext(), R.color.squad_red), stat, false);
                            break;

                        case "FullVSCircle":
                            StatsGraphCreator.createVSCircle(statTable, ContextCompat.getColor(getContext(), R.color.squad_blue), ContextCompat.getColor(getContext(), R.color.squad_red), stat, data.homeTeam.name, data.awayTeam.name);
                            break;

                        default:
                            break;
                    }
                }
                bottomSection.addView(statTable);
            }
        }

        // The teams config is read on each delivery so the winner's logo id can be looked up.
        Node node = ConfigLoader.retrieveConfig(getString(R.string.league_teams_config_name));
        TeamData teamData = new TeamData(node);
        if (!data.recentGames.isEmpty()) {
            // Shown when there are recent games; this method never hides the card again.
            mRecentEncountersCard.setVisibility(View.VISIBLE);
            for (RecentGame recentGame : data.recentGames) {
                View recentEncounterView = inflate.inflate(R.layout.afl_recent_encounter, mRecentEncountersFrame, false);
                TextView textView = recentEncounterView.findViewById(R.id.round);
                textView.setText(recentGame.round);
                textView = recentEncounterView.findViewById(R.id.venue);
                textView.setText(recentGame.venue);
                textView = recentEncounterView.findViewById(R.id.result);
                textView.setText(recentGame.result);
                View backgroundView = recentEncounterView.findViewById(R.id.title_background);
                String primaryColor = LogoFactory.primaryColorForTriCode(recentGame.winningTeam);
                // Adds the leading # that Color.parseColor needs, so "FF0000" becomes "#FF0000".
                if (!primaryColor.startsWith("#")) {
                    primaryColor = "#" + primaryColor;
                }
                backgroundView.setBackgroundColor(Color.parseColor(primaryColor));
                ImageView logoView = recentEncounterView.findViewById(R.id.logo);
                String logoName = teamData.teamForId(recentGame.winningTeamId).logo_id;
                String logoRef = LogoFactory.logoUrl(logoName, LogoFactory.BackgroundType.ALT);
                // Picasso loads the logo asynchronously into the view.
                Picasso.get().load(logoRef).into(logoView);
                mRecentEncountersFrame.addView(recentEncounterView);
            }
        }
    }

    /**
     * Assigned in onCreateView and filled in onDataAvailable.
     */
    View mRecentEncountersCard;
    ViewGroup mRecentEncountersFrame;
}
