package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.team.SquadListActivity;

public class TeamListResolver extends AbstractYcUrlResolver {
    @Override
    public Intent resolve(YCUrl yurl, Context context) {
        Intent i = new Intent(context, SquadListActivity.class);
        return i;
    }

    @Override
    public String[] getFeatures() {
        return new String[] {"TEAM_LIST"};
    }
}
