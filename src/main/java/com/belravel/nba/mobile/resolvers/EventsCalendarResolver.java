/*
 * Resolves its feature straight to the events calendar screen. The URL is neither parsed nor read,
 * so every matching URL produces the same intent.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.event.EventsCalendarActivity;

public class EventsCalendarResolver extends AbstractYcUrlResolver {

    @Override
    public Intent resolve(YCUrl yurl, Context context) {
        return EventsCalendarActivity.buildIntent(context);
    }

    @Override
    public String[] getFeatures() {
        return new String[] {"EVENT_LIST"};
    }
}
