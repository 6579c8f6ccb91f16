/*
 * Keeps one static behaviour shared by all callers, so the last value set applies to every later
 * createFragment call until it is replaced or set to null.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

/** Makes a game's overview tab: the application's behaviour if it set one, else OverviewFragment. */
public class OverviewFragmentFactory
{
    public interface CreateFragmentBehavior
    {
        Fragment createFragment(String resource, boolean isFromHub);
    }

    private static CreateFragmentBehavior behavior;

    public static void setCreateFragmentBehavior(CreateFragmentBehavior createFragmentBehavior)
    {
        behavior = createFragmentBehavior;
    }

    public static Fragment createFragment(String gameId, boolean trackerChecked)
    {
        // The game id goes in as the behaviour's resource and trackerChecked as its isFromHub.
        if (behavior != null)
            return behavior.createFragment(gameId, trackerChecked);
        return OverviewFragment.newInstance(gameId);
    }
}
