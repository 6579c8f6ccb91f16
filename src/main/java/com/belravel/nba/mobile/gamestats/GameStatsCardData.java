package com.belravel.nba.mobile.gamestats;

import android.app.Application;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/**
 * The stats of one game for a stats card: a subclass makes its loaders and starts them here, and
 * tells the listener as its documents arrive.
 */
public abstract class GameStatsCardData
{
    protected String id;
    protected Application application;
    protected GameStatsCache.GameStatsListener listener;
    protected String leagueParam;
    public BoxScoreData boxScoreData;

    public GameStatsCardData(String gameId, Application application, GameStatsCache.GameStatsListener listener, String leagueParam)
    {
        this.id = gameId;
        this.application = application;
        this.listener = listener;
        this.leagueParam = leagueParam;
        initLoaders();
        dispatchLoaders();
    }

    protected abstract void initLoaders();

    protected abstract void dispatchLoaders();

    public abstract boolean allLoaded();

    public abstract void refresh();
}
