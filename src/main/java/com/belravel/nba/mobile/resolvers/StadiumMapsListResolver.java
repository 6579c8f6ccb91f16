/*
 * Resolves the VENUES feature to the stadium maps list. The URL is never parsed or read, so no
 * value in it can change the returned intent.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.stadiummap.StadiumMapsListActivity;

public class StadiumMapsListResolver extends AbstractYcUrlResolver {

    @Override
    public Intent resolve(YCUrl yurl, Context context) {
        return StadiumMapsListActivity.buildIntent(context);
    }

    @Override
    public String[] getFeatures() {
        return new String[] {"VENUES"};
    }
}
