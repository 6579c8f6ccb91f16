/* Stand-in for Twitter Kit, which no registry serves: a failed call. */
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException
{
    public TwitterException(String message)
    {
        super(message);
    }
}
