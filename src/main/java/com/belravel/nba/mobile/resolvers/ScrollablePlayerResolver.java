/*
 * Opens the scrollable player screen for the player id taken from the URL.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.player.ScrollablePlayerActivity;

public class ScrollablePlayerResolver extends AbstractYcUrlResolver {
    @Override
    public Intent resolve(YCUrl yurl, Context context) {
        super.parseYCUrl(yurl);

        // id is the inherited field. It is read after super.parseYCUrl(yurl) has run and is passed
        // on unchecked.
        return ScrollablePlayerActivity.buildIntent(context, id);
    }

    @Override
    public String[] getFeatures() {
        return new String[]{"PLAYER"};
    }
}
