/*
 * Shows one team's page. The base loading activity fetches a TeamData for the id carried in the
 * launching intent. onDataAvailable then tints the action bar and stacks a header card, an
 * optional standings card and an optional stats card into the frame before hiding the spinner. The
 * id and path observables read their values only when subscribed, so the teamId set in onCreate is
 * the one the load sees. The standings table relies on the teamData field and titlebarColor, both
 * set earlier in onDataAvailable, and turns the division's row data into columns split between a
 * fixed frame and a scrolling frame.
 */
package com.belravel.nba.mobile.team;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.loading.RxLoadingActivity;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.data.TeamData;
import com.belravel.nba.mobile.fixture.FixtureSingleActivity;
import com.belravel.nba.mobile.gamestats.StatsGraphCreator;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStatList;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingLinearLayout;
import com.belravel.nba.mobile.leaders.LeadersActivity;
import com.belravel.nba.mobile.settings.notifications.TeamNotificationActivity;
import com.belravel.nba.mobile.standings.NzlStandingsActivity;
import com.belravel.nba.mobile.standings.data.Division;
import com.belravel.nba.mobile.standings.data.Standing;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobileapp.databinding.SquadHeaderCardBinding;
import com.belravel.ru.bb.R;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import rx.Observable;

public class SquadActivity extends RxLoadingActivity<TeamData> {

    private static final String TAG = SquadActivity.class.getSimpleName();
    /**
     * Intent extra key under which callers put the team id; onCreate reads it back from the
     * launching intent.
     */
    public static final String TEAM_ID = "ru nzl squad activity team id";

    private LinearLayout frame;
    private TeamData teamData;
    private String teamId;

    private SquadHeaderCardBinding mHeaderCardBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // teamId is assigned before super.onCreate, so it is already in place if the base class
        // starts loading during its own onCreate; without the extra it stays null.
        if(getIntent() != null && getIntent().hasExtra(TEAM_ID)){
            teamId = getIntent().getStringExtra(TEAM_ID);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.squad_activity);
        // frame is the container every card is appended to in onDataAvailable, one card below the
        // other.
        frame = findViewById(R.id.frame);
    }

    @Override
    protected void onDataAvailable(TeamData teamData) {

        Log.v(TAG, teamData.toString());

        //Set the action bar color and title
        ActionBar bar = getSupportActionBar();
        if(bar != null){
            try {
                // The logo colour comes back without the leading "#". Color.parseColor throws
                // IllegalArgumentException for an unparsable value. The catch then leaves the bar
                // colour and titlebarColor unchanged; the title is set either way.
                int color = Color.parseColor("#" + LogoFactory.primaryColorForLogoId(teamData.logoId));
                bar.setBackgroundDrawable(new ColorDrawable(color));
                // Kept so the standings header cells can use the same colour; getStandingsCard
                // falls back to team_primary when this is 0.
                titlebarColor = color;
            }catch (IllegalArgumentException e){}
            bar.setTitle(teamData.fullName);
        }

        // Stored before any card is built, because the inner getStandingsCard returns an empty
        // standings view while this field is null.
        this.teamData = teamData;

        // Cards go in the order header, standings, stats; a null division or null statsSections
        // just leaves that card out.
        frame.addView(getSquadHeaderCard(teamData));

        if(teamData.division != null)
            frame.addView(getStandingsCard(teamData));

        if(teamData.statsSections != null)
            frame.addView(getStatsCard(teamData));

        hideSpinner();
    }

    /**
     * Builds one card for all stat sections, titled with the first section's heading. Each stat is
     * drawn into the card content by StatsGraphCreator according to its type string; any type
     * other than FullBar or TextPair adds nothing. A divider follows every section, the last one
     * included, so two sections give two dividers.
     */
    private ViewGroup getStatsCard(TeamData teamData){

        ViewGroup statsCard = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_card, frame, false);
        ((TextView)statsCard.findViewById(R.id.card_view_header_title)).setText(teamData.statsSections.get(0).heading);
        LinearLayout content = statsCard.findViewById(R.id.card_content);

        for(BoxScoreStatList list : teamData.statsSections){

            for(BoxScoreStat stat : list.stats) {

                switch (stat.type){
                    case "FullBar":
                        // FullBar stats are drawn with squad_blue and squad_red as the two bar
                        // colours.
                        StatsGraphCreator.createFullBarStat(content, ContextCompat.getColor(this, R.color.squad_blue),
                                ContextCompat.getColor(this, R.color.squad_red), stat, true);
                        break;
                    case "TextPair":
                        StatsGraphCreator.createTextPair(content, stat);
                        break;
                }
            }
            LayoutInflater.from(this).inflate(R.layout.line_divider, content, true);
        }

        return statsCard;
    }

    /**
     * Wraps the division table from the overloaded getStandingsCard in a generic activity card
     * titled with the standings string; the table gets full width and its own height.
     */
    private ViewGroup getStandingsCard(final TeamData teamData){

        ViewGroup standingsCard = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_card, frame, false);
        LinearLayout content = standingsCard.findViewById(R.id.card_content);

        ((TextView)standingsCard.findViewById(R.id.card_view_header_title)).setText(getString(R.string.standings));

        content.addView(getStandingsCard(frame, teamData.division), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return standingsCard;
    }

    /**
     * Inflates the header card through data binding, which fills the team fields from setTeam,
     * then wires the logo image and the action buttons; the binding is also kept in
     * mHeaderCardBinding.
     */
    private View getSquadHeaderCard( final TeamData teamData){

        SquadHeaderCardBinding teamViewBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.squad_header_card, frame, false);
        mHeaderCardBinding = teamViewBinding;

        //Set the data to populate the view
        teamViewBinding.setTeam(teamData);

        //Team image
        String logoUrl = LogoFactory.logoUrl(teamData.logoId, LogoFactory.BackgroundType.ALT);

        // Picasso loads asynchronously, so the card is returned and shown before the logo image
        // arrives.
        Picasso.get().load(logoUrl).into(teamViewBinding.squadLogo);

        //Favoriting
        //Build out the star
        //Empty star drawable
        Drawable drawableEmptyStar = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.icon_star_empty));
        // mutate() gives this drawable its own state, so the tint does not carry over to other
        // users of the same drawable resource; the same pattern is used for each icon below.
        DrawableCompat.setTint(drawableEmptyStar.mutate(), ContextCompat.getColor(this, android.R.color.black));
        //Add to the state list drawable
        StateListDrawable listDrawable = new StateListDrawable();
        // The negative attribute matches the not-selected state: the black empty star is used when
        // unselected, the blue full star when selected.
        listDrawable.addState(new int[]{-android.R.attr.state_selected}, drawableEmptyStar);
        //Full star drawable
        Drawable drawableFullStar = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.icon_star_full));
        DrawableCompat.setTint(drawableFullStar.mutate(), ContextCompat.getColor(this, R.color.squad_blue));
        //Add to the state list
        listDrawable.addState(new int[]{android.R.attr.state_selected}, drawableFullStar);

        ////Build out the players
        //Players drawable
        Drawable drawablePlayers = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.icon_players));
        DrawableCompat.setTint(drawablePlayers.mutate(), ContextCompat.getColor(this, android.R.color.black));
        //Add this to the button
        teamViewBinding.playersButton.setCompoundDrawablesWithIntrinsicBounds(drawablePlayers, null, null, null);
        teamViewBinding.playersButton.setCompoundDrawablePadding(UiUtils.dpToPixels(5));

        teamViewBinding.playersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //start the next activity
                startActivity(LeadersActivity.buildIntent(v.getContext(), teamData.id, null ,null, null));
            }
        });


        ////Build out the Fixture
        //Fixture drawable
        Drawable drawableFixture = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.icon_rugby));
        DrawableCompat.setTint(drawableFixture.mutate(), ContextCompat.getColor(this, android.R.color.black));
        //Add this to the button
        teamViewBinding.fixtureButton.setCompoundDrawablesWithIntrinsicBounds(drawableFixture, null, null, null);
        teamViewBinding.fixtureButton.setCompoundDrawablePadding(UiUtils.dpToPixels(5));

        teamViewBinding.fixtureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //start the next activity
                startActivity(FixtureSingleActivity.buildIntent(v.getContext(), teamData.id, teamData.fullName));
            }
        });

        ////Build out the push sub button
        if ( teamData.hasPushEnabled){

            DLog.v("PushSettings", "Push Settings are enabled for " + teamData.fullName);
            //Push Notification drawable
            Drawable drawableNotification = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.icon_notifications));
            DrawableCompat.setTint(drawableNotification.mutate(), ContextCompat.getColor(this, android.R.color.black));
            //Show the button and add this to it
            teamViewBinding.notificationButton.setVisibility(View.VISIBLE);
            teamViewBinding.notificationButton.setCompoundDrawablesWithIntrinsicBounds(drawableNotification, null, null, null);
            teamViewBinding.notificationButton.setCompoundDrawablePadding(UiUtils.dpToPixels(5));

            teamViewBinding.notificationButton.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   DLog.v("PushSettings", "On click PushSettings");
                   //start the next activity
                   startActivity(TeamNotificationActivity.buildIntent(v.getContext(), teamData));
               }
           });
        }

        // Root of the bound layout; the caller adds it to frame.
        return  teamViewBinding.getRoot();
    }

    @Override
    protected Class<TeamData> getClazz() {
        return TeamData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        // fromCallable defers reading the resource string until the observable is subscribed.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getResources().getString(R.string.LOADING_PATH_TEAM_STATS);
            }
        });
    }

    @Override
    protected Observable<String> getLoadingIdObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // Returns teamId as it is at subscription time; it is null when the intent carried
                // no TEAM_ID extra.
                return teamId;
            }
        });
    }

    /**
     * Builds the standings table for a division. Columns come from getColumns. The first two, logo
     * and team, go into the fixed standings_frame with a divider after the team column. The rest
     * go into standings_scroll_frame. Header cells get the title bar colour and bold text, and the
     * client team's row is bold in every column.
     */
    private ViewGroup getStandingsCard(ViewGroup container, Division division){
        DLog.v("in getStandingsCard");
        LayoutInflater inflater = LayoutInflater.from(this);
        AnalyticsReportingLinearLayout view = (AnalyticsReportingLinearLayout) inflater.inflate(R.layout.card_view_standings_page, container, false);

        // With no team data stored yet, the empty inflated layout is returned as is.
        if(teamData == null)
            return view;

        // Counts standings before the first client team. Example: teams A, B (client), C stop the
        // loop at 1. With no client team the count runs to teams.size().
        int standingPosition = 0;
        for ( Standing standing : division.teams){
            if ( standing.is_client_team)
                break;
            standingPosition++;
        }

        //Row 0 is the header row
        standingPosition +=1;
        ArrayList<ArrayList<String>> cols = getColumns(division);
        LinearLayout standingsFrame = view.findViewById(R.id.standings_frame);
        LinearLayout standingsScrollFrame = view.findViewById(R.id.standings_scroll_frame);
        int pos;
        for ( ArrayList<String> col : cols ){
            LinearLayout colView = (LinearLayout) inflater.inflate(R.layout.card_view_standings_column, null);
            // pos is the row index within the current column, compared with standingPosition when
            // body cells are styled.
            pos = 0;
            for (String cell: col ){
                LinearLayout cellView = (LinearLayout) inflater.inflate(R.layout.card_view_standings_cell, null);

                TextView textView = cellView.findViewById(R.id.standings_cell_text);
                ImageView imageView = cellView.findViewById(R.id.standings_cell_image);

                // Pixel sizes below are dp * density + 0.5, truncated: 10 dp at density 1.5 gives
                // (int) 15.5 = 15, at density 2.0 gives 20.
                float density = getResources().getDisplayMetrics().density;

                int left_pad = 0;
                // Column 0 holds logo ids. Its header cell only gets left padding. Each other cell
                // loads the logo URL LogoFactory builds from its id, shows the image and hides the
                // text when that URL is not empty. These cells get no text and no click handler.
                if ( cols.indexOf(col) == 0 ){
                    if ( col.indexOf(cell) == 0)
                        left_pad = (int) (10 * density + 0.5f);
                    else {

                        String logoUrl = LogoFactory.logoUrl( cell, LogoFactory.BackgroundType.ALT );

                        if ( !TextUtils.isEmpty(logoUrl)){
                            Picasso.get().load( logoUrl ).into( imageView );
                            imageView.setVisibility( View.VISIBLE );

                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                            params.leftMargin = UiUtils.dpToPixels(15);
                            params.rightMargin = UiUtils.dpToPixels(15);
                            imageView.setLayoutParams( params );
                            textView.setVisibility( View.GONE );
                        }
                    }
                }
                else {
                    // Column 2, the first one placed in the scroll frame, gets 10 dp left padding;
                    // every column except the team column 1 is centred horizontally.
                    if ( cols.indexOf(col) == 2 )
                        left_pad = (int) (10 * density + 0.5f);
                    if ( cols.indexOf(col) != 1 )//team column
                        cellView.setGravity(Gravity.CENTER_HORIZONTAL);
                    textView.setText(cell);
                    // Every text cell opens the full standings screen when tapped.
                    cellView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(v.getContext(), NzlStandingsActivity.class);
                            v.getContext().startActivity(i);
                        }
                    });
                }
                int top_pad = 0;
                int bottom_pad = 0;
                // Header cell: 6 dp top and bottom padding and the title bar colour as background,
                // with team_primary used when titlebarColor is 0.
                if ( col.indexOf(cell) == 0){
                    top_pad = (int) (6 * density + 0.5f);
                    bottom_pad = top_pad;
                    cellView.setPadding(left_pad, top_pad, 0, bottom_pad);
                    if (titlebarColor != 0)
                        cellView.setBackgroundColor(titlebarColor);
                    else
                        cellView.setBackgroundColor(ContextCompat.getColor(this, R.color.team_primary));
                    textView.setTextColor( ContextCompat.getColor( this, R.color.primary_text ) );
                    textView.setTypeface(null, Typeface.BOLD);
                }
                else {
                    // Body cells get 8 dp top and bottom padding; the one whose pos equals
                    // standingPosition is the client team's row and is set bold.
                    top_pad = (int) (8 * density + 0.5f);
                    bottom_pad = top_pad;
                    cellView.setPadding(left_pad, top_pad, 0, bottom_pad);
                    if(pos == standingPosition){
                        textView.setTypeface(null, Typeface.BOLD);
                    }
                }
                colView.addView(cellView);
                pos += 1;
            } /* for (String cell : col) */

            // Columns 0 and 1 go into standings_frame, with a divider after column 1; every column
            // from index 2 on goes into standings_scroll_frame.
            if ( cols.indexOf(col) == 0 )
                standingsFrame.addView(colView);
            else if( cols.indexOf(col) == 1){
                standingsFrame.addView(colView);
                View divider = inflater.inflate( R.layout.card_view_divider, standingsFrame, false );
                standingsFrame.addView( divider );
            }
            else
                standingsScrollFrame.addView(colView);
        } /* for (ArrayList<String> col : cols) */

        return  view;
    } // getStandingsCard()

    /**
     * Turns row data into columns. division.get(0) is the header row, and its count sets how many
     * columns there are. Column i holds header cell i, followed by cell i of get(0) on each team
     * standing in order. Example: a three-cell header and two teams give three columns of three
     * strings each.
     */
    private static ArrayList<ArrayList<String>> getColumns(Division division){

        ArrayList<ArrayList<String>> columns = new ArrayList<>(division.get(0).count);

        for(int i = 0; i < division.get(0).count; i++){

            ArrayList<String> column = new ArrayList<>(1 + division.teams.size());
            column.add( division.get(0).get(i).value );
            for( int j = 0; j < division.teams.size(); j++){
                column.add( division.teams.get(j).get(0).get(i).value);
            }
            columns.add(column);
        }
        return columns;
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_team;
    }
}
