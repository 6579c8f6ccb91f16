package com.belravel.nba.mobile.application;

import android.app.Application;

import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.squareup.picasso.Picasso;

/**
 * The app's base application: sets up the framework (feed server URL, config) before the app's own
 * start-up.
 */
public abstract class NBAMobileApplication extends Application
{
    /** The screen the app opens as its home. */
    protected abstract Class getHomeActivityClass();

    @Override
    public void onCreate()
    {
        super.onCreate();
        BaseConfig.init(this);
        BetterC2DMManager.init(this);
        // Picasso's own start-up provider is not in the manifest, so the app builds its instance
        // (once per process: a later application object, as under a test host, keeps it).
        try
        {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException alreadyBuilt)
        {
        }
    }
}
