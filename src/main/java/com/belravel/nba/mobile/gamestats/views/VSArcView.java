/*
 * Shows one statistic as a single half-circle percent arc with a title and a percentage label. The
 * layout is inflated and bound in each constructor, and then the arc gets an 8dp stroke.
 */
package com.belravel.nba.mobile.gamestats.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belravel.common.android.ui.Percent180ArcView;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.ru.bb.R;

public class VSArcView   extends LinearLayout {

    @BindView(R.id.vs_circle_stat_label)
    TextView statName;
    @BindView(R.id.vs_circle_label)
    TextView label;
    @BindView(R.id.dual_percent_left_arc_view)
    Percent180ArcView arc;



    public VSArcView(Context context) {
        super(context);
        init();
    }

    public VSArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VSArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.vs_arc_view, this);
        ButterKnife.bind(this);

        arc.setStrokeWidth(UiUtils.pixelsFromDips(8, getContext()));
    }

    public void setColors(int fullColor, int emptyColor) {
        arc.setFullColor(fullColor);
        arc.setEmptyColor(emptyColor);
    }

    /**
     * The fraction drives both the arc and the label. The label rounds percent × 100 to a whole
     * number, so 0.456 becomes 46 and is shown as "46%", and %2d pads single digits with a leading
     * space.
     */
    public void setValues(float percent) {
        arc.setPercentage(percent);
        label.setText(String.format("%2d%%", Math.round(percent * 100f)));
    }

    public void setTitle(String title) {
        statName.setText(title);
    }
}
