/*
 * A plain fragment; newInstance creates a new one and sets no arguments on it.
 */
package com.belravel.nba.mobile.gamestats.plays;

import androidx.fragment.app.Fragment;

public class MLSPlayByPlayFragment extends Fragment
{
    public static Fragment newInstance(String gameId)
    {
        return new MLSPlayByPlayFragment();
    }
}
