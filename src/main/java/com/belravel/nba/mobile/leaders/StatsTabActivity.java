/*
 * Hosts a pager with two fixed tabs, "Leaders" and "Head to Head". The tabs do not come from a web
 * call, and no load is required. The starting tab is read from the launching intent and applied
 * after the base populate. buildIntent targets the second tab and carries a LeaderPlayer and a
 * launch-list flag, which the adapter passes to the compare fragment.
 */
package com.belravel.nba.mobile.leaders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belravel.nba.mobile.player.PlayerCompareSelectionFragment;
import com.belravel.nba.mobile.util.TabSegmentedLoadingActivity;

import java.util.ArrayList;

public class StatsTabActivity extends TabSegmentedLoadingActivity {

    public static final String EXTRA_SELECTED_TAB = "StatsTabActivity activity selected tab";
    public static final String EXTRA_SHOULD_LAUNCH_LIST = "StatsTabActivity shoud launch list";
    private int selected_tab;

    /**
     * Tab titles. Its size sets the page count and bounds the selected tab.
     */
    public ArrayList<String> fixedTabs = new ArrayList<>();

    public StatsTabActivity() {
        fixedTabs.add("Leaders");
        fixedTabs.add("Head to Head");
        if (adapter != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Defaults to 0, the Leaders tab. It is read before super.onCreate so the value is set
        // when base setup runs.
        selected_tab = getIntent().getIntExtra(EXTRA_SELECTED_TAB, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populate() {
        super.populate();
        // An out-of-range index is ignored; for example, 2 with two tabs leaves the pager where
        // the base left it.
        if (selected_tab < fixedTabs.size()) {
            viewPager.setCurrentItem(selected_tab);
        }
    }

    @Override
    protected boolean createsTabsFromWebCall() {
        return false;
    }

    @Override
    protected FragmentStatePagerAdapter getFragmentPagerAdapter() {
        return new LeagueLeadersPreviewFragmentPagerAdapter(getSupportFragmentManager());
    }

    @Override
    protected String getLoadingUrl() {
        return "https://app.example";
    }

    @Override
    protected boolean loadRequired() {
        return false;
    }

    @Override
    public String getAnalyticsMajorString() {
        return null;
    }

    public static Intent buildIntent(Context context, LeaderPlayer leaderPlayer, boolean shouldLaunchList) {
        final Intent intent = new Intent(context, StatsTabActivity.class);
        // Always opens the Head to Head tab.
        intent.putExtra(EXTRA_SELECTED_TAB, 1);
        intent.putExtra(EXTRA_SHOULD_LAUNCH_LIST, shouldLaunchList);
        // The "player" key must match the key getItem reads back as a Serializable.
        intent.putExtra("player", leaderPlayer);
        return intent;
    }

    public class LeagueLeadersPreviewFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public LeagueLeadersPreviewFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                switch (position) {
                    case 0:
                        return LeagueLeadersPreviewFilterFragment.newInstance();
                }
            } else if (position == 1) {
                final Intent currentActivityIntent = getIntent();
                // The seeded compare fragment is built only when the intent has both a player and
                // the flag; otherwise a plain one is used.
                if (currentActivityIntent != null && currentActivityIntent.getSerializableExtra("player") != null && currentActivityIntent.hasExtra(EXTRA_SHOULD_LAUNCH_LIST)) {
                    final LeaderPlayer leaderPlayer = (LeaderPlayer) currentActivityIntent.getSerializableExtra("player");
                    final boolean shouldLaunchList = currentActivityIntent.getBooleanExtra(EXTRA_SHOULD_LAUNCH_LIST, false);
                    return PlayerCompareSelectionFragment.newInstance(leaderPlayer, shouldLaunchList);
                } else {
                    return PlayerCompareSelectionFragment.newInstance();
                }
            }
            // getCount limits positions to the size of fixedTabs, which is two as built here.
            return null;
        }

        @Override
        public int getCount() {
            return fixedTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Guarded lookup: a position past the list gives an empty title.
            if (fixedTabs.size() > position) {
                return fixedTabs.get(position);
            } else {
                return "";
            }
        }

    }
}
