/*
 * Maps a resolver URL for the STADIUM_LIVE feature to an intent that opens StadiumLiveActivity.
 */
package com.belravel.nba.mobile.stadiumlive.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.stadiumlive.StadiumLiveActivity;

/**
 * StadiumLiveResolver resolves the stadium live feature to StadiumLiveActivity.
 */
public class StadiumLiveResolver extends AbstractYcUrlResolver
{
    @Override
    public Intent resolve(YCUrl ycUrl, Context context)
    {
        // The URL is ignored and no game id extra is added, so the activity loads with a null game
        // id.
        return new Intent(context, StadiumLiveActivity.class);
    }

    @Override
    public String[] getFeatures()
    {

        return new String[]{
                "STADIUM_LIVE"
        };
    }
}
