/*
 * Keeps the user's favourite team in default shared preferences as id, name and tricode, and
 * caches the id in the single enum instance. setFavorite writes all three keys and updates the
 * navigation menu's team icon URL. removeFavorite clears the cache and the keys.
 * getPrefsFavoriteTeamId reads the id from preferences only while the cache is null.
 */
package com.belravel.nba.mobile.team;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu;
import com.belravel.nba.mobile.util.LogoFactory;

public enum TeamFavoriteSingleton {

    INSTANCE;

    /**
     * In-memory copy of the stored id; null means it has not been loaded or no favourite exists.
     */
    private String favoriteTeamId;

    public void setFavorite(Context ctx, String teamTricode, String teamName, String teamId) {
        this.favoriteTeamId = teamId;
        SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        ed.putString("Home activity shared prefs favorite team id", teamId);
        ed.putString("Home activity shared prefs favorite team name", teamName);
        ed.putString("Home activity shared prefs favorite team tricode", teamTricode);
        // commit writes synchronously on the calling thread; its boolean result is ignored.
        ed.commit();
        // The menu's icon URL is built from the tricode with the dark background variant.
        ExpandableNavigationMenu.teamIconUrlFormatString = LogoFactory.logoUrl(teamTricode, LogoFactory.BackgroundType.DARK);
    }

    public void removeFavorite(Context ctx) {
        this.favoriteTeamId = null;
        SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        ed.remove("Home activity shared prefs favorite team tricode");
        ed.remove("Home activity shared prefs favorite team name");
        ed.remove("Home activity shared prefs favorite team id");
        ed.commit();
    }

    public String getPrefsFavoriteTeamId(Context ctx) {
        // When no favourite is saved the cache stays null, so preferences are read again on every
        // call.
        if (favoriteTeamId == null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
            favoriteTeamId = preferences.getString("Home activity shared prefs favorite team id", null);
        }
        return favoriteTeamId;
    }
}
