/*
 * Header that shows the home and away team tricodes and logos from box score data. The constructor
 * inflates the layout, looks up the four child views, then applies the initial data. update can be
 * called again later to refresh the same views.
 */
package com.belravel.nba.mobile.gamestats.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.ru.bb.R;

public class TeamLogoAndTricodeHeader extends FrameLayout {

	private ViewFormatter formatter = new ViewFormatter();
	
	private ImageView homeLogo;
	private ImageView awayLogo;
	private TextView  homeTri;
	private TextView  awayTri;
	
	
	public TeamLogoAndTricodeHeader(Context context, BoxScoreData initial_data) {
		super(context);
		
		LayoutInflater.from(context).inflate(R.layout.team_logo_tricode_header, this);
		populateViews();
		update(initial_data);
    }

	
	/**
	 * Must run before update, which writes into these fields.
	 */
	private void populateViews() {
		
		homeLogo    = findViewById(R.id.logo_home_team);
		awayLogo    = findViewById(R.id.logo_away_team);
		
		homeTri     = findViewById(R.id.home_tricode);
		awayTri     = findViewById(R.id.away_tricode);
	}
	
	
	public void update(BoxScoreData data) {
		
		// A null in the data or in either team leaves the header unchanged, including any text and
		// logos from an earlier update.
		if (data != null && data.homeTeam != null && data.awayTeam != null) {
			
			formatter.formatTextView(this.homeTri, data.homeTeam.triCode);
			formatter.formatTextView(this.awayTri, data.awayTeam.triCode);

			// Picasso loads each logo URL asynchronously, and fit() scales the image to the
			// ImageView's laid-out size.
			Picasso.get().load(LogoFactory.logoUrl(data.homeTeam.logoId, LogoFactory.BackgroundType.ALT)).fit().into(this.homeLogo);
			Picasso.get().load(LogoFactory.logoUrl(data.awayTeam.logoId, LogoFactory.BackgroundType.ALT)).fit().into(this.awayLogo);
			
		}
		
	}
	
}
