package com.belravel.nba.mobile.settings.application;

import android.content.Context;

import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.ru.bb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The environments the app knows and the one it loads from. The choice is kept on the device;
 * without one, the environment on the app's base_url is current. The current environment's base
 * URL is the screens' default loading URL (BaseConfig.baseUrl).
 */
public class UrlSettingsManager
{
    private static final String PREFS = "UrlSettingsManager Prefs";
    private static final String KEY_ENVIRONMENT = "Current environment";
    private static UrlSettingsManager instance;

    private final List<Environment> environments = new ArrayList<Environment>();
    private Environment current;

    public static UrlSettingsManager getInstance()
    {
        if (instance == null)
            instance = new UrlSettingsManager();
        return instance;
    }

    /** Adds the environment, in place of one with the same key. */
    public void addEnvironment(Environment environment)
    {
        for (int i = 0; i < environments.size(); i++)
        {
            if (environments.get(i).key.equals(environment.key))
            {
                environments.set(i, environment);
                return;
            }
        }
        environments.add(environment);
    }

    public List<Environment> getEnvironments()
    {
        return environments;
    }

    public Environment getCurrentEnvironment()
    {
        return current;
    }

    /** Makes the saved environment current, or the one on base_url when none is saved. */
    public void setCurrentEnvironment(Context context)
    {
        String key = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ENVIRONMENT, null);
        String defaultUrl = context.getString(R.string.base_url);
        Environment saved = null;
        Environment onDefaultUrl = null;
        for (Environment environment : environments)
        {
            if (environment.key.equals(key))
                saved = environment;
            if (environment.baseUrl.equals(defaultUrl))
                onDefaultUrl = environment;
        }
        if (saved != null || onDefaultUrl != null)
            use(saved != null ? saved : onDefaultUrl);
    }

    public void setCurrentEnvironment(Context context, Environment environment)
    {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_ENVIRONMENT, environment.key).apply();
        use(environment);
    }

    private void use(Environment environment)
    {
        current = environment;
        BaseConfig.baseUrl = environment.baseUrl;
    }
}
