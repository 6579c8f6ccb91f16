/*
 * Keeps one shared registry that maps feature and action names to resolvers. resolveUrl picks a
 * resolver by link kind and name, or builds a VIEW intent for any other link, and then launches
 * the result according to the launch type. The maps are changed only under the instance lock, and
 * the lookup also reads them under that lock.
 */
package com.belravel.nba.mobile.util.urlresolver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;

import java.util.HashMap;

/**
 * Dispatches yc://feature/NAME and yc://action/NAME links to the resolvers registered under NAME;
 * any other link opens in whatever views it.
 */
public class YCUrlResolver implements URLResolver
{
    /**
     * The only instance; get() returns it and all registration goes through it.
     */
    private static final YCUrlResolver INSTANCE = new YCUrlResolver();

    /**
     * Features and actions are held in separate maps, so the same name can be registered in both.
     */
    private final HashMap<String, AbstractYcUrlResolver> features = new HashMap<String, AbstractYcUrlResolver>();
    private final HashMap<String, AbstractYcUrlResolver> actions = new HashMap<String, AbstractYcUrlResolver>();

    public static YCUrlResolver get()
    {
        return INSTANCE;
    }

    /** Keeps a resolver already registered under a name. */
    public synchronized void addFeatureResolver(AbstractYcUrlResolver resolver)
    {
        for (String name : resolver.getFeatures())
        {
            if (!features.containsKey(name))
                features.put(name, resolver);
        }
    }

    /**
     * A later resolver replaces an earlier one for each name it declares.
     */
    public synchronized void addOrOverrideFeatureResolver(AbstractYcUrlResolver resolver)
    {
        for (String name : resolver.getFeatures())
            features.put(name, resolver);
    }

    /**
     * For actions, the first resolver registered under a name wins, as it does for
     * addFeatureResolver.
     */
    public synchronized void addActionResolver(AbstractYcUrlResolver resolver)
    {
        for (String name : resolver.getFeatures())
        {
            if (!actions.containsKey(name))
                actions.put(name, resolver);
        }
    }

    /**
     * Defaults to PUSH, which starts the intent.
     */
    public Intent resolveUrl(YCUrl url, Context context)
    {
        return resolveUrl(url, context, LaunchType.PUSH);
    }

    @Override
    public Intent resolveUrl(YCUrl url, Context context, LaunchType launchType)
    {
        Intent intent;
        if (url.isYCLink())
        {
            AbstractYcUrlResolver resolver;
            // The lock is held only for the lookup. resolve runs outside it, so a slow resolver
            // does not block registration.
            synchronized (this)
            {
                resolver = (url.isAction() ? actions : features).get(url.getName());
            }
            if (resolver == null)
            {
                DLog.v("YCUrlResolver", "No resolver for " + url.toStringUrl());
                // When no resolver is registered, null is returned and nothing is launched.
                return null;
            }
            intent = resolver.resolve(url, context);
        } else
        {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toStringUrl()));
        }
        // A null intent or DO_NOT_LAUNCH returns without starting anything, so the caller can
        // launch it instead.
        if (intent == null || launchType == LaunchType.DO_NOT_LAUNCH)
            return intent;
        if (launchType == LaunchType.REPLACE_TOP)
        {
            NavigationManager.replaceTopActivity(context, intent);
        } else
        {
            // Android requires NEW_TASK to start an activity from a context that is not an
            // Activity, such as an application context.
            if (!(context instanceof Activity))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return intent;
    }
}
