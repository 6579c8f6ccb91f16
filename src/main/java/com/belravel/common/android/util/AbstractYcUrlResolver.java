package com.belravel.common.android.util;

import android.content.Context;
import android.content.Intent;

/**
 * Turns a yc:// link of one or more feature/action names into the Intent of its screen (null: nothing to open).
 */
public abstract class AbstractYcUrlResolver
{
    protected String id;
    protected String path;
    protected String title;
    protected String majorResource;

    public abstract Intent resolve(YCUrl url, Context context);

    public abstract String[] getFeatures();

    protected void parseYCUrl(YCUrl url)
    {
        id = url.getQueryParameter("id");
        path = url.getQueryParameter("path");
        title = url.getQueryParameter("title");
        majorResource = url.getQueryParameter("majorResource");
    }
}
