package com.belravel.common.android.util.config;

import android.content.Context;

import com.belravel.common.android.R;

public class BaseConfig
{
    public static boolean isTabletApp = false;
    public static boolean VENUE_HAS_4G = false;

    /** The feed server's base URL of the current environment; the settings set it when they choose one. */
    public static String baseUrl;

    public static Context appContext;

    public static void init(Context context)
    {
        appContext = context.getApplicationContext();
        if (baseUrl == null)
            baseUrl = appContext.getString(R.string.base_url);
    }

    /** This app serves one league, so an override league keeps the same server. */
    public static String getBaseUrl(String leagueOverride)
    {
        return baseUrl;
    }
}
