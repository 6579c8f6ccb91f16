package com.belravel.common.android.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belravel.common.android.R;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.widget.ShareDialog;

/**
 * Base of every screen: keeps the NavigationManager stack (pushed on create, removed on destroy)
 * and the Facebook share dialog.
 */
public class YinzActivity extends AppCompatActivity
{
    public ShareDialog shareDialog;
    protected CallbackManager callbackManager;

    public static class AppCustomizations
    {
        private final boolean standingsDivider;

        AppCustomizations(boolean standingsDivider)
        {
            this.standingsDivider = standingsDivider;
        }

        public boolean useStandingsDivider()
        {
            return standingsDivider;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setTheme(R.style.YinzTheme);
        super.onCreate(savedInstanceState);
        NavigationManager.addActivity(this);
        if (FacebookSdk.isInitialized())
        {
            callbackManager = CallbackManager.Factory.create();
            shareDialog = new ShareDialog(this);
        }
    }

    @Override
    protected void onDestroy()
    {
        NavigationManager.removeActivity(this);
        super.onDestroy();
    }

    public AppCustomizations getAppCustomizations()
    {
        return new AppCustomizations(getResources().getBoolean(R.bool.use_standings_divider));
    }

    /** This app serves one league; screens of another league would name it here. */
    public String getOverrideLeagueString()
    {
        return null;
    }
}
