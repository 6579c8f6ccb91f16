package com.belravel.nba.mobile.application;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/** An application that follows the lifecycle of the screens that forward it. */
public interface YinzLifecycleCallbacks
{
    void onCreate(Activity activity, Bundle savedInstanceState);

    /** True when the application consumed the back press. */
    boolean onBackPressed(Activity activity);

    void onConfigurationChanged(Configuration newConfig);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
