/*
 * Records page views, events and actions only as verbose log lines. The single piece of state is a
 * flag that the first startPageView sets.
 */
package com.belravel.common.android.analytics;

import com.belravel.common.android.util.DLog;

/**
 * Analytics are logged on the device; nothing is sent.
 */
public class AnalyticsManager
{
    private static final String TAG = "Analytics";
    public static String advertisingId = "";
    private static boolean session;

    public static boolean hasCurrentSession()
    {
        return session;
    }

    public static String startPageView(String major, String minor, String gan, String teamId)
    {
        session = true;
        // The returned key, major|minor, is what endPageView later logs; for example, ("Scores",
        // "Live") gives "Scores|Live".
        String key = major + "|" + minor;
        DLog.v(TAG, "page view " + key + " gan=" + gan + " team=" + teamId);
        return key;
    }

    public static void endPageView(String key)
    {
        DLog.v(TAG, "page view end " + key);
    }

    public static void registerEvent(String major, String minor, String event)
    {
        DLog.v(TAG, "event " + major + "|" + minor + ": " + event);
    }

    public static void registerAction(String typeMajor, String id, String resMajor, String extra)
    {
        DLog.v(TAG, "action " + typeMajor + " id=" + id + " res=" + resMajor + " " + extra);
    }
}
