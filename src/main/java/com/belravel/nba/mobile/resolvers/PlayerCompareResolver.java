/*
 * Opens StatsTabActivity with tab index 1, alongside LeagueLeadersPreviewResolver's index 0. No
 * value from the URL reaches the intent.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.leaders.StatsTabActivity;

public class PlayerCompareResolver extends AbstractYcUrlResolver {
    @Override
    public String[] getFeatures() {
        return new String[] { "PLAYER_COMPARE" };
    }

    @Override
    public Intent resolve(YCUrl yurl, Context context) {
        // Nothing this method reads depends on the parse.
        parseYCUrl(yurl);

        Intent i = new Intent(context, StatsTabActivity.class);
        i.putExtra("StatsTabActivity activity selected tab", 1);
        return i;
    }
}
