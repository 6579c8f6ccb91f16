package com.belravel.nba.mobile.settings.application;

/**
 * A feed server the app can load from; the hidden settings choose among them.
 */
public class Environment
{
    public final String key;
    public final String displayName;
    public final String baseUrl;

    public Environment(String key, String displayName, String baseUrl)
    {
        this.key = key;
        this.displayName = displayName;
        this.baseUrl = baseUrl;
    }
}
