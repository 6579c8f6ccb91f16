/*
 * Thin wrappers over android.util.Log that use a fixed tag unless one is given; messages pass
 * through String.valueOf, so a null message logs as "null".
 */
package com.belravel.common.android.util;

import android.util.Log;

public class DLog
{
    private static final String TAG = "Yinz";

    public static void v(String msg)
    {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void v(String tag, String msg)
    {
        Log.v(tag, String.valueOf(msg));
    }

    public static void e(String msg, Throwable t)
    {
        Log.e(TAG, String.valueOf(msg), t);
    }
}
