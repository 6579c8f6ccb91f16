/*
 * Converts between dp and pixels by display density; pixelsFromDips and dipsFromPixels use the
 * context's resources, dpToPixels the system resources.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.content.res.Resources;

public class UiUtils
{
    /** Uses the system display density, for callers without a Context. */
    public static int dpToPixels(int dp)
    {
        // Rounds to the nearest pixel, e.g. 4 dp at density 2.625 gives 10.5, rounded to 11.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pixelsFromDips(int dips, Context ctx)
    {
        return Math.round(dips * ctx.getResources().getDisplayMetrics().density);
    }

    public static float dipsFromPixels(int px, Context ctx)
    {
        return px / ctx.getResources().getDisplayMetrics().density;
    }
}
