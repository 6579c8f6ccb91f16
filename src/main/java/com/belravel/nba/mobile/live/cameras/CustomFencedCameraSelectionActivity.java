package com.belravel.nba.mobile.live.cameras;

import android.content.Context;
import android.content.Intent;

/**
 * The camera angles screen of the live cameras feature: the same list, opened without playing.
 */
public class CustomFencedCameraSelectionActivity extends FencedCameraSelectionActivity
{
    public static Intent buildIntent(Context context, String path)
    {
        return buildIntent(context).putExtra(EXTRA_PATH, path);
    }

    public static Intent buildIntent(Context context)
    {
        return new Intent(context, CustomFencedCameraSelectionActivity.class);
    }
}
