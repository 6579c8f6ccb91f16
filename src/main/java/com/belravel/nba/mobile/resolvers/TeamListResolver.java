/*
 * Resolves TEAM_LIST to a bare SquadListActivity intent. The URL is neither parsed nor read, so no
 * team or filter comes from it.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.team.SquadListActivity;

public class TeamListResolver extends AbstractYcUrlResolver {
    @Override
    public Intent resolve(YCUrl yurl, Context context) {
        return new Intent(context, SquadListActivity.class);
    }

    @Override
    public String[] getFeatures() {
        return new String[] {"TEAM_LIST"};
    }
}
