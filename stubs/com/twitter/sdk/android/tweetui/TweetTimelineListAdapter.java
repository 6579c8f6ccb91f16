/* Stand-in for Twitter Kit, which no registry serves: a list adapter over a timeline's tweets. Each row shows
 * the tweet and, with the actions style, a Like action: without a signed-in session the action callback gets a
 * TwitterAuthException, with one it gets the tweet. */
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.Tweet;

/**
 * Lists the tweets kept on the device for the timeline's source, unlike Twitter Kit, which loads
 * them over the network.
 */
public class TweetTimelineListAdapter extends BaseAdapter
{
    private final Context context;
    private final Timeline<Tweet> timeline;
    private final Callback<Tweet> actionCallback;

    TweetTimelineListAdapter(Context context, Timeline<Tweet> timeline, int style, Callback<Tweet> actionCallback)
    {
        this.context = style == 0 ? context : new ContextThemeWrapper(context, style);
        this.timeline = timeline;
        this.actionCallback = actionCallback;
    }

    @Override
    public int getCount()
    {
        return timeline.tweets().size();
    }

    @Override
    public Tweet getItem(int position)
    {
        return timeline.tweets().get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return getItem(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final Tweet tweet = getItem(position);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText(tweet.text);
        row.addView(text);
        // Like shows whenever a callback is set, whatever the style, unlike Twitter Kit, which
        // needs an actions style; a tap here likes nothing on any server.
        if (actionCallback != null)
        {
            TextView like = new TextView(context);
            like.setText("Like");
            like.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (TwitterSession.active == null)
                        actionCallback.failure(new TwitterAuthException("User authorization required"));
                    else
                        actionCallback.success(new Result<Tweet>(tweet));
                }
            });
            row.addView(like);
        }
        return row;
    }

    public static class Builder
    {
        private final Context context;
        private Timeline<Tweet> timeline;
        private int style;
        private Callback<Tweet> actionCallback;

        public Builder(Context context)
        {
            this.context = context;
        }

        public Builder setTimeline(Timeline<Tweet> timeline)
        {
            this.timeline = timeline;
            return this;
        }

        public Builder setViewStyle(int style)
        {
            this.style = style;
            return this;
        }

        public Builder setOnActionCallback(Callback<Tweet> actionCallback)
        {
            this.actionCallback = actionCallback;
            return this;
        }

        public TweetTimelineListAdapter build()
        {
            return new TweetTimelineListAdapter(context, timeline, style, actionCallback);
        }
    }
}
