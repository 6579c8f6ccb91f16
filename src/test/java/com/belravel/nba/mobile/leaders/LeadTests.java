package com.belravel.nba.mobile.leaders;

import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.testsupport.Feeds;
import com.squareup.picasso.Picasso;

import org.robolectric.RuntimeEnvironment;

import feedserver.FeedServer;

/** Serves feeds/lead and sets up what the application would (feed server URL, Picasso). */
public final class LeadTests
{
    public static FeedServer serve()
    {
        FeedServer feed = Feeds.serve("lead");
        BaseConfig.baseUrl = null;
        BaseConfig.init(RuntimeEnvironment.getApplication());
        try
        {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        } catch (IllegalStateException builtByAnEarlierTest)
        {
        }
        return feed;
    }
}
