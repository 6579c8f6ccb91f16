/*
 * A loading activity whose content is a ViewPager. populateViews inflates the layout and follows
 * page changes, then populate attaches the adapter the first time it runs and only refreshes it on
 * later runs. The currentPosition and startingPosition fields are shared with subclasses, which
 * supply the adapter and decide whether reloads change the tabs.
 */
package com.belravel.nba.mobile.util;

import android.view.View;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.ru.bb.R;

import java.util.HashMap;

/**
 * A loading screen whose pages sit in a ViewPager with titled tabs; populate builds the pager from
 * getFragmentPagerAdapter(). Tablets also show a fixed left frame.
 */
public abstract class TabSegmentedLoadingActivity extends LoadingActivity implements AdobeManager.LoadingAdobeTracker
{
    protected FragmentStatePagerAdapter adapter;
    protected ViewPager viewPager;
    /**
     * The page listener keeps this up to date with the selected page.
     */
    protected int currentPosition;
    /**
     * Only the first populate reads this, so subclasses must set it before that call.
     */
    protected int startingPosition;

    /** True when the tabs come from the loaded document, so every reload rebuilds them. */
    protected abstract boolean createsTabsFromWebCall();

    protected abstract FragmentStatePagerAdapter getFragmentPagerAdapter();

    @Override
    protected void populateViews()
    {
        // This has to run before populate, which uses the viewPager set here.
        setContentView(R.layout.tab_segmented_activity);
        viewPager = findViewById(R.id.tab_segmented_pager);
        findViewById(R.id.tab_segmented_left_frame).setVisibility(BaseConfig.isTabletApp ? View.VISIBLE : View.GONE);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                currentPosition = position;
            }
        });
    }

    @Override
    protected void populate()
    {
        super.populate();
        // A null adapter marks the first populate, so the pager is wired up only once.
        if (adapter == null)
        {
            adapter = getFragmentPagerAdapter();
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(startingPosition);
            // The value is read back from the pager because ViewPager clamps setCurrentItem to the
            // adapter's range.
            currentPosition = viewPager.getCurrentItem();
        } else if (createsTabsFromWebCall())
        {
            // The same adapter is kept and told to refresh; when tabs are fixed, reloads leave the
            // pager alone.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void loadWithNode(Node node)
    {
    }

    /**
     * Returns a new empty map on each call, so no extra analytics variables are added.
     */
    @Override
    public HashMap<String, Object> getLoadedAdobeExtraVars()
    {
        return new HashMap<String, Object>();
    }
}
