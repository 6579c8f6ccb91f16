package com.belravel.common.integration.util;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.YCUrl;

public interface URLResolver
{
    /** PUSH starts the screen on top; REPLACE_TOP replaces the top screen; DO_NOT_LAUNCH only returns the intent. */
    enum LaunchType
    {
        PUSH, REPLACE_TOP, DO_NOT_LAUNCH
    }

    Intent resolveUrl(YCUrl url, Context context, LaunchType launchType);
}
