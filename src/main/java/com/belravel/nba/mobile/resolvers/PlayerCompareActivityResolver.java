/*
 * Opens PlayerCompareActivity for the two players named by the playerId1 and playerId2 query
 * parameters.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.player.PlayerCompareActivity;

public class PlayerCompareActivityResolver extends AbstractYcUrlResolver {
    @Override
    public Intent resolve(YCUrl yurl, Context context) {
        parseYCUrl(yurl);
        Intent i = new Intent(context, PlayerCompareActivity.class);
        // Both IDs are copied as raw strings with no checks. A URL that names only one player, or
        // neither, still produces an intent.
        i.putExtra("playercompare activity player 1", yurl.getQueryParameter("playerId1"));
        i.putExtra("playercompare activity player 2", yurl.getQueryParameter("playerId2"));
        return i;
    }

    @Override
    public String[] getFeatures() {
        return new String[] {"PLAYER_COMPARE_ACTIVITY"};
    }
}
