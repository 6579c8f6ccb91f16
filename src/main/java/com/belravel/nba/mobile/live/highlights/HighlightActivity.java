package com.belravel.nba.mobile.live.highlights;

/**
 * Settings of the highlights lists (Stadium Live), per app.
 */
public class HighlightActivity
{
    public static boolean LIVE_CAMERAS_DISABLED = false;
    public static boolean SEGMENTED_FEATURE = false;

    /** Highlights are a venue feature: away from the venue an overlay covers them. */
    public static boolean showOverlayOnHighlights(String appId)
    {
        return true;
    }

    public static boolean showListItemDescriptions(String appId)
    {
        return true;
    }

    public static boolean alwaysShowDrivesItem(String appId)
    {
        return false;
    }
}
