/*
 * Builds the leaders screen intent from three raw query parameters of the URL plus the inherited
 * majorResource field.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.leaders.LeadersActivity;

public class LeadersResolver extends AbstractYcUrlResolver {

    @Override
    public Intent resolve(YCUrl yurl, Context context) {
        parseYCUrl(yurl);
        // teamId, compId and category are passed unvalidated and in that order. majorResource is
        // read only after parseYCUrl(yurl) has run.
        return LeadersActivity.buildIntent(context,
                yurl.getQueryParameter("teamId"),
                yurl.getQueryParameter("compId"),
                yurl.getQueryParameter("category"),
                majorResource);
    }

    @Override
    public String[] getFeatures() {
        return new String[] {"LEADERS"};
    }
}
