/*
 * Draws the first competition's standings as side-by-side columns, one per stat. It reuses the AFL
 * standings layout with its heading hidden and a ladder title set. getColumns turns each team's
 * stat row into columns whose entry 0 is the header stat. onDataAvailable fills the body cells by
 * type: logo, win/loss string or plain text. It bolds the client team's row, places the header on
 * top, and puts the first column in a fixed frame with a divider and the rest in a scrolling
 * frame.
 */
package com.belravel.nba.mobile.standings;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.loading.RxLoadingActivity;
import com.belravel.common.android.util.tablet.SortStat;
import com.belravel.nba.mobile.standings.data.Competition;
import com.belravel.nba.mobile.standings.data.Standing;
import com.belravel.nba.mobile.standings.data.StandingsData;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.ru.bb.R;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import rx.Observable;

public class NrlStandingsActivity extends RxLoadingActivity<StandingsData> {

    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.afl_standings_activity);
        // The shared layout's heading is hidden, and this screen shows its own title instead.
        findViewById(R.id.standings_heading).setVisibility(View.GONE);
        setTitle("Premiership Ladder");
    }

    @Override
    protected void onDataAvailable(StandingsData data){

        // Only the first competition is drawn; any others are ignored.
        Competition competition = data.competitions.get(0);

        // find the bolded row
        int client_team_index=0;
        for (Standing team : competition.comp_teams)
        {
            if (team.is_client_team)
                break;
            client_team_index++;
        }
        // One is added to skip the header at cell 0. Example: a client team at index 4 bolds row
        // 5. With no client team the index equals the team count, which the row loop never
        // reaches, so no row is bolded.
        final int bolded_row = client_team_index+1;

        // Each column holds the header plus one stat per team, so its size is teams + 1.
        ArrayList<ArrayList<SortStat>> columns = getColumns(competition);

        LinearLayout standings_frame = findViewById(R.id.standings_frame);
        LinearLayout standings_scroll_frame = findViewById(R.id.standings_scroll_frame);
        LayoutInflater inflater = LayoutInflater.from(NrlStandingsActivity.this);

        int row;
        for (ArrayList<SortStat> column_data : columns)
        {
            LinearLayout column = (LinearLayout)inflater.inflate(R.layout.card_view_standings_column, null);

            // start with the non-header cells
            for (row=1; row < column_data.size(); row++)
            {
                // Body rows start at 1; index 0 is the header, which is added last at the top.
                SortStat cell_data = column_data.get(row);
                LinearLayout cell = (LinearLayout)inflater.inflate(R.layout.standings_cell, column, false);
                TextView cell_text = cell.findViewById(R.id.standings_cell_text);
                ImageView cell_image = cell.findViewById(R.id.standings_cell_image);

                if (cell_data.type == SortStat.Type.LOGO)
                {
                    // If the URL is empty, neither image nor text is set, so the cell is left
                    // blank.
                    String logo_url = LogoFactory.logoUrl(cell_data.value, LogoFactory.BackgroundType.FLAG);
                    if (!TextUtils.isEmpty(logo_url)) {
                        Picasso.get().load(logo_url).into(cell_image);
                        cell_image.setVisibility(View.VISIBLE);
                        cell_text.setVisibility(View.GONE);
                    }
                }
                else if (cell_data.type == SortStat.Type.WL)
                {
                    // Example: "LWW" becomes one red-font L span followed by two green-font W
                    // spans, rendered with Html.fromHtml.
                    String colored_text = getWLColorsForText(cell_data.value);
                    cell.setGravity(Gravity.CENTER_HORIZONTAL);
                    cell_text.setText(Html.fromHtml(colored_text));
                }
                else
                {
                    cell.setGravity(Gravity.CENTER_HORIZONTAL);
                    cell_text.setText(cell_data.value);
                }

                // check if i should highlight it
                if (row == bolded_row)
                {
                    // Only the text is bolded; logo cells on the client row are unaffected.
                    cell_text.setTypeface(null, Typeface.BOLD);
                }

                column.addView(cell);
            }

            // finally, add the header to the top
            SortStat cell_data = column_data.get(0);
            LinearLayout headerview = (LinearLayout)inflater.inflate(R.layout.standings_header_cell, column, false);
            ((TextView) headerview.findViewById(R.id.standings_header_cell_text)).setText(cell_data.value);
            ((TextView) headerview.findViewById(R.id.standings_header_cell_text)).setTextColor(getResources().getColor(R.color.primary_text));
            headerview.setBackgroundColor(getResources().getColor(R.color.team_primary));
            headerview.setGravity(Gravity.CENTER);
            // The header is inserted at index 0 after the body cells so it appears above them.
            column.addView(headerview, 0);

            // The first column stays fixed with a divider after it, while every later column goes
            // into the scrolling frame.
            if (columns.indexOf(column_data) == 0)
            {
                standings_frame.addView(column);
                standings_frame.addView(inflater.inflate(R.layout.card_view_divider, standings_frame, false));
            }
            else
                standings_scroll_frame.addView(column);
        }

        postHideSpinner();
    }

    private String getWLColorsForText(String text)
    {
        // Neither replacement adds an uppercase W or L, so the order of the two steps does not
        // change the result.
        String colored = text.replace("W", "<font color=#69bf3e>W</font>");
        colored = colored.replace("L", "<font color=#e4132c>L</font>");
        return colored;
    }

    @Override
    protected Class<StandingsData> getClazz(){
        return StandingsData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable(){
        return Observable.fromCallable(new Callable<String>(){
            @Override
            public String call() throws Exception {
                return getString(R.string.LOADING_PATH_STANDINGS);
            }
        });
    }

    private static ArrayList<ArrayList<SortStat>> getColumns(Competition standings)
    {
        // The header row is standings.get(0), and each team's stats are team.get(0), both read at
        // the same index i. Each team row must therefore hold at least the header's count of
        // stats.
        ArrayList<ArrayList<SortStat>> columns = new ArrayList<ArrayList<SortStat>>(standings.get(0).size());

        int i,j;
        for (i=0; i < standings.get(0).count; i++)
        {
            // Example: a header of [Team, P, Pts] and three teams gives three columns, each with
            // four entries (header, then one per team).
            ArrayList<SortStat> this_column = new ArrayList<SortStat>(standings.comp_teams.size()+1);
            SortStat stat = standings.get(0).get(i);
            this_column.add(stat);
            for (j=0; j < standings.comp_teams.size(); j++)
            {
                this_column.add(standings.comp_teams.get(j).get(0).get(i));
            }
            columns.add(this_column);
        }

        return columns;
    }

    @Override
    public boolean getLockToPortrait() {
        // Rotation is allowed on every device so the table can use landscape width.
        return false;
    }

}
