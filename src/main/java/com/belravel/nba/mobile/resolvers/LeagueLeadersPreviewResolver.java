/*
 * Opens StatsTabActivity with tab index 0. PlayerCompareResolver opens the same activity with
 * index 1, so the two features differ only in this index.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.leaders.StatsTabActivity;

public class LeagueLeadersPreviewResolver extends AbstractYcUrlResolver {
    public String[] getFeatures() {
        return new String[] { "LEAGUE_LEADERS" };
    }

    @Override
    public Intent resolve(YCUrl yurl, Context context) {
        // The values parsed from the URL are not used by the returned intent.
        parseYCUrl(yurl);
        Intent i = new Intent(context, StatsTabActivity.class);
        i.putExtra("StatsTabActivity activity selected tab", 0);
        return i;
    }
}
