/*
 * Fetches one feed document on a new thread and routes its body by its first character. An object
 * or array opener sends the text to loadJSONCallback, and anything else is parsed as XML for
 * loadCallback. populateCallback then runs on the main thread through a Handler, and only when
 * loading succeeded. League and location settings must be set before dispatchLoad, because the URL
 * is built when it is called.
 */
package com.belravel.common.android.fragment;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belravel.common.android.loading.FeedRequest;
import com.belravel.common.android.location.LocationCache;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.NodeFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads base URL + getLoadingPath() [+ "/" + getLoadingId()] [?league=..&lat=..&lon=..]; an XML body
 * goes to loadCallback, a JSON body to loadJSONCallback (both off the main thread), then
 * populateCallback runs on the main thread.
 */
public abstract class DataSupportLoader
{
    public interface LoadFunctionWrapper
    {
        void loadCallback(com.belravel.common.android.xml.Node rootNode);

        void loadJSONCallback(String json);

        void populateCallback();
    }

    private final int loadingType;
    private final Application application;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String leagueParam;
    private boolean reportLocation;
    private volatile boolean loading;

    public DataSupportLoader(int loadingType, Application application)
    {
        this.loadingType = loadingType;
        this.application = application;
    }

    protected abstract int getLoadingPath();

    protected String getLoadingId()
    {
        return null;
    }

    public void setLeagueParam(String league)
    {
        leagueParam = league;
    }

    public void reportLocationParameters(boolean report)
    {
        reportLocation = report;
    }

    public boolean isLoading()
    {
        return loading;
    }

    public void dispatchLoad(final LoadFunctionWrapper wrapper, boolean ignoreCache)
    {
        Map<String, String> params = new HashMap<String, String>();
        // The league query parameter and the base URL both come from leagueParam. An empty one
        // adds no parameter but is still passed to getBaseUrl.
        if (!TextUtils.isEmpty(leagueParam))
            params.put("league", leagueParam);
        if (reportLocation)
            params.putAll(LocationCache.geoParameters());
        // Example: path "/scores", id "42" and league "east" give base + "/scores/42?league=east";
        // with no id the slash is left out. HashMap order decides the order of the parameters.
        final String url = FeedRequest.buildUrl(BaseConfig.getBaseUrl(leagueParam), application.getString(getLoadingPath()), getLoadingId(), params);
        final boolean useCaches = !ignoreCache;
        loading = true;
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                boolean loaded = false;
                try
                {
                    // The body is trimmed first so that leading whitespace does not hide a JSON
                    // opener.
                    String body = FeedRequest.fetchString(url, null, useCaches).trim();
                    if (body.startsWith("{") || body.startsWith("["))
                        wrapper.loadJSONCallback(body);
                    else
                        wrapper.loadCallback(NodeFactory.nodeFromString(body));
                    loaded = true;
                } catch (Exception e)
                {
                    DLog.e("Loading " + loadingType + " failed: " + url, e);
                }
                final boolean populate = loaded;
                mainHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        loading = false;
                        if (populate)
                            wrapper.populateCallback();
                    }
                });
            }
        }).start();
    }
}
