package com.belravel.nba.mobile.social;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravel.common.android.util.config.BaseConfig;
import com.squareup.picasso.Picasso;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.Timeline;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Tweets kept on the device for the test document's timelines, and view helpers. */
final class SocialViews
{
    /** Sets up loading and Picasso as the application does, and keeps the tweets. */
    static void init()
    {
        BaseConfig.baseUrl = null;
        BaseConfig.init(RuntimeEnvironment.getApplication());
        try
        {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        } catch (IllegalStateException builtByAnEarlierTest)
        {
        }
        TwitterSession.active = null;
        keep("collection:5394878324", new Tweet(1, "Loftus is sold out"));
        keep("search:#BlueBulls", new Tweet(2, "Bulls beat the Lions"));
        keep("list:BlueBulls/squad", new Tweet(3, "Training at ten"));
    }

    private static void keep(String source, Tweet tweet)
    {
        Timeline.tweetsOf(source).clear();
        Timeline.tweetsOf(source).add(tweet);
    }

    static void layout(View view)
    {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** The texts of the visible TextViews under view, in drawing order. */
    static List<String> texts(View view)
    {
        List<String> texts = new ArrayList<>();
        collect(view, texts, null);
        return texts;
    }

    static TextView find(View view, String text)
    {
        List<TextView> found = new ArrayList<>();
        collect(view, new ArrayList<String>(), found);
        for (TextView t : found)
        {
            if (t.getText().toString().equals(text))
                return t;
        }
        return null;
    }

    private static void collect(View view, List<String> texts, List<TextView> views)
    {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
        {
            texts.add(((TextView) view).getText().toString());
            if (views != null)
                views.add((TextView) view);
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts, views);
        }
    }
}
