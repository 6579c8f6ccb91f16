/* Stand-in for Twitter Kit, which no registry serves: a call refused for want of a signed-in session. */
package com.twitter.sdk.android.core;

public class TwitterAuthException extends TwitterException
{
    public TwitterAuthException(String message)
    {
        super(message);
    }
}
