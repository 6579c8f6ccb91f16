/*
 * A plain fragment whose static newInstance returns a fresh instance with no arguments set.
 */
package com.belravel.nba.mobile.gamestats.drive;

import androidx.fragment.app.Fragment;

public class DriveFragment extends Fragment
{
    public static Fragment newInstance(String gameId)
    {
        return new DriveFragment();
    }
}
