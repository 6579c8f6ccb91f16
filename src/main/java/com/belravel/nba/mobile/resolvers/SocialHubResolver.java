/*
 * Resolves the TWITTER feature to the social hub screen without parsing or reading the URL, so
 * every matching URL yields the same intent.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.social.SocialHubActivity;

public class SocialHubResolver extends AbstractYcUrlResolver {
    @Override
    public Intent resolve(YCUrl yurl, Context context) {
        return SocialHubActivity.buildIntent(context);
    }

    @Override
    public String[] getFeatures() {
        return new String[] {"TWITTER"};
    }
}
