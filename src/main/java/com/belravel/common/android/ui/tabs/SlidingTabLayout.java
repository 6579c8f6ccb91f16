/*
 * Keeps a TabStrip of tabs in step with a ViewPager through two listeners. Page scrolling moves
 * the strip's indicator and the scroll position together, page selection marks the selected tab,
 * and the adapter observer rebuilds every tab when the data set changes. setViewPager detaches
 * both listeners from the previous pager and adapter before attaching them to the new ones. The
 * strip draws its indicator itself, interpolating between the current tab and the next one during
 * a swipe.
 */
package com.belravel.common.android.ui.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.R;
import com.belravel.common.android.ui.UiUtils;

/**
 * A scrolling strip of tabs over a ViewPager: one tab per page, titled with the adapter's page
 * title; a tap selects the page, and a bar in the theme's accent colour marks the current one.
 */
public class SlidingTabLayout extends HorizontalScrollView
{
    private final TabStrip strip;
    /**
     * A value of 0 means no custom layout: populate builds plain, centred TextView tabs.
     */
    private int tabLayoutId;
    private int tabTextViewId;
    private ViewPager viewPager;
    /**
     * The adapter that was registered at setViewPager time, kept so it can be unregistered later.
     */
    private PagerAdapter observedAdapter;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener()
    {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
            // positionOffset runs from 0 to 1 across a swipe from page position to page position +
            // 1.
            strip.moveTo(position, positionOffset);
            scrollToTab(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position)
        {
            select(position);
        }
    };

    private final DataSetObserver adapterObserver = new DataSetObserver()
    {
        @Override
        public void onChanged()
        {
            populate();
        }
    };

    public SlidingTabLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // fillViewport, together with the weight of 1 on each tab, stretches the tabs to fill the
        // width when they are narrower than the view.
        setFillViewport(true);
        // The tabs' text is light: without a background of its own the strip takes the title bar's.
        if (getBackground() == null)
            setBackgroundResource(R.color.titlebar_background);
        strip = new TabStrip(context);
        addView(strip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** Each tab is inflated from layoutResId, its title going into the TextView textViewId. */
    public void setCustomTabView(int layoutResId, int textViewId)
    {
        // The ids take effect at the next populate, which runs on setViewPager or when the adapter
        // changes.
        tabLayoutId = layoutResId;
        tabTextViewId = textViewId;
    }

    public void setViewPager(ViewPager pager)
    {
        // Detaching first stops an earlier pager or adapter from driving this strip.
        if (viewPager != null)
            viewPager.removeOnPageChangeListener(pageListener);
        if (observedAdapter != null)
            observedAdapter.unregisterDataSetObserver(adapterObserver);
        viewPager = pager;
        observedAdapter = pager.getAdapter();
        pager.addOnPageChangeListener(pageListener);
        if (observedAdapter != null)
            observedAdapter.registerDataSetObserver(adapterObserver);
        populate();
    }

    private void populate()
    {
        // Every tab is rebuilt from scratch, so the tab views always match the adapter's current
        // count and titles.
        strip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null)
            return;
        for (int i = 0; i < adapter.getCount(); i++)
        {
            View tab;
            TextView title;
            if (tabLayoutId != 0)
            {
                tab = LayoutInflater.from(getContext()).inflate(tabLayoutId, strip, false);
                // If the layout has no view with that id, title is null and the tab gets no text.
                title = tab.findViewById(tabTextViewId);
            } else
            {
                title = new TextView(getContext());
                title.setGravity(Gravity.CENTER);
                // Default tabs get 12dp of padding on every side.
                int pad = UiUtils.pixelsFromDips(12, getContext());
                title.setPadding(pad, pad, pad, pad);
                tab = title;
            }
            if (title != null)
                title.setText(adapter.getPageTitle(i));
            // A final copy of the index for the click listener; each tab selects its own page.
            final int page = i;
            tab.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    viewPager.setCurrentItem(page);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        // After a rebuild, the selection and the indicator follow the pager's current page.
        select(viewPager.getCurrentItem());
    }

    private void select(int position)
    {
        // Only the tab at position is marked selected, so a tab layout can style it through state
        // selectors.
        for (int i = 0; i < strip.getChildCount(); i++)
            strip.getChildAt(i).setSelected(i == position);
        strip.moveTo(position, 0f);
        scrollToTab(position, 0f);
    }

    private void scrollToTab(int position, float offset)
    {
        View tab = strip.getChildAt(position);
        if (tab != null)
            scrollTo(tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
    }

    private static class TabStrip extends LinearLayout
    {
        private final Paint indicator = new Paint();
        private final int thickness;
        private int position;
        private float offset;

        TabStrip(Context context)
        {
            super(context);
            setWillNotDraw(false);
            // The indicator is 3dp thick.
            thickness = UiUtils.pixelsFromDips(3, context);
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
            // Uses the theme's colorAccent, or a fixed colour when the theme lacks that attribute.
            indicator.setColor(a.getColor(0, 0xFF3F51B5));
            a.recycle();
        }

        void moveTo(int position, float offset)
        {
            this.position = position;
            this.offset = offset;
            // invalidate makes onDraw run again with the new position.
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas)
        {
            View tab = getChildAt(position);
            // After a rebuild, the position can point past the existing tabs; nothing is drawn
            // then.
            if (tab == null)
                return;
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(position + 1);
            // Example: with offset 0.25, a current tab spanning 0 to 100 and a next tab spanning
            // 100 to 250, the indicator spans 25 to 137.5.
            if (next != null && offset > 0f)
            {
                left += offset * (next.getLeft() - left);
                right += offset * (next.getRight() - right);
            }
            // The indicator is a band along the bottom edge of the strip.
            canvas.drawRect(left, getHeight() - thickness, right, getHeight(), indicator);
        }
    }
}
