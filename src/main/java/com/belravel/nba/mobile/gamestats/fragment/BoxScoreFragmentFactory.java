package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

/** This app has no page of this kind: the tab stays empty. */
public class BoxScoreFragmentFactory
{
    public static Fragment createFragment(String gameId)
    {
        return new Fragment();
    }
}
