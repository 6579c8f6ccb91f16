/*
 * Maps a matching in-app URL to a plain HomeScreenActivity intent that carries no extras taken
 * from the URL.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.home.HomeScreenActivity;

public class AllBlacksHomeResolver extends AbstractYcUrlResolver {
    @Override
    public Intent resolve(YCUrl yurl, Context context) {
        // The URL is parsed here, but none of the parsed values reach the returned intent.
        parseYCUrl(yurl);
        return new Intent(context, HomeScreenActivity.class);
    }

    public String[] getFeatures() {
        return new String[] { "ALL_BLACKS_HOME" };
    }
}
