/*
 * Hosts one HeadToHeadFragment child in the overview_head_to_head container and shows a spinner
 * until the child reports through onLoadingComplete. refresh shows the spinner again and forwards
 * to the child, so the spinner stays up until the child's next report.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.fragment.LoadingSupportFragment;
import com.belravel.ru.bb.R;

/**
 * The default game overview: the teams' head-to-head stat bars, with a spinner until they are
 * shown. Refresh reloads them.
 */
public class OverviewFragment extends LoadingSupportFragment implements LoadingCompleteListener
{
    private static final String ARG_GAME_ID = "OverviewFragment Game ID";

    public static Fragment newInstance(String gameId)
    {
        Bundle args = new Bundle();
        args.putString(ARG_GAME_ID, gameId);
        Fragment fragment = new OverviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.overview_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child manager restores the earlier child, so a new one is added
        // only when the container is empty.
        if (getChildFragmentManager().findFragmentById(R.id.overview_head_to_head) == null)
        {
            String gameId = getArguments().getString(ARG_GAME_ID);
            getChildFragmentManager().beginTransaction().replace(R.id.overview_head_to_head,
                    HeadToHeadFragment.newInstance(gameId, getString(R.string.analytics_res_major_gs_container), gameId)).commit();
        }
    }

    @Override
    public void onLoadingComplete(String tag)
    {
        // Any tag hides the spinner; getView is null before the view is made and after it is
        // destroyed.
        if (getView() != null)
            getView().findViewById(R.id.overview_spinner).setVisibility(View.GONE);
    }

    @Override
    public void refresh()
    {
        Fragment child = getChildFragmentManager().findFragmentById(R.id.overview_head_to_head);
        // Does nothing when the container holds no HeadToHeadFragment.
        if (child instanceof HeadToHeadFragment)
        {
            getView().findViewById(R.id.overview_spinner).setVisibility(View.VISIBLE);
            ((HeadToHeadFragment) child).refresh();
        }
    }
}
