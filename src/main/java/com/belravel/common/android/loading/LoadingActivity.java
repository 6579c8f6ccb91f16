/*
 * Downloads one document for a screen and hands it to the subclass in two phases: loadWithNode
 * parses on an io thread, then populate updates the views on the main thread. refresh is the
 * single entry for loading and replaces any load still running. It can be started from onCreate,
 * later resumes, the auto-refresh hook and the refresh button. Subclasses steer it through hooks
 * for the path, id, caching, location parameters and refresh behavior.
 */
package com.belravel.common.android.loading;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.belravel.common.android.R;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.location.LocationCache;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads getLoadingUrl() [+ "/" + id] as a Node: loadWithNode runs off the main thread, then
 * populate on it. Without loadRequired(), populate runs during onCreate.
 */
public abstract class LoadingActivity extends YinzMenuActivity
{
    protected String groupQueryParamName;
    protected View refreshButton;
    private Subscription loadSubscription;
    /**
     * Lets onResume skip the first resume, which follows the load that onCreate already started.
     */
    private boolean resumedOnce;

    protected abstract void loadWithNode(Node node);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The first load shows the spinner and keeps the HTTP cache.
        if (loadRequired())
            refresh(true, false);
        else
            populate();
    }

    @Override
    protected void populateTitlebar()
    {
        super.populateTitlebar();
        if (usesRefreshButton())
            refreshButton = titlebar.setRightIconButton(R.drawable.ic_refresh, this, 0);
    }

    /** Loads the document again; ignoreCache skips the HTTP cache. */
    protected void refresh(boolean showSpinner, boolean ignoreCache)
    {
        if (showSpinner)
            showSpinner();
        // The map is a fresh copy, so the group parameter can be added even when the source is the
        // immutable empty map.
        Map<String, String> parameters = new HashMap<String, String>(
                reportLocationParameters() ? LocationCache.geoParameters() : Collections.<String, String>emptyMap());
        // A screen with a group parameter loads the group its link names.
        String link = GET_YCURL.getYCUrlforIntent(getIntent());
        // Example: with groupQueryParamName "conf" and a link whose query holds conf=east, the
        // request gains conf=east; with no link or no such parameter, nothing is added.
        if (groupQueryParamName != null && link != null && new YCUrl(link).getQueryParameter(groupQueryParamName) != null)
            parameters.put(groupQueryParamName, new YCUrl(link).getQueryParameter(groupQueryParamName));
        final String url = FeedRequest.buildUrl(getLoadingUrl(), null, getLoadingId(), parameters);
        // The cache is used only when the subclass allows it and the caller did not ask to bypass
        // it; the refresh button always bypasses it.
        final boolean useCaches = useHttpCachePolicy() && !ignoreCache;
        // Unsubscribing the previous load keeps an older response from populating after a newer
        // one has started.
        if (loadSubscription != null)
            loadSubscription.unsubscribe();
        loadSubscription = Observable.fromCallable(new Callable<Boolean>()
        {
            @Override
            public Boolean call() throws Exception
            {
                loadWithNode(FeedRequest.fetchNode(url, null, useCaches));
                return true;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>()
                {
                    @Override
                    public void call(Boolean loaded)
                    {
                        // Runs only after loadWithNode returned without throwing; a failed load
                        // hides the spinner but leaves the views as they were.
                        populate();
                        hideSpinner();
                        // Screens that implement the loaded-state tracker interface also report
                        // their extra variables under the analytics major name.
                        if (LoadingActivity.this instanceof AdobeManager.LoadingAdobeTracker)
                            AdobeManager.trackLoadedState(getAnalyticsMajorString(), ((AdobeManager.LoadingAdobeTracker) LoadingActivity.this).getLoadedAdobeExtraVars());
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        DLog.e("Loading failed: " + url, throwable);
                        hideSpinner();
                    }
                });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Only later resumes reload, and they do so without the spinner and with the HTTP cache.
        if (resumedOnce && loadRequired() && shouldRefreshOnResume())
            refresh(false, false);
        resumedOnce = true;
    }

    @Override
    protected void onAutoRefresh()
    {
        refresh(false, false);
    }

    @Override
    protected void onDestroy()
    {
        if (loadSubscription != null)
            loadSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onClick(View v)
    {
        // The refresh button spins and reloads with the spinner and no cache; other clicks go to
        // the base menu activity.
        if (v == refreshButton)
        {
            animateRefreshButton();
            refresh(true, true);
        } else
        {
            super.onClick(v);
        }
    }

    protected void animateRefreshButton()
    {
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(600);
        refreshButton.startAnimation(spin);
    }

    /** Called on the main thread once the data is there. */
    protected void populate()
    {
    }

    protected String getLoadingUrl()
    {
        String base = BaseConfig.getBaseUrl(getOverrideLeagueString());
        // A zero path resource means the base URL alone is loaded.
        return getLoadingPath() == 0 ? base : base + getString(getLoadingPath());
    }

    protected int getLoadingPath()
    {
        return 0;
    }

    protected String getLoadingId()
    {
        return null;
    }

    protected boolean loadRequired()
    {
        return true;
    }

    protected boolean shouldRefreshOnResume()
    {
        return true;
    }

    protected boolean usesRefreshButton()
    {
        return false;
    }

    protected boolean useHttpCachePolicy()
    {
        return true;
    }

    protected boolean reportLocationParameters()
    {
        return false;
    }
}
