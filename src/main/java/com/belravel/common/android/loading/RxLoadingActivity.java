/*
 * Loads a screen's document through FeedRequest.load into the type from getClazz and passes the
 * result to onDataAvailable on the main thread. Each request part comes from its own overridable
 * observable (base URL, path, id, parameters and headers), and these are zipped into one fetch on
 * the io scheduler. loadData is the single entry, called from onPostCreate, the auto-refresh hook
 * or other callers, and it cancels any load in progress.
 */
package com.belravel.common.android.loading;

import android.os.Bundle;

import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Loads the screen's document (loading URL + path [+ "/" + id] [+ "?" + parameters]) into T and
 * hands it to onDataAvailable on the main thread. The first load starts once onCreate is done.
 */
public abstract class RxLoadingActivity<T> extends YinzMenuActivity
{
    private Subscription loadSubscription;
    /**
     * Lets a subclass call loadData during onCreate without onPostCreate loading a second time.
     */
    private boolean loadStarted;

    protected abstract void onDataAvailable(T data);

    protected abstract Class<T> getClazz();

    protected abstract Observable<String> getLoadingPathObservable();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This class hides the spinner only when a load fails.
        showSpinner();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Loading waits until after onCreate, so any setup a subclass does in onCreate is in place
        // before the request observables are built.
        if (!loadStarted)
            loadData();
    }

    public void loadData()
    {
        loadStarted = true;
        if (loadSubscription != null)
            loadSubscription.unsubscribe();
        loadSubscription = FeedRequest.load(getClazz(), getLoadingUrlObservable(), getLoadingPathObservable(),
                getLoadingIdObservable(), getRequestParametersObservable(), getAdditionalHeadersObservable())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>()
                {
                    @Override
                    public void call(T data)
                    {
                        onDataAvailable(data);
                        if (RxLoadingActivity.this instanceof AdobeManager.LoadingAdobeTracker)
                        {
                            // An explicit page detail overrides the analytics major string as the
                            // loaded-state page name.
                            String page = getAdobePageDetail() != null ? getAdobePageDetail() : getAnalyticsMajorString();
                            AdobeManager.trackLoadedState(page, ((AdobeManager.LoadingAdobeTracker) RxLoadingActivity.this).getLoadedAdobeExtraVars());
                        }
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        DLog.e("Loading failed on " + getClass().getSimpleName(), throwable);
                        hideSpinner();
                    }
                });
    }

    @Override
    protected void onAutoRefresh()
    {
        loadData();
    }

    @Override
    protected void onDestroy()
    {
        if (loadSubscription != null)
            loadSubscription.unsubscribe();
        super.onDestroy();
    }

    protected Observable<String> getLoadingUrlObservable()
    {
        return Observable.fromCallable(new Callable<String>()
        {
            @Override
            public String call()
            {
                // fromCallable defers the call, so the league override is read when the request is
                // subscribed, not when the observable is built.
                return BaseConfig.getBaseUrl(getOverrideLeagueString());
            }
        });
    }

    protected Observable<String> getLoadingIdObservable()
    {
        // A null id adds no path segment, since buildUrl skips empty ids.
        return Observable.just(null);
    }

    protected Observable<Map<String, String>> getAdditionalParametersMapObservable()
    {
        return Observable.just(Collections.<String, String>emptyMap());
    }

    protected Observable<Map<String, String>> getAdditionalHeadersObservable()
    {
        return Observable.just(Collections.<String, String>emptyMap());
    }

    /** All query parameters of the request; subclasses that add their own (location) extend it. */
    protected Observable<Map<String, String>> getRequestParametersObservable()
    {
        // By default the parameters are just the additional ones, and an empty map adds no query
        // string.
        return getAdditionalParametersMapObservable();
    }

    protected String getAdobePageDetail()
    {
        return null;
    }
}
