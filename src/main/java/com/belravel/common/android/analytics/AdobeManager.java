package com.belravel.common.android.analytics;

import com.belravel.common.android.util.DLog;

import java.util.HashMap;

public class AdobeManager
{
    public static boolean ADOBE_ENABLED = true;

    /** A screen whose page view carries extra variables once its data is loaded. */
    public interface LoadingAdobeTracker
    {
        HashMap<String, Object> getLoadedAdobeExtraVars();
    }

    public static void trackSplashShown()
    {
        DLog.v("Analytics", "splash shown");
    }

    public static void trackLoadedState(String page, HashMap<String, Object> extraVars)
    {
        DLog.v("Analytics", "loaded " + page + " " + extraVars);
    }
}
