/*
 * Shows a table of free-throw, two-point and three-point stat values for the away team, the home
 * team and, optionally, one selected player. Each constructor and each setData call runs populate,
 * which removes all children, inflates a fresh copy of the table layout and fills it from the
 * current fields. Until setData supplies data, the table shows the empty inflated layout.
 */
package com.belravel.nba.mobile.gamestats.shottracker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerData;
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerPlayer;
import com.belravel.ru.bb.R;

public class ShotTrackerTable extends RelativeLayout {

    /**
     * Source of both team rows. While it is null, populate adds the layout but fills nothing in.
     */
    private ShotTrackerData data;
    /**
     * Optional third row. Null hides the player row instead of filling it.
     */
    private ShotTrackerPlayer selectedPlayer;

    public ShotTrackerTable(Context context) {
        this(context, null);
    }

    public ShotTrackerTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * populate runs here while data is still null, so the bare table is visible before any stats
     * arrive.
     */
    public ShotTrackerTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        populate();
    }

    /**
     * Both fields are replaced together, so passing a null player after a non-null one hides the
     * player row again.
     */
    public void setData(ShotTrackerData data, ShotTrackerPlayer selectedPlayer) {
        this.data = data;
        this.selectedPlayer = selectedPlayer;
        populate();
    }

    /**
     * Rebuilds from scratch rather than updating existing views. This keeps repeated setData calls
     * from leaving stale values behind.
     */
    private void populate() {
        // Without this, each call would stack another inflated table on top of the last one.
        super.removeAllViews();
        // With a null root, the XML root's layout attributes are not applied, so addView gives the
        // table this RelativeLayout's default layout params.
        View tableLayout = inflate(getContext(), R.layout.shot_tracker_stat_table, null);
        super.addView(tableLayout);

        if (data == null) {
            return;
        }

        ViewFormatter vf = new ViewFormatter();
        vf.formatTextView(tableLayout, R.id.st_table_away_team, data.awayTeam.name);
        vf.formatTextView(tableLayout, R.id.st_table_home_team, data.homeTeam.name);
        vf.formatTextView(tableLayout, R.id.st_table_value_one_away, data.awayTeam.freeThrowStat);
        vf.formatTextView(tableLayout, R.id.st_table_value_two_away, data.awayTeam.twoStat);
        vf.formatTextView(tableLayout, R.id.st_table_value_three_away, data.awayTeam.threeStat);
        vf.formatTextView(tableLayout, R.id.st_table_value_one_home, data.homeTeam.freeThrowStat);
        vf.formatTextView(tableLayout, R.id.st_table_value_two_home, data.homeTeam.twoStat);
        vf.formatTextView(tableLayout, R.id.st_table_value_three_home, data.homeTeam.threeStat);

        // GONE rather than INVISIBLE, so the hidden player row takes up no space in the table.
        if (selectedPlayer != null) {
            DLog.v("Setting player stats in stat table");
            vf.formatTextView(tableLayout, R.id.st_table_player_name, selectedPlayer.name);
            vf.formatTextView(tableLayout, R.id.st_table_value_one_player, selectedPlayer.freeThrowStat);
            vf.formatTextView(tableLayout, R.id.st_table_value_two_player, selectedPlayer.twoStat);
            vf.formatTextView(tableLayout, R.id.st_table_value_three_player, selectedPlayer.threeStat);
            vf.setViewVisibility(tableLayout, R.id.st_table_player_row, VISIBLE);
        } else {
            DLog.v("Hiding player stats in stat table");
            vf.setViewVisibility(tableLayout, R.id.st_table_player_row, GONE);
        }

        super.invalidate();
    }

}
