/*
 * Loads standings and shows them as league, division, conference and playoff tables in four
 * frames. One DataLoader fetches the data only when none is held; the data is also saved in and
 * restored from the instance state. loadWithNode parses the response, and populate rebuilds every
 * frame's tables. The segmented buttons, supplied by the hosting activity, then switch which frame
 * is visible. selectedType is shared between populate and onClick, and the root view stays
 * invisible until the first populate.
 */
package com.belravel.nba.mobile.standings;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.player.fragment.StatsGroupView;
import com.belravel.nba.mobile.standings.data.Conference;
import com.belravel.nba.mobile.standings.data.Division;
import com.belravel.nba.mobile.standings.data.League;
import com.belravel.nba.mobile.standings.data.Playoff;
import com.belravel.nba.mobile.standings.data.Standing;
import com.belravel.nba.mobile.standings.data.StandingsData;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.ru.bb.R;

public class StandingsFragment extends LoadingFragment implements View.OnClickListener
{
	/**
	 * selectType toggles only the division, conference and playoff frames. The league frame keeps
	 * whatever visibility its layout gives it.
	 */
	public enum StandingsType
	{
		LEAGUE,
		DIVISION,
		CONFERENCE,
		PLAYOFFS
	}
	
	/**
	 * Null until the first populate, which defaults it to DIVISION.
	 */
	public StandingsType selectedType;
	
	/**
	 * Restored from saved state in onCreate. Once it is set, loadRequired returns false and the
	 * loader skips fetching.
	 */
	private StandingsData standingsData;
    public static final String SAVE_INSTANCE_DATA="Standings data";
	
	/**
	 * Identifier passed to the DataLoader. loadWithNode and populate receive it as loaderType but
	 * do not branch on it.
	 */
	private static final int LOADER_TYPE_STANDINGS = 2;
	private DataLoader standingsLoader;

	private LinearLayout leagueFrame, divFrame, confFrame, playoffsFrame;
	private View rootView;
	private View divButton, confButton, playoffsButton;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
        if(savedInstanceState!=null){
            standingsData = (StandingsData) savedInstanceState.getSerializable(SAVE_INSTANCE_DATA);
        }
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
        if(standingsData!=null)
            outState.putSerializable(SAVE_INSTANCE_DATA,standingsData);
	}
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
	}

	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.standings_fragment, container, false);
		// The root stays hidden until populate has filled the frames.
		rootView.setVisibility(View.INVISIBLE);
		
		leagueFrame = rootView.findViewById(R.id.league_frame);
		divFrame = rootView.findViewById(R.id.division_frame);
		confFrame = rootView.findViewById(R.id.conference_frame);
		playoffsFrame = rootView.findViewById(R.id.playoffs_frame);
		
		return rootView;
	}
	
	public void setDivisionButton(View v)
	{
		divButton = v;
		divButton.setOnClickListener(this);
		// Division starts selected to match the DIVISION default that populate applies.
		divButton.setSelected(true);
	}
	
	public void setConferenceButton(View v)
	{
		confButton = v;
		confButton.setOnClickListener(this);
	}
	
	public void setPlayoffsButton(View v)
	{
		playoffsButton = v;
		
		// The playoffs button is clickable only in NHL and AHL apps. Everywhere else it is hidden.
		if(Config.isNHLApp() || Config.isAHLApp())
			playoffsButton.setOnClickListener(this);
		else
			playoffsButton.setVisibility(View.GONE);
	}
	
	@Override
	protected void initLoaders() 
	{
		super.initLoaders();
		
		standingsLoader = new DataLoader(LOADER_TYPE_STANDINGS, this)
		{

			@Override
			protected boolean loadRequired() 
			{
				if(standingsData == null) return true;
				else return false;
			}

			@Override
			protected int getLoadingPath() {
				return R.string.LOADING_PATH_STANDINGS;
			}
		};
	}

	@Override
	protected void dispatchLoaders() 
	{
		super.dispatchLoaders();
		standingsLoader.dispatchLoad(true);
	}

	@Override
	protected void dispatchLoadersRefresh(boolean refresh) 
	{
		super.dispatchLoadersRefresh(refresh);
		standingsLoader.refresh(refresh);
	}

	@Override
	public boolean isLoading() {
		return standingsLoader.isLoading();
	}
	
	@Override
	protected void populateViews() 
	{

	}
	@Override
	protected void loadWithNode(int loaderType, Node node)
	{
		// Only parses and stores the data. Drawing happens in populate.
		standingsData = new StandingsData(node);
	}
	@Override
	protected void populate(int loaderType)
	{
		super.populate(loaderType);
		
		// Every table gets the same divider index, and -1 is passed for NFL and WNBA apps.
		int dividerIndex = (Config.isNFLApp() || Config.isWNBAApp()) ? -1 : 8;

		Activity activity = getActivity();
		// If the fragment is detached, populate returns before touching the frames.
		if(activity == null)
			return;
		// A refresh populates again, so the tables of the last load are removed first.
		leagueFrame.removeAllViews();
		divFrame.removeAllViews();
		confFrame.removeAllViews();
		playoffsFrame.removeAllViews();
		
		for(League l : standingsData.leagues)
		{
			StatsGroupView statsTable = new StatsGroupView(activity,true);
			statsTable.setStandingsData(l,l.teams,l.getPrimaryColumn(),(int)getResources().getDimension(R.dimen.team_name_column_width),false,dividerIndex);
			leagueFrame.addView(statsTable);
		}
		for(Division d : standingsData.divisions)
		{
			StatsGroupView statsTable = new StatsGroupView(activity,true);
			statsTable.setStandingsData(d,d.teams, d.getPrimaryColumn(), (int)getResources().getDimension(R.dimen.team_name_column_width), false,dividerIndex);
			divFrame.addView(statsTable);
		}
		for(Conference c : standingsData.conferences)
		{
			// The conference name column is sized to the widest team name, measured in bold at
			// text size 14, plus 50, then multiplied by screen density. For example, a widest name
			// of 120 on a density-2 screen gives (120 + 50) × 2 = 340 pixels.
			float scale = getResources().getDisplayMetrics().density;
			float maxSize = 0.0f;
			TextPaint paint = new TextPaint();
			paint.setTextSize(14);
			paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			for(Standing s : c.conf_teams)
			{
				float teamNameWidth = paint.measureText(s.team);
				if(teamNameWidth > maxSize) maxSize = teamNameWidth;
			}

			maxSize += 50.0f;
			maxSize *= scale;
			DLog.v("STANDINGS", "maxSize = " + maxSize);
			
			StatsGroupView statsTable = new StatsGroupView(activity,false);

			statsTable.setStandingsData(c,c.conf_teams, c.getPrimaryColumn(), (int)maxSize, false,dividerIndex);
			confFrame.addView(statsTable);
		}
		for(Playoff p : standingsData.playoffs)
		{
			StatsGroupView statsTable = new StatsGroupView(activity,false);

			statsTable.setStandingsData(p,p.playoff_teams, p.getPrimaryColumn(), (int)getResources().getDimension(R.dimen.team_name_column_width), false,dividerIndex);
			playoffsFrame.addView(statsTable);
		}

		if(selectedType == null)
			selectedType = StandingsType.DIVISION;
		// In NRL, WNBA and MLS apps the activity never supplies buttons, so selectType, which
		// dereferences them, is skipped.
		if(!Config.isNRLApp() && !Config.isWNBAApp() && !Config.isMLSApp())
		{
			selectType(selectedType);
		}
		
		rootView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Keeps the button highlight and frame visibility in step, so exactly one of the three
	 * switchable frames is visible.
	 */
	private void selectType(StandingsType type)
	{
		selectedType = type;
		divButton.setSelected(selectedType == StandingsType.DIVISION);
		confButton.setSelected(selectedType == StandingsType.CONFERENCE);
		playoffsButton.setSelected(selectedType == StandingsType.PLAYOFFS);
		divFrame.setVisibility(selectedType == StandingsType.DIVISION ? View.VISIBLE : View.GONE);
		confFrame.setVisibility(selectedType == StandingsType.CONFERENCE ? View.VISIBLE : View.GONE);
		playoffsFrame.setVisibility(selectedType == StandingsType.PLAYOFFS ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Clicks are matched against the stored buttons. Tapping the type that is already selected
	 * changes nothing.
	 */
	public void onClick(View v)
	{
		if(v.equals(divButton))
		{
			if(selectedType != StandingsType.DIVISION)
			{
				selectType(StandingsType.DIVISION);
			}
		}
		else if(v.equals(confButton))
		{
			if(selectedType != StandingsType.CONFERENCE)
			{
				selectType(StandingsType.CONFERENCE);
			}
		}
		else if(v.equals(playoffsButton))
		{
			if(selectedType != StandingsType.PLAYOFFS)
			{
				selectType(StandingsType.PLAYOFFS);
			}
		}
	}
	
}
