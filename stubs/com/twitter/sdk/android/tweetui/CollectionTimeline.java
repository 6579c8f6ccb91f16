/* Stand-in for Twitter Kit, which no registry serves: the timeline of a collection. */
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.models.Tweet;

public class CollectionTimeline extends Timeline<Tweet>
{
    CollectionTimeline(Long id)
    {
        super("collection:" + id);
    }

    public static class Builder
    {
        private Long id;

        public Builder id(Long id)
        {
            this.id = id;
            return this;
        }

        public CollectionTimeline build()
        {
            return new CollectionTimeline(id);
        }
    }
}
