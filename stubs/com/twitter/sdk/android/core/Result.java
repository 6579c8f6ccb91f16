/* Stand-in for Twitter Kit, which no registry serves: a call's result. */
package com.twitter.sdk.android.core;

public class Result<T>
{
    public final T data;

    public Result(T data)
    {
        this.data = data;
    }
}
