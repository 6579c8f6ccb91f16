/*
 * Loads soccer game stats for one game as a single box score request, with the league parameter
 * set to "MLS". The loader is built in initLoaders and used by dispatchLoaders, so dispatch
 * depends on the loader already existing. When the load callback parses the node into
 * boxScoreData, boxLoaded becomes true and the listener is told the card is ready. refresh clears
 * the flag and dispatches the same loader again.
 */
package com.belravel.nba.mobile.gamestats.soccer;

import android.app.Application;

import com.belravel.common.android.fragment.DataSupportLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.GameStatsCache;
import com.belravel.nba.mobile.gamestats.GameStatsCardData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.ru.bb.R;

public class SoccerStatsCardData extends GameStatsCardData {

    /**
     * Loading type handed to the loader to tag the box score request.
     */
    private int LOADING_TYPE_BOX = 1;

    private DataSupportLoader boxScoreLoader;
    /**
     * Set by the load callback and cleared by refresh. allLoaded reports this value directly.
     */
    private boolean boxLoaded;

    public SoccerStatsCardData(String gameId, Application app, GameStatsCache.GameStatsListener listener) {
        super(gameId, app, listener, "MLS");
    }

    @Override
    protected void initLoaders() {
        // Anonymous subclass that supplies this card's game id and the box score path resource for
        // the request.
        boxScoreLoader = new DataSupportLoader(LOADING_TYPE_BOX, application) {
            @Override
            protected String getLoadingId() {
                return SoccerStatsCardData.this.id;
            }

            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_GAMESTATS_BOXSCORE;
            }
        };
        boxScoreLoader.setLeagueParam(leagueParam);
        boxScoreLoader.reportLocationParameters(true);
    }

    @Override
    protected void dispatchLoaders() {
        boxScoreLoader.dispatchLoad(new DataSupportLoader.LoadFunctionWrapper() {
            @Override
            public void populateCallback() {}

            @Override
            public void loadCallback(Node node) {
                // The parsed result goes into the inherited boxScoreData field before the flag is
                // set, so listeners see the data once allLoaded is true.
                boxScoreData = new BoxScoreData(node, id);
                boxLoaded = true;
                // Since allLoaded is only boxLoaded, the listener fires on every completed box
                // load, including each one started by refresh.
                if (allLoaded()) {
                    listener.onGameStatsLoaded(id, SoccerStatsCardData.this);
                }
            }

            @Override
            public void loadJSONCallback(String jsonEncoded) {}
        }, false);
    }

    @Override
    public boolean allLoaded() {
        return boxLoaded;
    }

    @Override
    public void refresh() {
        // Cleared before dispatching so that allLoaded reports false while the reload is in
        // flight.
        boxLoaded = false;
        dispatchLoaders();
    }
}
