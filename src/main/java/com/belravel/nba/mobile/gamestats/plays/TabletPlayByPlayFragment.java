/*
 * A plain fragment; newInstance just creates a new one, leaving its arguments unset.
 */
package com.belravel.nba.mobile.gamestats.plays;

import androidx.fragment.app.Fragment;

public class TabletPlayByPlayFragment extends Fragment
{
    public static Fragment newInstance(String gameId)
    {
        return new TabletPlayByPlayFragment();
    }
}
