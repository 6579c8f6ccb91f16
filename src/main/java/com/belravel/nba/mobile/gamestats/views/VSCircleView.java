/*
 * Shows one stat as two team values, with team names on either side of a percent arc whose filled
 * share belongs to the right side. Callers set the title, teams, colors and values through
 * separate setters once the constructors have inflated and bound the layout.
 */
package com.belravel.nba.mobile.gamestats.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belravel.common.android.ui.PercentArcView;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.ru.bb.R;

/**
 * A simple Android view that displays two values for a given stat on either side of a single
 * progress circle.
 */
public class VSCircleView extends LinearLayout {
    @BindView(R.id.vs_circle_stat_label)
    TextView statName;
    @BindView(R.id.vs_circle_left_value)
    TextView leftValue;
    @BindView(R.id.vs_circle_left_team)
    TextView leftTeam;
    @BindView(R.id.vs_circle_right_value)
    TextView rightValue;
    @BindView(R.id.vs_circle_right_team)
    TextView rightTeam;
    @BindView(R.id.vs_circle_pct_arc_view)
    PercentArcView arc;

    public VSCircleView(Context context) {
        super(context);
        init();
    }

    public VSCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VSCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Binding must follow inflation, and the stroke width must follow binding, since arc is null
     * until it is bound.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.vs_circle_view, this);
        ButterKnife.bind(this);

        // 8 dp is converted to pixels so the ring keeps the same physical thickness on any screen
        // density.
        arc.setStrokeWidth(UiUtils.pixelsFromDips(8, getContext()));
    }

    public void setColors(int leftColor, int rightColor) {
        // The full color goes to the right team and the empty color to the left, matching the
        // fraction of the right side passed to setValues.
        arc.setFullColor(rightColor);
        arc.setEmptyColor(leftColor);

        leftValue.setTextColor(leftColor);
        rightValue.setTextColor(rightColor);
    }

    public void setValues(float fractionOfRight, String leftValueText, String rightValueText) {
        arc.setPercentage(fractionOfRight);

        leftValue.setText(leftValueText);
        rightValue.setText(rightValueText);
    }

    public void setTeams(String leftTeamText, String rightTeamText) {
        leftTeam.setText(leftTeamText);
        rightTeam.setText(rightTeamText);
    }

    public void setTitle(String title) {
        statName.setText(title);
    }
}
