/*
 * Opens NzlStandingsActivity and passes on the inherited title value under the "key_title" extra.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.standings.NzlStandingsActivity;

public class StandingsResolver extends AbstractYcUrlResolver {
    @Override
    public Intent resolve(YCUrl yurl, Context context) {
        parseYCUrl(yurl);
        Intent i = new Intent(context, NzlStandingsActivity.class);
        // title is read after parseYCUrl(yurl) and is not checked, so a null or empty title is
        // passed through as is.
        i.putExtra("key_title", title);
        return i;
    }

    @Override
    public String[] getFeatures() {
        return new String[] {"STAND"};
    }
}
