/* Stand-in for Twitter Kit, which no registry serves: the signed-in user's session, kept on the device (active is null until authorize runs). */
package com.twitter.sdk.android.core;

public class TwitterSession
{
    public static TwitterSession active;
}
