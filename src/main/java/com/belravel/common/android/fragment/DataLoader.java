/*
 * Fetches one feed document per loader for a LoadingFragment, on a new thread for each load. The
 * owner's loadWithNode receives the parsed node on that worker thread. A main-thread post then
 * runs populate and, if asked, ends the host's load notification. dispatchLoad skips the network
 * when loadRequired is false, while refresh always fetches and bypasses the HTTP cache.
 */
package com.belravel.common.android.fragment;

import android.os.Handler;
import android.os.Looper;

import com.belravel.common.android.loading.FeedRequest;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;

/**
 * Loads base URL + getLoadingPath() for a LoadingFragment: the owner's loadWithNode off the main
 * thread, then its populate on it.
 */
public abstract class DataLoader
{
    private final int loaderType;
    private final LoadingFragment owner;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile so that a value set in load and cleared in the main-thread callback is seen by
     * readers on any thread.
     */
    private volatile boolean loading;

    public DataLoader(int loaderType, LoadingFragment owner)
    {
        this.loaderType = loaderType;
        this.owner = owner;
    }

    protected abstract boolean loadRequired();

    protected abstract int getLoadingPath();

    /** Loads when loadRequired(), else populates from the data the owner holds. */
    public void dispatchLoad(boolean notifyHost)
    {
        if (loadRequired())
            load(notifyHost, true);
        else
            owner.populate(loaderType);
    }

    public void refresh(boolean notifyHost)
    {
        load(notifyHost, false);
    }

    public boolean isLoading()
    {
        return loading;
    }

    private void load(final boolean notifyHost, final boolean useCaches)
    {
        loading = true;
        if (notifyHost)
            owner.notifyLoad(true);
        // The path is read through the owner's activity, so this must run while the fragment is
        // attached; a detached owner has a null activity.
        final String url = BaseConfig.getBaseUrl(null) + owner.getActivity().getString(getLoadingPath());
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                boolean loaded = false;
                try
                {
                    owner.loadWithNode(loaderType, FeedRequest.fetchNode(url, null, useCaches));
                    loaded = true;
                } catch (Exception e)
                {
                    DLog.e("Loading failed: " + url, e);
                }
                // On failure populate is skipped, but the flag is still cleared and the host still
                // hears completion, so a host that was told loading began is told it ended.
                final boolean populate = loaded;
                mainHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        loading = false;
                        if (populate)
                            owner.populate(loaderType);
                        if (notifyHost)
                            owner.notifyLoad(false);
                    }
                });
            }
        }).start();
    }
}
