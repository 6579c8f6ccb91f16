package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/** Makes a game's play-by-play tab: the application's behaviour if it set one, else an empty page. */
public class PlayByPlayFragmentFactory
{
    public interface CreateFragmentBehavior
    {
        Fragment createFragment(BoxScoreData boxScoreData);
    }

    private static CreateFragmentBehavior behavior;

    public static void setCreateFragmentBehavior(CreateFragmentBehavior createFragmentBehavior)
    {
        behavior = createFragmentBehavior;
    }

    public static Fragment createFragment(BoxScoreData data)
    {
        return behavior != null ? behavior.createFragment(data) : new Fragment();
    }
}
