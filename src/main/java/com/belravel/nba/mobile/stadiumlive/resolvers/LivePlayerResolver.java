/*
 * Turns a resolver URL for the SWIPE_VIDEO feature into an intent for the fenced camera selection
 * screen.
 */
package com.belravel.nba.mobile.stadiumlive.resolvers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.live.cameras.FencedCameraSelectionActivity;

/**
 * LivePlayerResolver resolves the live broadcast button in StadiumLive Activity
 * to the fenced camera selection screen.
 */
public class LivePlayerResolver extends AbstractYcUrlResolver
{

    @Override
    public Intent resolve(YCUrl ycUrl, Context context)
    {
        // parseYCUrl fills the inherited path field, which picks the buildIntent overload: a
        // non-empty path is passed on, while a null or empty one opens the screen without it; both
        // calls pass true.
        parseYCUrl(ycUrl);
        if ( !TextUtils.isEmpty(path) )
        {
            return FencedCameraSelectionActivity.buildIntent(context, path, true);
        }
        else
        {
            return FencedCameraSelectionActivity.buildIntent(context, true);
        }
    }

    @Override
    public String[] getFeatures()
    {
        return new String[]{
                "SWIPE_VIDEO"
        };
    }
}
