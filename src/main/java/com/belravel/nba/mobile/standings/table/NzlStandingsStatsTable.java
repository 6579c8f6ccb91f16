/*
 * Lays out a standings table column by column rather than row by row. For each header cell,
 * populateData inflates a column, adds the header cell, and then adds one cell per team, taken
 * from that team's first row at the same index. Column 0 goes into the fixed frame and every later
 * column goes into the scrolling frame, so the first column stays in place while the rest scroll.
 * The public fields and setDividerIndex only take effect if they are set before populateData runs.
 */
package com.belravel.nba.mobile.standings.table;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.common.android.util.tablet.SortStat;
import com.belravel.nba.mobile.standings.data.Standing;
import com.belravel.nba.mobile.standings.data.StandingsRow;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.ru.bb.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Fills a team_standings layout with one column per header cell: the first column stays in
 * standings_frame, the others scroll in standings_scroll_frame. Logo cells show the team's logo,
 * W/L runs are coloured, the client team's row is bold, and a line follows the first
 * dividerIndex teams.
 */
public class NzlStandingsStatsTable {

    /**
     * When this matches a column index, every cell in that column is bold. The default of -1
     * matches no index, so no column is bold.
     */
    public int primaryColumn = -1;
    /**
     * Only column 0 uses this width. The other columns keep whatever width their inflated layout
     * gives them.
     */
    public int firstColumnWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    public boolean boldClientTeam = true;

    private final Context context;
    private final LinearLayout fixedFrame, scrollFrame;
    /**
     * The value is compared with j + 1, so it counts teams starting from 1. With 4, the fourth
     * team (j = 3) gets the divider background. At -1 or 0 no team matches.
     */
    private int dividerIndex = -1;

    public NzlStandingsStatsTable(Context context, ViewGroup container) {
        this.context = context;
        fixedFrame = container.findViewById(R.id.standings_frame);
        scrollFrame = container.findViewById(R.id.standings_scroll_frame);
    }

    public void setDividerIndex(int dividerIndex) {
        this.dividerIndex = dividerIndex;
    }

    /**
     * header.count sets how many columns are built, so each team's get(0) row needs at least that
     * many cells. The teams are drawn in the order the list gives them.
     */
    public void populateData(StandingsRow header, List<Standing> teams) {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < header.count; i++) {
            // fixedFrame is passed only to supply layout params, since attach is false. Each
            // column is attached later to one of the two frames.
            LinearLayout column = (LinearLayout) inflater.inflate(R.layout.card_view_standings_column, fixedFrame, false);
            View headerCell = inflater.inflate(R.layout.standings_header_cell, column, false);
            TextView headerText = headerCell.findViewById(R.id.standings_header_cell_text);
            headerText.setText(header.get(i).value);
            headerText.setTextColor(context.getResources().getColor(R.color.primary_text));
            headerCell.setBackgroundColor(context.getResources().getColor(R.color.team_primary));
            column.addView(headerCell);
            for (int j = 0; j < teams.size(); j++) {
                Standing team = teams.get(j);
                boolean bold = i == primaryColumn || (boldClientTeam && team.is_client_team);
                View cell = cell(inflater, column, team.get(0).get(i), bold);
                if (j + 1 == dividerIndex) {
                    cell.setBackgroundResource(R.drawable.standings_divider);
                }
                column.addView(cell);
            }
            // Adding columns in header order makes the scroll frame hold columns 1..count-1 from
            // left to right.
            if (i == 0) {
                column.setLayoutParams(new LinearLayout.LayoutParams(firstColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                fixedFrame.addView(column);
            } else {
                scrollFrame.addView(column);
            }
        }
    }

    /**
     * Chooses how a cell is drawn from stat.type. When a logo has a URL, the image is shown and
     * the text is hidden. When logoUrl returns null, the text view is left as inflated.
     */
    private View cell(LayoutInflater inflater, ViewGroup column, SortStat stat, boolean bold) {
        View cell = inflater.inflate(R.layout.standings_cell, column, false);
        TextView text = cell.findViewById(R.id.standings_cell_text);
        if (stat.type == SortStat.Type.LOGO) {
            String url = LogoFactory.logoUrl(stat.value, LogoFactory.BackgroundType.FLAG);
            if (url != null) {
                ImageView image = cell.findViewById(R.id.standings_cell_image);
                Picasso.get().load(url).into(image);
                image.setVisibility(View.VISIBLE);
                text.setVisibility(View.GONE);
            }
        } else if (stat.type == SortStat.Type.WL) {
            // Each W becomes a green W and each L a red L, so "WWL" renders as two green Ws and a
            // red L. The inserted markup contains no capital W or L, so the second replace leaves
            // the first one's tags alone.
            text.setText(Html.fromHtml(stat.value.replace("W", "<font color=#69bf3e>W</font>").replace("L", "<font color=#e4132c>L</font>")));
        } else {
            text.setText(stat.value);
        }
        // Bold changes only the text's typeface; it does nothing to a logo image.
        if (bold) {
            text.setTypeface(null, Typeface.BOLD);
        }
        return cell;
    }
}
