/*
 * Resets shared static Twitter state before each social test: it clears the active session and
 * leaves exactly one known tweet in each of three timeline sources.
 */
package com.belravel.nba.mobile.social;

import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.Timeline;

/** Tweets kept on the device for the test document's timelines. */
final class SocialViews
{
    static void init()
    {
        TwitterSession.active = null;
        keep("collection:5394878324", new Tweet(1, "Loftus is sold out"));
        keep("search:#BlueBulls", new Tweet(2, "Bulls beat the Lions"));
        keep("list:BlueBulls/squad", new Tweet(3, "Training at ten"));
    }

    private static void keep(String source, Tweet tweet)
    {
        // Clearing first keeps repeated init calls from stacking tweets, so each source holds
        // exactly one.
        Timeline.tweetsOf(source).clear();
        Timeline.tweetsOf(source).add(tweet);
    }
}
