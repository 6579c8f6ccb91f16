/* Stand-in for Twitter Kit, which no registry serves: sign-in without a network: authorize starts the session at once; activity results carry nothing for it. */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient
{
    public void authorize(Activity activity, Callback<TwitterSession> callback)
    {
        if (TwitterSession.active == null)
            TwitterSession.active = new TwitterSession();
        callback.success(new Result<TwitterSession>(TwitterSession.active));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }
}
