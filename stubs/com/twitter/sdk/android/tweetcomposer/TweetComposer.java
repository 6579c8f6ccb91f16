/* Stand-in for Twitter Kit, which no registry serves: the composer hands the text and link to whatever app sends plain text. */
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;

import java.net.URL;

public class TweetComposer
{
    public static class Builder
    {
        private String text = "";
        private URL url;

        public Builder(Context context)
        {
        }

        public Builder text(String text)
        {
            this.text = text == null ? "" : text;
            return this;
        }

        public Builder url(URL url)
        {
            this.url = url;
            return this;
        }

        public Intent createIntent()
        {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, url == null ? text : text + " " + url);
            return intent;
        }
    }
}
