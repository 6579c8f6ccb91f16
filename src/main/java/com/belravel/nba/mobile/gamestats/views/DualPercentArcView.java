/*
 * Shows a statistic for two sides as a pair of percent arcs, each with an in-circle label and an
 * optional description, under a shared title. The layout is inflated and bound in every
 * constructor, after which both arcs get an 8dp stroke. Callers then push colors, fractions and
 * texts through the setters, and the view keeps no state of its own beyond the bound children.
 */
package com.belravel.nba.mobile.gamestats.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belravel.common.android.ui.PercentArcView;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.ru.bb.R;

public class DualPercentArcView extends LinearLayout {

    @BindView(R.id.dual_percent_arc_stat_label)
    TextView statName;

    @BindView(R.id.dual_percent_left_arc_label)
    TextView leftArcLabel;
    @BindView(R.id.dual_percent_right_arc_label)
    TextView rightArcLabel;
    @BindView(R.id.dual_percent_left_arc_view)
    PercentArcView leftArc;
    @BindView(R.id.dual_percent_right_arc_view)
    PercentArcView rightArc;

    @BindView(R.id.dual_percent_left_description)
    TextView leftDescription;
    @BindView(R.id.dual_percent_right_description)
    TextView rightDescription;

    public DualPercentArcView(Context context) {
        super(context);
        init();
    }

    public DualPercentArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DualPercentArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.dual_percent_arc_view, this);
        ButterKnife.bind(this);

        // Converts 8dp to pixels for the current display density, using the same width for both
        // arcs.
        leftArc.setStrokeWidth(UiUtils.pixelsFromDips(8, getContext()));
        rightArc.setStrokeWidth(UiUtils.pixelsFromDips(8, getContext()));
    }

    /**
     * leftStrokeColor and rightStrokeColor go to the arcs' empty color, while the other two go to
     * their full color.
     */
    public void setColors(int leftColor, int rightColor, int leftStrokeColor, int rightStrokeColor) {
        leftArc.setFullColor(leftColor);
        rightArc.setFullColor(rightColor);

        leftArc.setEmptyColor(leftStrokeColor);
        rightArc.setEmptyColor(rightStrokeColor);
    }

    public void setPercentages(float percentLeft, float percentRight) {
        leftArc.setPercentage(percentLeft);
        rightArc.setPercentage(percentRight);
    }

    /**
     * Same effect as calling setLeftArcLabel and setRightArcLabel together.
     */
    public void setInCircleLabels(String leftText, String rightText) {
        leftArcLabel.setText(leftText);
        rightArcLabel.setText(rightText);
    }

    public void setLeftArcLabel(String leftText) {
        leftArcLabel.setText(leftText);
    }

    public void setRightArcLabel(String rightText) {
        rightArcLabel.setText(rightText);
    }

    public void setTitle(String title) {
        statName.setText(title);
    }

    public void setRightDescription(String rightText) {
        setDescription(rightDescription, rightText);
    }
    /**
     * Null or empty text hides the view with GONE so it takes no space; any other text is shown
     * and makes the view visible again, so an earlier hidden description can be restored.
     */
    public void setDescription(TextView textView, String text) {
        if(TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        }
        else {
            textView.setText(text);
            textView.setVisibility(VISIBLE);
        }
    }

    public void setLeftDescription(String leftText) {
        setDescription(leftDescription, leftText);
    }
}
