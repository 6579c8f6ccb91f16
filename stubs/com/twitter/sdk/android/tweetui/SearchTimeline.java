/* Stand-in for Twitter Kit, which no registry serves: the timeline of a search query. */
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.models.Tweet;

public class SearchTimeline extends Timeline<Tweet>
{
    SearchTimeline(String query)
    {
        super("search:" + query);
    }

    public static class Builder
    {
        private String query;

        public Builder query(String query)
        {
            this.query = query;
            return this;
        }

        public SearchTimeline build()
        {
            return new SearchTimeline(query);
        }
    }
}
