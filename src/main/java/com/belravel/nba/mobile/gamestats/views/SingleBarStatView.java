/*
 * Shows one statistic as a titled bar whose width reflects a fraction, next to a text value.
 * Callers set both in one step through setBar, which sizes the bar against the measured width of
 * its parent.
 */
package com.belravel.nba.mobile.gamestats.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belravel.common.android.ui.UiUtils;
import com.belravel.ru.bb.R;

public class SingleBarStatView extends LinearLayout {

    public static final String TAG = SingleBarStatView.class.getSimpleName();

    private static final int MIN_WIDTH_DP = 15;

    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar)
    View bar;
    @BindView(R.id.bar_parent)
    RelativeLayout barParent;
    @BindView(R.id.bar_value)
    TextView barValue;

    public SingleBarStatView(Context context) {
        super(context);
        init();
    }

    public SingleBarStatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SingleBarStatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.single_stat_bar_view, this);
        ButterKnife.bind(this);
    }

    public void setBar(float percent, String value) {
        barValue.setText(value);

        // measure(0,0) passes UNSPECIFIED specs, so the measured width is the width the parent's
        // content asks for, not the space the parent gets on screen.
        barParent.measure(0,0);
        final int maxWidth = barParent.getMeasuredWidth();

        // The width is the 15dp floor in pixels plus maxWidth × percent, rounded; e.g. a 30 px
        // floor, maxWidth 200 and percent 0.25 give 30 + 50 = 80 px.
        int width = Math.round(UiUtils.pixelsFromDips(MIN_WIDTH_DP, getContext()) + maxWidth * percent);

        ViewGroup.LayoutParams params = bar.getLayoutParams();
        params.width = width;
        bar.setLayoutParams(params);

        invalidate();
    }

    public void setTitle(String s) {
        barTitle.setText(s);
    }
}
