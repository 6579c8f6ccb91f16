package com.belravel.nba.mobile.home;

import android.app.Activity;

/** An application that shows its own notices on the home screen once the splash is gone. */
public interface OnSplashGoneInterface
{
    void onSplashGone(Activity activity, int containerViewId);
}
