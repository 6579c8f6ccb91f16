/*
 * Draws a two-sided comparison bar for one box score stat, with the left bar for the home value
 * and the right bar for the away value, each weighted by its share of the total. The team-based
 * setStat only chooses a color pair and hands off to the color-based overload, which sets texts,
 * colors, weights and optional per-side descriptions.
 */
package com.belravel.nba.mobile.gamestats.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreTeam;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.ru.bb.R;

public class VSBarStatView extends LinearLayout {
    public static final String TAG = VSBarStatView.class.getSimpleName();

    /** The minimum width for one of the bars. */
    private static final int MIN_WIDTH_DP = 15;

    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_parent)
    LinearLayout barParent;
    @BindView(R.id.bar_left)
    LinearLayout barLeft;
    @BindView(R.id.bar_left_value)
    TextView barLeftValue;
    @BindView(R.id.bar_right)
    LinearLayout barRight;
    @BindView(R.id.bar_right_value)
    TextView barRightValue;
    @BindView(R.id.bar_right_stat_title)
    TextView barRightStatTitle;
    @BindView(R.id.bar_left_stat_title)
    TextView barLeftStatTitle;
    @BindView(R.id.stat_titles)
    LinearLayout statTitles;

    public VSBarStatView(Context context) {
        super(context);
        init();
    }

    public VSBarStatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VSBarStatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflation must come before binding, because the bound fields are looked up among the
     * children that inflate adds to this layout.
     */
    private void init() {
        inflate(getContext(), R.layout.vs_stat_bar_view, this);
        ButterKnife.bind(this);
    }

    public void setTitle(String title) {
        barTitle.setText(title);
    }

    public void setStat(BoxScoreTeam team1, BoxScoreTeam team2, BoxScoreStat boxScoreStat) {
        int color1, color2;

        // Colors come as a pair or not at all: logo-id colors are used only in the all-blacks
        // configuration and only when both teams have one, otherwise tri-code colors when both
        // teams have one, otherwise zero for both.
        if (Config.isAllBlacksApp() && LogoFactory.hasPrimaryColorForLogoId(team1.logoId) &&
                LogoFactory.hasPrimaryColorForLogoId(team2.logoId)) {
            color1 = LogoFactory.primaryColorIntForLogoId(team1.logoId);
            color2 = LogoFactory.primaryColorIntForLogoId(team2.logoId);
        } else if (LogoFactory.hasPrimaryColorForTriCode(team1.triCode) && LogoFactory.hasPrimaryColorForTriCode(team2.triCode)) {
            color1 = LogoFactory.primaryColorIntForTriCode(team1.triCode);
            color2 = LogoFactory.primaryColorIntForTriCode(team2.triCode);
        } else {
            color1 = 0;
            color2 = 0;
        }

        // Titles stay off on this path, and team1 supplies the home color while team2 supplies the
        // away color.
        setStat(color1, color2, boxScoreStat, false);
    }

    public void setStat(int homeColor, int awayColor, BoxScoreStat stat, boolean showStatTitles) {
        barLeftValue.setText(stat.home);
        barRightValue.setText(stat.away);

        // Zero acts as no color: if either side lacks one, both bars fall back to black and gray
        // rather than mixing a team color with a default.
        if (homeColor == 0 || awayColor == 0) {
            barLeft.setBackgroundColor(Color.BLACK);
            barRight.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_background));
        } else {
            barLeft.setBackgroundColor(homeColor);
            barRight.setBackgroundColor(awayColor);
        }

        // Try to set the weights for the two bars so that the total width equals the total value of
        // the home and away teams' values.
        try {
            float homeValueFloat = Float.parseFloat(stat.homeValue);
            float awayValueFloat = Float.parseFloat(stat.awayValue);
            float totalValueFloat = homeValueFloat + awayValueFloat;

            // Example: homeValue "60" and awayValue "40" give a weight sum of 100 and a 60:40
            // split between the left and right bars. A total of zero leaves the earlier weights in
            // place.
            if (totalValueFloat > 0) {
                barParent.setWeightSum(totalValueFloat);
                ((LinearLayout.LayoutParams) barLeft.getLayoutParams()).weight = homeValueFloat;
                ((LinearLayout.LayoutParams) barRight.getLayoutParams()).weight = awayValueFloat;
            }
        } catch (NumberFormatException e) {
            // Unparseable values leave the weights as they were, while the texts and colors set
            // above still apply.
            DLog.e("Error setting weight values for stat bar", e);
        }

        // Titles are only ever shown here and never hidden, so a false flag keeps the previous
        // visibility.
        if (showStatTitles) {
            statTitles.setVisibility(View.VISIBLE);
            barLeftStatTitle.setText(stat.homeDescription);
            barRightStatTitle.setText(stat.awayDescription);
        }
    }
}
