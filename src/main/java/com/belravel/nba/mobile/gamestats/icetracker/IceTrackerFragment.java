/*
 * A plain fragment; its static newInstance hands back a new instance with no arguments.
 */
package com.belravel.nba.mobile.gamestats.icetracker;

import androidx.fragment.app.Fragment;

public class IceTrackerFragment extends Fragment
{
    public static Fragment newInstance(String gameId)
    {
        return new IceTrackerFragment();
    }
}
