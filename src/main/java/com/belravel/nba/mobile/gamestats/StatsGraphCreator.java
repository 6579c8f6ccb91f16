/*
 * Builds game-stat widgets: each public helper creates one view from a BoxScoreStat, a pair of
 * teams or a title, fills it and appends it to the given container. The helpers share no state, so
 * the order of calls sets the order of views in the container. Some helpers return the added view
 * so the caller can adjust it further. setState is the common tail for both VS circle variants.
 */
package com.belravel.nba.mobile.gamestats;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreTeam;
import com.belravel.nba.mobile.gamestats.views.DoubleBarStatView;
import com.belravel.nba.mobile.gamestats.views.DualPercentArcView;
import com.belravel.nba.mobile.gamestats.views.VSBarStatView;
import com.belravel.nba.mobile.gamestats.views.VSCircleView;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.databinding.StatHeaderBinding;
import com.belravel.nba.mobileapp.databinding.StatTextBinding;
import com.belravel.nba.mobileapp.databinding.StatTextHeaderBinding;
import com.belravel.nba.mobileapp.databinding.ViewDoubleTextBinding;
import com.belravel.ru.bb.R;

public class StatsGraphCreator {

    /**
     * The bar view gets both team objects and the stat; the view is returned after being added.
     */
    public static View createFullBarStat(ViewGroup container, BoxScoreTeam home,
                                              BoxScoreTeam away, BoxScoreStat stat, Context context) {
        VSBarStatView barStatView = new VSBarStatView(context);
        barStatView.setTitle(stat.name);
        barStatView.setStat(home, away, stat);
        container.addView(barStatView);
        return barStatView;
    }

    /**
     * Takes explicit bar colors and a reverseTeams flag instead of team objects, and uses the
     * container's context.
     */
    public static View createFullBarStat(ViewGroup container, int homeColor, int awayColor, BoxScoreStat stat, boolean reverseTeams){
        VSBarStatView barStatView = new VSBarStatView(container.getContext());
        barStatView.setTitle(stat.name);
        barStatView.setStat(homeColor, awayColor, stat, reverseTeams);
        container.addView(barStatView);
        return barStatView;
    }

    /**
     * Each bar's length is its value divided by stat.max. Example: home 30, away 20, max 40 give
     * 0.75 and 0.5, so the left bar gets the winning color. When stat.reverse is set, the lower
     * value wins. With equal values neither bar is recolored.
     */
    public static void createBarStat(ViewGroup container, BoxScoreStat stat, Context context) {
        DoubleBarStatView doubleBarStatView = new DoubleBarStatView(context);
        float homePercent = stat.getHomeValueAsFloat() / stat.max;
        doubleBarStatView.setLeftPercent(homePercent);
        doubleBarStatView.setLeftValue(stat.home);

        float awayPercent = stat.getAwayValueAsFloat() / stat.max;
        doubleBarStatView.setRightPercent(awayPercent);
        doubleBarStatView.setRightValue(stat.away);

        doubleBarStatView.setTitle(stat.name);
        if ((homePercent > awayPercent && !stat.reverse) || (homePercent < awayPercent && stat.reverse)) {
            doubleBarStatView.setLeftBarColor(ContextCompat.getColor(context, R.color.match_center_winning));
        } else if ((awayPercent > homePercent && !stat.reverse) || (awayPercent < homePercent && stat.reverse)) {
            doubleBarStatView.setRightBarColor(ContextCompat.getColor(context, R.color.match_center_winning));
        }

        // Animates for 500 ms with deceleration when the view becomes visible, but only while it
        // reports that it has not been seen yet.
        doubleBarStatView.setVisibilityListener(new DoubleBarStatView.VisibilityListener() {
            @Override
            public void onVisibilityChanged(DoubleBarStatView view, boolean visible) {
                if (visible && !view.isSeen()) {
                    view.runCoolAnimation(500, new DecelerateInterpolator());
                }
            }
        });
        container.addView(doubleBarStatView);
    }

    public static void createVSCircle(ViewGroup container, int homeColor, int awayColor,
                                      BoxScoreStat stat, String homeTriCode, String awayTriCode) {
        // Uses the caller's colors and tri-codes directly.
        setState(container, stat, new VSCircleView(container.getContext()), homeTriCode, awayTriCode, homeColor, awayColor);
    }

    public static void createVSCircle(ViewGroup container, BoxScoreTeam homeTeam,
                                      BoxScoreTeam awayTeam, BoxScoreStat stat, Context context) {
        VSCircleView tileView = new VSCircleView(context);

        // The circle labels come from each team's name field, not from triCode.
        String homeTriCode = homeTeam.name;
        String awayTriCode = awayTeam.name;
        int homeTriCodeColor;
        int awayTriCodeColor;
        // A color source is used only when both teams have a color from it, so the two colors
        // never come from different sources. The order is logo colors (All Blacks app only), then
        // tri-code colors, then the fixed text_black and gray_background.
        if(Config.isAllBlacksApp() && LogoFactory.hasPrimaryColorForLogoId(homeTeam.logoId) && LogoFactory.hasPrimaryColorForLogoId(awayTeam.logoId)){
            homeTriCodeColor = LogoFactory.primaryColorIntForLogoId(homeTeam.logoId);
            awayTriCodeColor = LogoFactory.primaryColorIntForLogoId(awayTeam.logoId);
        } else if (LogoFactory.hasPrimaryColorForTriCode(homeTeam.triCode) &&
                LogoFactory.hasPrimaryColorForTriCode(awayTeam.triCode)) {
            homeTriCodeColor = LogoFactory.primaryColorIntForTriCode(homeTeam.triCode);
            awayTriCodeColor = LogoFactory.primaryColorIntForTriCode(awayTeam.triCode);
        } else {
            homeTriCodeColor = ContextCompat.getColor(context, R.color.text_black);
            awayTriCodeColor = ContextCompat.getColor(context, R.color.gray_background);
        }

        setState(container, stat, tileView, homeTriCode, awayTriCode, homeTriCodeColor, awayTriCodeColor);
    }

    private static void setState(ViewGroup container, BoxScoreStat stat, VSCircleView tileView, String homeTriCode, String awayTriCode, int homeTriCodeColor, int awayTriCodeColor) {
        tileView.setColors(homeTriCodeColor, awayTriCodeColor);
        // The view gets the away value as a float, followed by the raw home and away strings.
        tileView.setValues(stat.getAwayValueAsFloat(), stat.home, stat.away);
        tileView.setTitle(stat.name);
        tileView.setTeams(homeTriCode, awayTriCode);

        // The tile is added with the container's own layout params.
        container.addView(tileView, container.getLayoutParams());
    }

    public static void createTextPair(ViewGroup container, BoxScoreStat stat){
        // Inflated without attaching, then added once with the container's layout params.
        ViewDoubleTextBinding doubleTextBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                R.layout.view_double_text, container, false);
        doubleTextBinding.setData(stat);
        container.addView(doubleTextBinding.getRoot(), container.getLayoutParams());
    }

    /**
     * The percentages are the raw home and away values, not divided by stat.max as in
     * createBarStat. The added view is returned.
     */
    @SuppressWarnings("WeakerAccess")
    public static View createPercentCircle(ViewGroup container, BoxScoreStat stat, Context context) {
        DualPercentArcView dualPercent = new DualPercentArcView(context);

        int appGray = ContextCompat.getColor(context, R.color.app_background_grey);

        dualPercent.setColors(Color.BLACK, ContextCompat.getColor(context, R.color.match_center_draw),
                appGray, appGray);
        dualPercent.setPercentages(stat.getHomeValueAsFloat(), stat.getAwayValueAsFloat());
        dualPercent.setInCircleLabels(stat.home, stat.away);
        dualPercent.setTitle(stat.name);
        dualPercent.setRightDescription(stat.awayDescription);
        dualPercent.setLeftDescription(stat.homeDescription);

        container.addView(dualPercent);

        return dualPercent;
    }

    public static void createTextHeader(ViewGroup container, BoxScoreStat stat, Context context){
        // Inflated without attaching, bound to the stat through data binding, then added to the
        // container.
        final View headerView = LayoutInflater.from(context).inflate(R.layout.stat_text_header, container, false);
        StatTextHeaderBinding binding = StatTextHeaderBinding.bind(headerView);
        binding.setStat(stat);

        container.addView(headerView);
    }

    public static void createText(ViewGroup container, BoxScoreStat stat , Context context){
        final View statView = LayoutInflater.from(context).inflate(R.layout.stat_text, container, false);
        StatTextBinding statTextBinding = StatTextBinding.bind(statView);
        statTextBinding.setStat(stat);

        container.addView(statView);
    }

    /**
     * The section header layout must contain a TextView with id heading, which receives the title.
     */
    public static void createSectionHeader(ViewGroup container, String title, Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.stats_graph_section_header, container, false);
        TextView headerText = view.findViewById(R.id.heading);
        headerText.setText(title);

        container.addView(view);
    }

    public static void createStatHeader(ViewGroup container, BoxScoreStat stat, Context context){
        final View statView = LayoutInflater.from(context).inflate(R.layout.stat_header, container, false);
        StatHeaderBinding statHeaderBinding = StatHeaderBinding.bind(statView);
        statHeaderBinding.setStat(stat);

        container.addView(statView);
    }
}
