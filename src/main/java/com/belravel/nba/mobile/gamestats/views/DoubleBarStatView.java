/*
 * Shows one statistic as two horizontal bars, with a title and a value label for each side,
 * inflated from a layout and bound by ButterKnife in every constructor. Callers set each side's
 * fraction with the percent setters and then call runCoolAnimation, which grows both bars from a
 * minimum width toward their parents' widths. The fractions are read only at that moment, so they
 * must be set first. While attached to a window, a scroll listener tracks whether any part of the
 * view is on screen, reports changes to an optional listener, and sets a seen flag that isSeen
 * exposes.
 */
package com.belravel.nba.mobile.gamestats.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.util.DLog;
import com.belravel.ru.bb.R;

public class DoubleBarStatView extends LinearLayout {

    public static final String TAG = DoubleBarStatView.class.getSimpleName();

    /**
     * Floor in dp added to every bar width, so a zero fraction still leaves a visible bar.
     */
    private static final int MIN_WIDTH_DP = 15;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.left_bar)
    View mLeftBar;
    @BindView(R.id.right_bar)
    View mRightBar;
    @BindView(R.id.left_value)
    TextView mLeftValue;
    @BindView(R.id.right_value)
    TextView mRightValue;
    @BindView(R.id.left_parent)
    View mLeftParent;
    @BindView(R.id.right_parent)
    View mRightParent;

    /**
     * Read only when runCoolAnimation builds its animators; a value of 1 adds the whole parent
     * width on top of the floor.
     */
    private float mLeftPercent;
    private float mRightPercent;
    /**
     * mVisible holds the last state sent to the listener so only changes are reported; mSeen is
     * set on the first visible change and never cleared.
     */
    private boolean mVisible;
    private boolean mSeen;

    private VisibilityListener mVisibilityListener;
    /**
     * getGlobalVisibleRect is true while any part of the view is on screen; comparing it with
     * mVisible turns frequent scroll callbacks into single visible and hidden events.
     */
    private ViewTreeObserver.OnScrollChangedListener mScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            boolean partiallyVisible = getGlobalVisibleRect(new Rect());
            if(!mVisible && partiallyVisible)
            {
                mVisible = true;
                partiallyVisible = getGlobalVisibleRect(new Rect());
                if(partiallyVisible)
                {
                    mVisible = true;
                    if(mVisibilityListener != null)
                        mVisibilityListener.onVisibilityChanged(DoubleBarStatView.this, true);

                    if(!mSeen)
                        mSeen = true;
                }
            }
            else if(mVisible && !partiallyVisible)
            {
                mVisible = false;
                if(mVisibilityListener != null)
                    mVisibilityListener.onVisibilityChanged(DoubleBarStatView.this, false);
            }
        }
    };


    public DoubleBarStatView(Context context) {
        super(context);
        init();
    }

    public DoubleBarStatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DoubleBarStatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Binding must follow inflation, because the bound children exist only afterwards; every
     * setter relies on them.
     */
    private void init() {
        inflate(getContext(), R.layout.double_stat_bar_view, this);
        ButterKnife.bind(this);
    }

    public void setLeftPercent(float leftPercent) {
        mLeftPercent = leftPercent;
    }

    public void setLeftValue(String value) {
        mLeftValue.setText(value);
    }

    public void setRightPercent(float rightPercent) {
        mRightPercent = rightPercent;
    }

    public void setRightValue(String value) {
        mRightValue.setText(value);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setLeftBarColor(int color) {
        mLeftBar.setBackgroundColor(color);
    }

    public void setRightBarColor(int color) {
        mRightBar.setBackgroundColor(color);
    }

    /**
     * Each frame sets a bar's width to minPixels + parentWidth × animated fraction, rounded; e.g.
     * minPixels 45, a parent width of 300 and a fraction of 0.5 end at 195 px. Parent widths are
     * captured once, before either animator starts, so a parent not yet laid out gives width 0 and
     * the bar shows only the floor.
     */
    public void runCoolAnimation(int timeMs, Interpolator interpolator) {

        int minPixels = UiUtils.pixelsFromDips(MIN_WIDTH_DP, getContext());

        mLeftParent.measure(0,0);
        final int leftMaxWidth = mLeftParent.getWidth();
        DLog.v("STAT_BAR", "leftMaxWidth = " + leftMaxWidth);

        mRightParent.measure(0,0);
        final int rightMaxWidth = mRightParent.getWidth();
        DLog.v("STAT_BAR", "mRightParent.getWidth() = " + mRightParent.getWidth());
        DLog.v("STAT_BAR", "rightMaxWidth in px " + UiUtils.dipsFromPixels(rightMaxWidth, getContext()));
        DLog.v("STAT_BAR", "rightMaxWidth = " + rightMaxWidth);

        final ValueAnimator leftAnimator = ValueAnimator.ofFloat(0f, mLeftPercent);
        leftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float)animation.getAnimatedValue();
                int width = Math.round(minPixels + (leftMaxWidth * value));

                // Writing the width back through setLayoutParams makes the bar lay out again on
                // each frame.
                ViewGroup.LayoutParams params = mLeftBar.getLayoutParams();
                params.width = width;
                mLeftBar.setLayoutParams(params);

                invalidate();
            }
        });
        leftAnimator.setDuration(timeMs);
        leftAnimator.setInterpolator(interpolator);

        final ValueAnimator rightAnimator = ValueAnimator.ofFloat(0f, mRightPercent);
        rightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float)animation.getAnimatedValue();
                int width = Math.round(minPixels + (rightMaxWidth * value));

                ViewGroup.LayoutParams params = mRightBar.getLayoutParams();
                params.width = width;
                mRightBar.setLayoutParams(params);

                invalidate();
            }
        });
        rightAnimator.setDuration(timeMs);
        rightAnimator.setInterpolator(interpolator);

        leftAnimator.start();
        rightAnimator.start();
    }

    public boolean isSeen() {
        return mSeen;
    }

    /**
     * Adding the listener here and removing the same instance on detach keeps it registered only
     * while the view is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
    }

    /**
     * Holds one listener at a time; null stops the callbacks.
     */
    public void setVisibilityListener(VisibilityListener listener) {
        mVisibilityListener = listener;
    }

    /**
     * Gets true when the view becomes partly visible on screen and false when it leaves.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(DoubleBarStatView doubleBarStatView, boolean visible);
    }
}
