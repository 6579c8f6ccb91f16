/*
 * Sets this app's static configuration on top of BaseConfig. It holds app flags, demo mode, the
 * resource version and the parsed OS release, and its app-type checks return constants, so only
 * isAllBlacksApp is true. initializeLocationState passes a context on to LocationCache.
 */
package com.belravel.nba.mobile.util.config;

import android.content.Context;
import android.os.Build;

import com.belravel.common.android.location.LocationCache;
import com.belravel.common.android.util.config.BaseConfig;

/**
 * This app: the All Blacks rugby app, on phones.
 */
public class Config extends BaseConfig
{
    public static final String APP_ID = "ALL_BLACKS";
    /**
     * These are plain static fields, not constants, so any code can change them while the app
     * runs.
     */
    public static boolean isTABLET = false;
    public static boolean cardsHomeActivity = false;
    public static boolean NOTIFICATIONS_ENABLED = true;
    public static boolean RATE_APP_PROMPT_ENABLED = true;
    /** Demo mode: sharing only confirms, nothing is posted. */
    public static boolean CANNED = false;
    public static int RESOURCE_VERSION = 1;
    /** The Android release as major.minor, e.g. 15.0. */
    public static final double OS_VERSION = parseVersion(Build.VERSION.RELEASE);

    /**
     * The app-type checks return fixed values, so callers that branch on them always take the same
     * path.
     */
    public static boolean isAllBlacksApp()
    {
        return true;
    }

    public static boolean isNRLApp()
    {
        return false;
    }

    public static boolean isAFLApp()
    {
        return false;
    }

    public static boolean isMLSApp()
    {
        return false;
    }

    public static boolean isNBLApp()
    {
        return false;
    }

    public static boolean isNFLApp()
    {
        return false;
    }

    public static boolean isNHLApp()
    {
        return false;
    }

    public static boolean isAHLApp()
    {
        return false;
    }

    public static boolean isWNBAApp()
    {
        return false;
    }

    public static boolean isNBADLeagueApp()
    {
        return false;
    }

    /** Takes the device's current location into the location cache (when permitted). */
    public static void initializeLocationState(Context context)
    {
        LocationCache.update(context);
    }

    /**
     * Keeps only the leading major and optional .minor. "8.1.0" gives 8.1, "15" gives 15.0 and "14
     * beta" gives 14.0. Null, "" or a release that does not start with a digit gives 0.
     */
    static double parseVersion(String release)
    {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^(\\d+)(\\.\\d+)?").matcher(release == null ? "" : release);
        return m.find() ? Double.parseDouble(m.group(1) + (m.group(2) == null ? "" : m.group(2))) : 0;
    }
}
