/*
 * Opens FixturePagerActivity for the SCORES feature and forwards the inherited path value as an
 * extra.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.fixture.FixturePagerActivity;

public class FixtureResolver extends AbstractYcUrlResolver {
    @Override
    public Intent resolve(YCUrl yurl, Context context) {
        parseYCUrl(yurl);

        Intent i = new Intent(context, FixturePagerActivity.class);
        // path is read after parseYCUrl(yurl) has run and is not checked, so an empty or null path
        // is passed on as is.
        i.putExtra("fixture pager activity extra path", path);

        return i;
    }

    @Override
    public String[] getFeatures() {
        return new String[] {"SCORES"};
    }
}
