/*
 * Draws one stat as a pair of bars, away against home, with a label and both values, inside a
 * FrameLayout. Callers set a BoxScoreStat and a Type, colors and optionally rounded corners. Each
 * setter stores its input and calls populate, which inflates a fresh layout, swaps it in and
 * recomputes the bar weights. For HEADLINE and BOX_SCORE, each side has a solid bar weighted by
 * its value and a transparent bar weighted by max minus that value. BOX_SCORE_FLEX instead splits
 * the row between the two values and styles the text and corners. Colors set before any value are
 * stored and applied once setValue runs.
 */
package com.belravel.nba.mobile.gamestats.boxscore;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.ru.bb.R;

public class LinearGraphStatView extends FrameLayout
{
    /**
     * Chooses the layout in getStatLayout and how populate sizes and colors the bars.
     */
    public enum Type
    {
        HEADLINE,
        BOX_SCORE,
        BOX_SCORE_FLEX
    }
    private Type type;
    private BoxScoreStat value;
    private Context context;
    private View away_group, home_group;
    private TextView label, away_value, home_value;
    private ImageView away_bar, away_bar_trans, home_bar, home_bar_trans;
    /**
     * Layout weights recomputed on every populate from the stat's values and max.
     */
    private float weight_away_group, weight_home_group, weight_away, weight_home,weight_away_trans, weight_home_trans;
    private View graph_divider;
    private int awayColor, homeColor;

    /**
     * The text and title colors are read only on the BOX_SCORE_FLEX path.
     */
    private int awayTextColor, homeTextColor ,statTitleColor;

    private boolean hasRoundedCorners = false;

    public LinearGraphStatView(Context ctx)
    {
        this(ctx, null);
    }
    public LinearGraphStatView(Context ctx, AttributeSet attrs)
    {
        this(ctx, attrs, 0);
    }
    public LinearGraphStatView(Context ctx, AttributeSet attrs, int defStyleAttr)
    {
        super(ctx, attrs, defStyleAttr);
        init(ctx);
    }

    private void init(Context ctx) {
        context = ctx;
    }

    /**
     * HEADLINE and BOX_SCORE share one layout; only BOX_SCORE_FLEX uses the other, and the
     * trailing return covers any case the switch does not handle.
     */
    private int getStatLayout(Type t)
    {
        switch(t)
        {
            case HEADLINE:
            case BOX_SCORE:
                return R.layout.box_linear_graph_stat_view;
            case BOX_SCORE_FLEX:
                return R.layout.box_linear_graph_stat_view_new;
        }
        return R.layout.box_linear_graph_stat_view;
    }

    /**
     * Every setter calls this. It does nothing until a value is set, and each call inflates a new
     * child view in place of the one before.
     */
    public void populate()
    {
        if(value == null)
            return;

        // The old child is removed before the new one is added, so repeated setter calls never
        // stack copies of the layout.
        View view =inflate(context, getStatLayout(type),null);
        this.removeAllViews();
        this.addView(view);
        label = view.findViewById(R.id.linear_graph_stat_label);
        label.setText(value.name);

        // NRL and NBL apps show the home and away sides swapped
        if(Config.isNRLApp() || Config.isNBLApp())
        {
            // The away ids are bound to the home fields and the reverse, so the rest of the method
            // stays side-agnostic. Only this branch sets content descriptions on the bars.
            home_group = view.findViewById(R.id.linear_graph_away);
            away_group = view.findViewById(R.id.linear_graph_home);

            home_value = view.findViewById(R.id.linear_graph_bar_away_value_label);
            away_value = view.findViewById(R.id.linear_graph_bar_home_value_label);

            home_bar = view.findViewById(R.id.linear_graph_bar_away);
            home_bar.setContentDescription(getContext().getString(R.string.acc_box_stat_graph_away_value_bar));
            home_bar_trans = view.findViewById(R.id.linear_graph_bar_away_trans);
            home_bar_trans.setContentDescription(getContext().getString(R.string.acc_box_stat_graph_away_value_bar));

            away_bar = view.findViewById(R.id.linear_graph_bar_home);
            away_bar.setContentDescription(context.getString(R.string.acc_box_stat_graph_home_value_bar));
            away_bar_trans = view.findViewById(R.id.linear_graph_bar_home_trans);
            away_bar_trans.setContentDescription(context.getString(R.string.acc_box_stat_graph_home_value_bar));
        }
        else {
            home_group = view.findViewById(R.id.linear_graph_home);
            away_group = view.findViewById(R.id.linear_graph_away);

            home_value = view.findViewById(R.id.linear_graph_bar_home_value_label);
            away_value = view.findViewById(R.id.linear_graph_bar_away_value_label);

            home_bar = view.findViewById(R.id.linear_graph_bar_home);
            home_bar_trans = view.findViewById(R.id.linear_graph_bar_home_trans);


            away_bar = view.findViewById(R.id.linear_graph_bar_away);
            away_bar_trans = view.findViewById(R.id.linear_graph_bar_away_trans);
        }

        // Each solid bar and its transparent partner add up to max. For example, with max 10 and
        // home 7, the bar weights are 7 and 3, so the home bar fills 70% of its side.
        weight_home = value.getHomeValueAsFloat();
        weight_home_trans = value.max - weight_home;
        weight_away= value.getAwayValueAsFloat();
        weight_away_trans = value.max - weight_away;

        home_value.setText(value.home);
        away_value.setText(value.away);

        // This fixed bar height applies only to BOX_SCORE; HEADLINE bars wrap their content.
        int comptetitor_graph_width = (int)view.getContext().getResources().getDimension(R.dimen.box_score_graph_bar_width);

        if(type == Type.BOX_SCORE_FLEX)
        {
            // In FLEX the two bars share one row in proportion to their values, so away 3 against
            // home 1 gives away 75% of the width. The margins leave a 6 pixel gap either side of
            // the center.
            LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, weight_away);
            parameters.gravity = Gravity.CENTER_VERTICAL;

            LinearLayout.LayoutParams homeParameters = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, weight_home);
            homeParameters.gravity = Gravity.CENTER_VERTICAL;

            parameters.setMargins(0,0,6,0);
            homeParameters.setMargins(6,0,0,0);

            away_bar.setLayoutParams(parameters);
            home_bar.setLayoutParams(homeParameters);

            // FLEX shows homeValue and awayValue, overwriting the home and away text set just
            // above.
            home_value.setText(value.homeValue);
            away_value.setText(value.awayValue);

            away_value.setTextColor(awayTextColor);
            home_value.setTextColor(homeTextColor);

            // When both sides are "0", both value labels take the title color instead of the team
            // text colors.
            if(value.homeValue.equals("0") && value.awayValue.equals("0"))
            {
                away_value.setTextColor(statTitleColor);
                home_value.setTextColor(statTitleColor);
            }

            label.setTextColor(statTitleColor);


            // The away bar is rounded on the left and the home bar on the right, so together they
            // form one rounded shape.
            if(hasRoundedCorners)
            {
                away_bar.setBackgroundResource(R.drawable.rounded_left_corner);
                home_bar.setBackgroundResource(R.drawable.rounded_right_corner);

                /*if both zero then they are both drawn with default background*/


                if(value.homeValue.equals("0") ^ value.awayValue.equals("0"))
                {
                    // With exactly one side at "0", the other side fills the row, so its bar gets
                    // all corners rounded. For example, with home "0" and away "5", the away bar
                    // is fully rounded and the home value label takes awayTextColor.
                    if(value.homeValue.equals("0"))
                    {
                        away_bar.setBackgroundResource(R.drawable.rounded_corners);
                        home_value.setTextColor(awayTextColor);
                    }
                    else{
                        home_bar.setBackgroundResource(R.drawable.rounded_corners);
                        away_value.setTextColor(homeTextColor);
                    }
                }

                // The casts assume the rounded drawables set above are GradientDrawable shapes;
                // setColor then tints them with the team colors.
                GradientDrawable bgShape = (GradientDrawable)away_bar.getBackground();
                bgShape.setColor(awayColor);
                GradientDrawable bgShape2 = (GradientDrawable)home_bar.getBackground();
                bgShape2.setColor(homeColor);
            }
        }
        else {
            // Solid bars get the fixed height for BOX_SCORE, and wrap content for HEADLINE.
            LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(0, (type == Type.BOX_SCORE ? comptetitor_graph_width : LayoutParams.WRAP_CONTENT), weight_away);
            parameters.gravity = Gravity.CENTER_VERTICAL;
            away_bar.setLayoutParams(parameters);
            LinearLayout.LayoutParams homeParameters = new LinearLayout.LayoutParams(0, (type == Type.BOX_SCORE ? comptetitor_graph_width : LayoutParams.WRAP_CONTENT), weight_home);
            homeParameters.gravity = Gravity.CENTER_VERTICAL;
            home_bar.setLayoutParams(homeParameters);

            parameters = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, weight_away_trans);
            parameters.gravity = Gravity.CENTER_VERTICAL;
            // The null checks allow a layout without transparent bars; in that case only the solid
            // bars are sized.
            if(away_bar_trans != null)
                away_bar_trans.setLayoutParams(parameters);
            homeParameters = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, weight_home_trans);
            homeParameters.gravity = Gravity.CENTER_VERTICAL;
            if(home_bar_trans != null)
                home_bar_trans.setLayoutParams(homeParameters);

            // Outside FLEX, each value label takes its bar color.
            away_value.setTextColor(awayColor);
            home_value.setTextColor(homeColor);

            home_bar.setBackgroundColor(homeColor);
            away_bar.setBackgroundColor(awayColor);

        }
        // Requests a redraw after the child and its layout parameters have changed.
        super.invalidate();
    }

    /**
     * Leaves the text colors unchanged, so they keep any earlier values.
     */
    public void setColors(int awayHex, int homeHex)
    {
        awayColor=  awayHex;
        homeColor = homeHex;
        populate();
    }

    public void setColors(int awayHex, int homeHex ,int awayText,int homeText)
    {
        awayColor=  awayHex;
        homeColor = homeHex;
        awayTextColor = awayText;
        homeTextColor = homeText;
        populate();
    }

    public void setValue(BoxScoreStat v, Type t)
    {
        value = v;
        type = t;
        populate();
    }

    /**
     * titleColor only affects the BOX_SCORE_FLEX path.
     */
    public void setValue(BoxScoreStat v, Type t, int titleColor)
    {
        value = v;
        type = t;
        statTitleColor = titleColor;
        populate();
    }

    /**
     * The rounded styling is applied only when the type is BOX_SCORE_FLEX.
     */
    public void enableRoundedCorners()
    {
        this.hasRoundedCorners = true;
        populate();
    }
}
