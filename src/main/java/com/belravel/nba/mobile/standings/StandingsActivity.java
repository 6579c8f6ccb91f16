/*
 * Hosts the StandingsFragment declared in the standings layout and sets up its title bar. For the
 * NRL app the title is the ladder text, and for WNBA or MLS it is the standings text. Every other
 * app gets a three-button segmented control in the title bar, and those buttons are handed to the
 * fragment. Load begin and complete callbacks show and hide the loading spinner.
 */
package com.belravel.nba.mobile.standings;

import android.os.Bundle;
import android.view.View;

import com.belravel.common.android.fragment.support.SupportLoadingFragment;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.ru.bb.R;

public class StandingsActivity extends YinzMenuActivity implements View.OnClickListener, SupportLoadingFragment.LoadListener
{	
	/**
	 * Assigned in populateViews. The segmented-control branch of populateTitlebar dereferences it,
	 * so populateViews must already have run by then.
	 */
	private StandingsFragment fragment;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void populateTitlebar()
	{
		super.populateTitlebar();
		
		if(Config.isNRLApp())
		{
			this.setTitle(R.string.ladder);
		}
		else if(Config.isWNBAApp() || Config.isMLSApp())
		{
			this.setTitle(R.string.standings);
		}
		else
		{
			// In this branch the action-bar title is hidden and the segmented control takes its
			// place in the centre of the title bar.
			View segmentedControl = inflate.inflate(R.layout.standings_segmented_l_c_r, titlebar, false);
			
			if(getSupportActionBar() != null)
				getSupportActionBar().setDisplayShowTitleEnabled(false);
			titlebar.setCenterView(segmentedControl);
			
			View left = segmentedControl.findViewById(R.id.standings_segmented_left);
			View center = segmentedControl.findViewById(R.id.standings_segmented_center);
			View right = segmentedControl.findViewById(R.id.standings_segmented_right);
			
			// Left maps to division, centre to conference and right to playoffs. setDivisionButton
			// also marks division as the initially selected button.
			fragment.setDivisionButton(left);
			fragment.setConferenceButton(center);
			fragment.setPlayoffsButton(right);
		}
	}
	
	@Override
	protected void populateViews() 
	{
		setContentView(R.layout.standings_activity);
		// The fragment is looked up through the framework fragment manager and cast to
		// StandingsFragment, so the layout id must hold that class.
		fragment = (StandingsFragment) getFragmentManager().findFragmentById(R.id.standings_fragment);
	}
	
	@Override
	public void onLoadBegin() 
	{
		postShowSpinner();
	}

	@Override
	public void onLoadComplete() 
	{
		postHideSpinner();
	}

	@Override
	protected int getAnalyticsMajorResource()
	{
		return R.string.analytics_res_major_standings;
	}
}
