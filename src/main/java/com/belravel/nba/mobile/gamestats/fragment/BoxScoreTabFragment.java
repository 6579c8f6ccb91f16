/*
 * A plain fragment; newInstance returns a fresh instance without setting any arguments.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

public class BoxScoreTabFragment extends Fragment
{
    public static Fragment newInstance(String gameId)
    {
        return new BoxScoreTabFragment();
    }
}
