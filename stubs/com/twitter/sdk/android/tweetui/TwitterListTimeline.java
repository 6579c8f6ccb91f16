/* Stand-in for Twitter Kit, which no registry serves: the timeline of a user's list. */
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.models.Tweet;

/**
 * Reads the tweets kept on the device for the list, where Twitter Kit fetches them online.
 */
public class TwitterListTimeline extends Timeline<Tweet>
{
    TwitterListTimeline(String slug, String owner)
    {
        super("list:" + owner + "/" + slug);
    }

    public static class Builder
    {
        private String slug;
        private String owner;

        public Builder slugWithOwnerScreenName(String slug, String ownerScreenName)
        {
            this.slug = slug;
            this.owner = ownerScreenName;
            return this;
        }

        public TwitterListTimeline build()
        {
            return new TwitterListTimeline(slug, owner);
        }
    }
}
