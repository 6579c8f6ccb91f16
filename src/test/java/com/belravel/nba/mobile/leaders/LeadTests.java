package com.belravel.nba.mobile.leaders;

import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.testsupport.Feeds;

import org.robolectric.RuntimeEnvironment;

import feedserver.FeedServer;

/** Serves feeds/lead, with the loading pointed at it again (an earlier test may have moved it). */
public final class LeadTests
{
    public static FeedServer serve()
    {
        FeedServer feed = Feeds.serve("lead");
        BaseConfig.baseUrl = null;
        BaseConfig.init(RuntimeEnvironment.getApplication());
        return feed;
    }
}
