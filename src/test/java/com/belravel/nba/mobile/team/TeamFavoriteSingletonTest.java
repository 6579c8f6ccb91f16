/*
 * Checks that setFavorite stores the team name in default SharedPreferences and sets the side
 * menu's static team icon to the dark logo URL for the team code. It then checks that
 * removeFavorite clears the stored id, and that getPrefsFavoriteTeamId reads whatever id is stored
 * under its key.
 */
package com.belravel.nba.mobile.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.preference.PreferenceManager;

import com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu;
import com.belravel.nba.mobile.util.LogoFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TeamFavoriteSingletonTest
{
    @Test
    public void setsReadsAndRemovesTheFavouriteTeam()
    {
        Context app = RuntimeEnvironment.getApplication();
        TeamFavoriteSingleton.INSTANCE.setFavorite(app, "BUL", "Blue Bulls", "12");
        // The icon field must hold the dark-background logo URL for code BUL, not the team id or
        // name.
        assertEquals(LogoFactory.logoUrl("BUL", LogoFactory.BackgroundType.DARK), ExpandableNavigationMenu.teamIconUrlFormatString);
        assertEquals("Blue Bulls", PreferenceManager.getDefaultSharedPreferences(app)
                .getString("Home activity shared prefs favorite team name", null));

        TeamFavoriteSingleton.INSTANCE.removeFavorite(app);
        assertNull(TeamFavoriteSingleton.INSTANCE.getPrefsFavoriteTeamId(app));
        // The id is written straight into preferences, bypassing setFavorite. The getter returning
        // 14 right after removal shows it reads the stored value each time.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("Home activity shared prefs favorite team id", "14").commit();
        assertEquals("14", TeamFavoriteSingleton.INSTANCE.getPrefsFavoriteTeamId(app));
    }
}
