package com.belravel.nba.mobile.gamestats.fragment;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/** A media tab is a NewsFragment, on the "path" of the tab's link when it has one. */
public class MediaFragmentFactory
{
    public static Fragment createFragment(GameStatsTabActivity.Tab tab, String gameId, BoxScoreData.BoxState state)
    {
        String path = TextUtils.isEmpty(tab.ycUrl) ? null : new YCUrl(tab.ycUrl).getQueryParameter("path");
        if (!TextUtils.isEmpty(path))
            return NewsFragment.newInstance(gameId, state, path);
        return NewsFragment.newInstance(gameId, state);
    }
}
