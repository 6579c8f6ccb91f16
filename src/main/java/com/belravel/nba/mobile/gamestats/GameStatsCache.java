package com.belravel.nba.mobile.gamestats;

/** Holds what the stats cards of the games load; its listener hears when a game's stats are in. */
public class GameStatsCache
{
    public interface GameStatsListener
    {
        void onGameStatsLoaded(String gameId, GameStatsCardData data);
    }
}
