package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/** This app has no page of this kind: the tab stays empty. */
public class TeamsFragmentFactory
{
    public static Fragment createFragment(String gameId, BoxScoreData.BoxState state)
    {
        return new Fragment();
    }
}
