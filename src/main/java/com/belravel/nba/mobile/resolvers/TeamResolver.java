/*
 * Opens SquadActivity for one team, passing the inherited id value under SquadActivity.TEAM_ID.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.team.SquadActivity;

public class TeamResolver extends AbstractYcUrlResolver {
    @Override
    public Intent resolve(YCUrl yurl, Context context) {
        parseYCUrl(yurl);
        Intent i = new Intent(context, SquadActivity.class);
        // id is read after parseYCUrl(yurl) has run and is not checked, so an absent id still
        // yields an intent.
        i.putExtra(SquadActivity.TEAM_ID, id);
        return i;
    }

    @Override
    public String[] getFeatures() {
        return new String[] {"TEAM"};
    }
}
