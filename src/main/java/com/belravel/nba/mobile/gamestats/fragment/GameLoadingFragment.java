/*
 * Ties loading to the fragment lifecycle. onResume fetches when no data is held and otherwise
 * repopulates what is held; refresh fetches on a new thread; onPause stops the autoupdate chain. A
 * subclass's loadWithNode must parse the node and call setData, since populate reads only getData.
 * The resumed flag and the main-thread handler are shared between the worker's result and the
 * lifecycle callbacks.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.belravel.common.android.fragment.LoadingSupportFragment;
import com.belravel.common.android.loading.FeedRequest;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;

/**
 * Loads one document for the game in the "ARG_GAME_ID" argument: getLoadingUrl(), or else the base
 * URL + getLoadingPath() + "/" + game id. loadWithNode runs off the main thread, populate on it.
 * With shouldAutoupdate() it loads again every AUTOUPDATE_MS while resumed.
 */
public abstract class GameLoadingFragment<T> extends LoadingSupportFragment
{
    /**
     * The delay counts from when a load's result is handled, not from when the load started, so
     * each reload comes 30 s after the previous result.
     */
    private static final long AUTOUPDATE_MS = 30000;

    private final int type;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private T data;
    protected String gameId;
    /**
     * Set and cleared on the main thread. The posted result checks it, so a paused fragment
     * neither populates nor queues another reload.
     */
    private boolean resumed;

    private final Runnable autoupdate = new Runnable()
    {
        @Override
        public void run()
        {
            refresh();
        }
    };

    public GameLoadingFragment(int type)
    {
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Subclasses must store the id with putSerializable under this key, as ShotTrackerFragment
        // does.
        gameId = (String) getArguments().getSerializable("ARG_GAME_ID");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        resumed = true;
        if (data == null)
            refresh();
        else
            populate(type);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        resumed = false;
        handler.removeCallbacks(autoupdate);
    }

    protected abstract int getLoadingPath();

    protected String getLoadingUrl()
    {
        return null;
    }

    protected abstract void loadWithNode(int type, Node node);

    protected void populate(int type)
    {
    }

    public boolean shouldAutoupdate()
    {
        return false;
    }

    protected void setData(T data)
    {
        this.data = data;
    }

    protected T getData()
    {
        return data;
    }

    @Override
    public void refresh()
    {
        // Dropping any queued reload first keeps a manual refresh from leaving two autoupdate
        // chains running.
        handler.removeCallbacks(autoupdate);
        String loadingUrl = getLoadingUrl();
        final String url = loadingUrl != null ? loadingUrl
                : FeedRequest.buildUrl(BaseConfig.getBaseUrl(null), getString(getLoadingPath()), gameId, null);
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                boolean loaded = false;
                try
                {
                    loadWithNode(type, FeedRequest.fetchNode(url, null, false));
                    loaded = true;
                } catch (Exception e)
                {
                    // A failed fetch or parse is only logged. populate is skipped, but the next
                    // autoupdate is still queued, so loading is tried again.
                    DLog.e("Loading failed: " + url, e);
                }
                final boolean populate = loaded;
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (!resumed)
                            return;
                        if (populate)
                            populate(type);
                        if (shouldAutoupdate())
                            handler.postDelayed(autoupdate, AUTOUPDATE_MS);
                    }
                });
            }
        }).start();
    }
}
