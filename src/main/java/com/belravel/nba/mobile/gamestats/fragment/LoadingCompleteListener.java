package com.belravel.nba.mobile.gamestats.fragment;

/** A parent fragment told by its child fragments, by tag, when they have shown their data. */
public interface LoadingCompleteListener
{
    void onLoadingComplete(String tag);
}
