/*
 * Loads one value of type T through FeedRequest.load and hands it to the subclass on the main
 * thread. onActivityCreated starts the first load through loadData, which cancels any load still
 * running before it subscribes again, and onDestroyView cancels the current one, so at most one
 * subscription is live per fragment. Subclasses must supply the result class and the path
 * observable, and may override the URL, id and extra-parameter observables. Success and failure
 * both hide the host's spinner, but only a success that arrives while the fragment has a view
 * reaches onDataAvailable.
 */
package com.belravel.common.android.loading;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.fragment.YinzSupportFragment;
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
 * The fragment form of RxLoadingActivity: loads once its activity is created (and on loadData),
 * delivers T to onDataAvailable on the main thread and hides the host's spinner.
 */
public abstract class RxLoadingFragment<T> extends YinzSupportFragment
{
    /**
     * The current or last load; it is unsubscribed before loadData replaces it and again in
     * onDestroyView.
     */
    private Subscription loadSubscription;

    protected abstract void onDataAvailable(T data);

    protected abstract Class<T> getClazz();

    protected abstract Observable<String> getLoadingPathObservable();

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    public void loadData()
    {
        // Unsubscribing the earlier load first keeps a slow earlier response from arriving after,
        // and overwriting, a newer one.
        if (loadSubscription != null)
            loadSubscription.unsubscribe();
        // The sixth argument is always an empty map here, while extra parameters come from
        // getAdditionalParametersMapObservable.
        loadSubscription = FeedRequest.load(getClazz(), getLoadingUrlObservable(), getLoadingPathObservable(),
                getLoadingIdObservable(), getAdditionalParametersMapObservable(), Observable.just(Collections.<String, String>emptyMap()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>()
                {
                    @Override
                    public void call(T data)
                    {
                        // A result that comes when the fragment has no view is dropped, so
                        // onDataAvailable can rely on its views existing; the spinner is then left
                        // as it is.
                        if (getView() == null)
                            return;
                        onDataAvailable(data);
                        hideSpinner();
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        // Errors are only logged, so the subclass is not told and keeps whatever
                        // it showed before.
                        DLog.e("Loading failed on " + getClass().getSimpleName(), throwable);
                        hideSpinner();
                    }
                });
    }

    @Override
    public void onDestroyView()
    {
        // Cancelling here stops callbacks from reaching a destroyed view hierarchy; the next
        // onActivityCreated starts a new load.
        if (loadSubscription != null)
            loadSubscription.unsubscribe();
        super.onDestroyView();
    }

    /** Shows the host screen's spinner; does nothing while the fragment has no host. */
    public void showSpinner()
    {
        FragmentActivity host = getActivity();
        if (host instanceof YinzMenuActivity)
            ((YinzMenuActivity) host).showSpinner();
    }

    /**
     * Like showSpinner, it acts only when the host is a YinzMenuActivity, so in any other activity
     * the load runs without spinner handling.
     */
    void hideSpinner()
    {
        FragmentActivity host = getActivity();
        if (host instanceof YinzMenuActivity)
            ((YinzMenuActivity) host).hideSpinner();
    }

    protected Observable<String> getLoadingUrlObservable()
    {
        // fromCallable defers the lookup to subscription time, so the host and its override league
        // string are read when the load starts, not when the observable is built.
        return Observable.fromCallable(new Callable<String>()
        {
            @Override
            public String call()
            {
                FragmentActivity host = getActivity();
                // With no host, or a host that is not a YinzActivity, getBaseUrl receives null.
                return BaseConfig.getBaseUrl(host instanceof YinzActivity ? ((YinzActivity) host).getOverrideLeagueString() : null);
            }
        });
    }

    protected Observable<String> getLoadingIdObservable()
    {
        // By default no id is given, emitted as a single null item.
        return Observable.just(null);
    }

    protected Observable<Map<String, String>> getAdditionalParametersMapObservable()
    {
        return Observable.just(Collections.<String, String>emptyMap());
    }
}
