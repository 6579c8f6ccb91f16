/*
 * Loads three feeds for one game (shot tracker, game flow and box score) through three loaders,
 * and tells the listener once all three have been parsed. initLoaders builds each loader with its
 * own type number, a loading path resource and the game id. dispatchLoaders then starts all three
 * without waiting. Each XML callback parses its node into a data object, raises its flag and
 * checks allLoaded, so only the callback that completes the set reports to the listener. refresh
 * clears the flags and dispatches again, which makes the listener fire once more after the next
 * full round.
 */
package com.belravel.nba.mobile.gamestats.basketball;

import android.app.Application;

import com.belravel.common.android.fragment.DataSupportLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.GameStatsCache;
import com.belravel.nba.mobile.gamestats.GameStatsCardData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.gameflow.data.GameFlowData;
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerData;
import com.belravel.ru.bb.R;

public class BasketballStatsCardData extends GameStatsCardData
{
    /**
     * Distinct type numbers handed to each loader's constructor, one per feed.
     */
    private int LOADING_TYPE_SHOTS = 1;
    private int LOADING_TYPE_FLOW = 2;
    private int LOADING_TYPE_BOX = 3;

    /**
     * Raised by the load callbacks and cleared by refresh; allLoaded requires all three.
     */
    private boolean shotTrackerLoaded, gameFlowLoaded, boxLoaded;

    private DataSupportLoader shotTrackerLoader, gameFlowLoader, boxScoreLoader;

    public ShotTrackerData shotTrackerData;
    public GameFlowData gameFlowData;

    public BasketballStatsCardData(String gameId, Application application, GameStatsCache.GameStatsListener listener)
    {
        // The league string "NBA" is fixed for this subclass.
        super(gameId, application, listener, "NBA");
    }

    @Override
    protected void initLoaders()
    {
        // Each anonymous loader answers with its own path resource and reads the game id from the
        // enclosing object at call time.
        shotTrackerLoader = new DataSupportLoader(LOADING_TYPE_SHOTS, application) {
            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_GAMESTATS_TRACKER;
            }

            @Override
            protected String getLoadingId() {
                return id;
            }
        };
        shotTrackerLoader.setLeagueParam(leagueParam);
        shotTrackerLoader.reportLocationParameters(true);

        gameFlowLoader = new DataSupportLoader(LOADING_TYPE_FLOW, application) {
            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_GAMESTATS_FLOW;
            }

            @Override
            protected String getLoadingId() {
                return id;
            }
        };
        gameFlowLoader.setLeagueParam(leagueParam);
        gameFlowLoader.reportLocationParameters(true);

        boxScoreLoader = new DataSupportLoader(LOADING_TYPE_BOX, application) {
            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_GAMESTATS_BOXSCORE;
            }

            @Override
            protected String getLoadingId() {
                return id;
            }
        };
        boxScoreLoader.setLeagueParam(leagueParam);
        boxScoreLoader.reportLocationParameters(true);
    }

    @Override
    protected void dispatchLoaders()
    {
        // The three loads run independently and may finish in any order; whichever callback
        // arrives last sees allLoaded true. For example, if box then flow then shots arrive, only
        // the shot tracker callback notifies the listener.
        shotTrackerLoader.dispatchLoad(new DataSupportLoader.LoadFunctionWrapper() {
            @Override
            public void loadCallback(Node rootNode) {
                shotTrackerData = new ShotTrackerData(rootNode,id);
                shotTrackerLoaded = true;
                if(allLoaded())
                {
                    listener.onGameStatsLoaded(id,BasketballStatsCardData.this);
                }
            }

            // Only the XML node callback is used; the JSON and populate hooks are left empty in
            // all three loaders.
            @Override
            public void loadJSONCallback(String json) {

            }

            @Override
            public void populateCallback() {

            }
        }, false);

        gameFlowLoader.dispatchLoad(new DataSupportLoader.LoadFunctionWrapper() {
            @Override
            public void loadCallback(Node rootNode) {
                gameFlowData = new GameFlowData(rootNode);
                gameFlowLoaded = true;
                if(allLoaded())
                {
                    listener.onGameStatsLoaded(id,BasketballStatsCardData.this);
                }
            }

            @Override
            public void loadJSONCallback(String json) {

            }

            @Override
            public void populateCallback() {

            }
        },false);

        boxScoreLoader.dispatchLoad(new DataSupportLoader.LoadFunctionWrapper() {
            @Override
            public void loadCallback(Node rootNode) {
                // boxScoreData is a field of the superclass, so the parsed box score is exposed
                // there rather than here.
                boxScoreData = new BoxScoreData(rootNode, id);
                boxLoaded = true;
                if(allLoaded())
                {
                    listener.onGameStatsLoaded(id,BasketballStatsCardData.this);
                }
            }

            @Override
            public void loadJSONCallback(String json) {

            }

            @Override
            public void populateCallback() {

            }
        },false);
    }

    @Override
    public boolean allLoaded() {
        // Requires all three flags, so a single feed that never returns keeps the listener from
        // being called.
        return boxLoaded && gameFlowLoaded && shotTrackerLoaded;
    }

    @Override
    public void refresh() {
        // The flags are cleared before dispatching; otherwise the first callback to return would
        // find all flags still raised and notify the listener with a partly stale set. The old
        // data objects stay in place until each callback replaces them.
        boxLoaded = false;
        gameFlowLoaded = false;
        shotTrackerLoaded = false;
        dispatchLoaders();
    }
}
