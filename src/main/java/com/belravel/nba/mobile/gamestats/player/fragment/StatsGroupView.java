/*
 * Builds a vertical list: an optional bold title, then a team_standings layout filled by an
 * NzlStandingsStatsTable. The table is set up with the given column, width, bold and divider
 * options. Views are appended, so each call to setStandingsData adds another title and table below
 * the earlier ones.
 */
package com.belravel.nba.mobile.gamestats.player.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.nba.mobile.standings.data.Standing;
import com.belravel.nba.mobile.standings.data.StandingsTable;
import com.belravel.nba.mobile.standings.table.NzlStandingsStatsTable;
import com.belravel.ru.bb.R;

import java.util.List;

/** One standings table (league, division, conference or playoff), titled with its name when asked. */
public class StatsGroupView extends LinearLayout {

    private final boolean showTitle;

    public StatsGroupView(Context context, boolean showTitle) {
        super(context);
        setOrientation(VERTICAL);
        this.showTitle = showTitle;
    }

    public void setStandingsData(StandingsTable group, List<Standing> teams, int primaryColumn, int firstColumnWidth, boolean boldClientTeam, int dividerIndex) {
        // An empty or null name gives no title even when showTitle is set.
        if (showTitle && !TextUtils.isEmpty(group.name)) {
            TextView title = new TextView(getContext());
            title.setText(group.name);
            title.setTypeface(null, Typeface.BOLD);
            // 8 dp in pixels: at density 2 this is 16 px on every side.
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            title.setPadding(pad, pad, pad, pad);
            addView(title);
        }
        // Inflated without attaching, so it can be filled first and then added below the title.
        ViewGroup container = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.team_standings, this, false);
        NzlStandingsStatsTable table = new NzlStandingsStatsTable(getContext(), container);
        table.primaryColumn = primaryColumn;
        table.firstColumnWidth = firstColumnWidth;
        table.boldClientTeam = boldClientTeam;
        table.setDividerIndex(dividerIndex);
        table.populateData(group.get(0), teams);
        addView(container);
    }
}
