/*
 * Inflates the fragment's layout from getLayoutId, without attaching it to the container. It also
 * derives its analytics page names from overridable hooks.
 */
package com.belravel.common.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.R;

/**
 * Base of the app's support fragments: inflates getLayoutId() and names the page for analytics.
 */
public class YinzSupportFragment extends Fragment
{
    protected LayoutInflater inflate;
    protected String analyticsKeyFragView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        inflate = LayoutInflater.from(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected int getLayoutId()
    {
        return R.layout.yinz_fragment_frame;
    }

    protected int getAnalyticsMajorResource()
    {
        return 0;
    }

    public String getAnalyticsMajorString()
    {
        int res = getAnalyticsMajorResource();
        // Without a major string resource the class's simple name is used; for example, a subclass
        // named ScoresFragment with no override reports ScoresFragment.
        return res != 0 ? getString(res) : getClass().getSimpleName();
    }

    public String getAnalyticsMinorString()
    {
        return "";
    }

    public String getAnalyticsGanString()
    {
        // With the defaults this yields the major name and a colon, such as "ScoresFragment:",
        // because the minor string is empty.
        return getAnalyticsMajorString() + ":" + getAnalyticsMinorString();
    }

    public String getAnalyticsTeamId()
    {
        return null;
    }
}
