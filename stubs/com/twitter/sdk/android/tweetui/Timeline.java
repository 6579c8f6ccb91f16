/* Stand-in for Twitter Kit, which no registry serves: a timeline is the tweets of one source. With no network here,
 * they are the tweets kept on this device for that source ("search:<query>", "collection:<id>", "list:<owner>/<slug>"). */
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.models.Tweet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Timeline<T>
{
    private static final Map<String, List<Tweet>> KEPT = new HashMap<String, List<Tweet>>();
    private final String source;

    Timeline(String source)
    {
        this.source = source;
    }

    public static synchronized List<Tweet> tweetsOf(String source)
    {
        List<Tweet> tweets = KEPT.get(source);
        if (tweets == null)
        {
            tweets = new ArrayList<Tweet>();
            KEPT.put(source, tweets);
        }
        return tweets;
    }

    List<Tweet> tweets()
    {
        return tweetsOf(source);
    }
}
