/*
 * Builds a vertical timeline of plays and rebuilds it from scratch on every update. It walks the
 * seconds of the first period downward from that period's last play time to 0 and adds a spacer
 * for each second. When a second matches the current play's time value, it also adds a home or
 * away play row tinted with that team's primary color. With no data it shows a single unavailable
 * message instead.
 */
package com.belravel.nba.mobile.gamestats.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.nba.mobile.gamestats.plays.data.Play;
import com.belravel.nba.mobile.gamestats.plays.data.Plays;
import com.belravel.nba.mobile.gamestats.plays.data.PlaysData;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.ru.bb.R;

public class TimelinePlayView extends LinearLayout {

	private LayoutInflater inflate;
	private ViewFormatter format = new ViewFormatter();
	
	public TimelinePlayView(Context context, PlaysData  initial_data) {
		
		super(context);
		setOrientation(VERTICAL);
		
		inflate = LayoutInflater.from(context);
		update(initial_data);
	}
	
	public void update(PlaysData  plays) {

		View v;
		// Clears earlier rows so repeated updates don't stack; a divider is always the first
		// child.
		removeAllViews();
		inflate.inflate(R.layout.line_divider, this, true);
		
		if (plays != null && !plays.isEmpty()) {

			int currentPeriod = 0;
			
			// get first period of plays
			Plays    periodPlays = plays.get(currentPeriod++);
			
			// get first play
			Play     play        = periodPlays.get(0);
			
			int      time        = play.time_val;
			int      lastTime    = periodPlays.lastPlayTime;
				
			// Each step adds at least one spacer, so a lastTime of 720 gives at least 721 spacer
			// rows.
			for (int playTime = lastTime; playTime >= 0; playTime--) {
					
				// Plays that share a second are drawn in turn by the inner loop, which moves to
				// the next play until its time differs or the list runs out. After that, the
				// remaining seconds get only spacers.
				if (playTime == time) {
					
					// update for all plays in the current second
					while (playTime == time) { 
	
						// draw spacer
						addView(inflate.inflate(R.layout.timeline_no_play, null));
						
						int scoreboardColor; // color of tricode box
						// Any type other than AWAY is drawn as a home play.
						if (play.type == Play.PlayType.AWAY) {
							v = inflate.inflate(R.layout.timeline_scoring_play_away, null); // away scoring play
							scoreboardColor = LogoFactory.primaryColorIntForTriCode(plays.awayTeam.triCode);
						} else {
							v = inflate.inflate(R.layout.timeline_scoring_play_home, null); // home scoring play
							scoreboardColor = LogoFactory.primaryColorIntForTriCode(plays.homeTeam.triCode);
						}
						
						format.formatTextView(v, R.id.timeline_scoring_play_time,   play.time);
						format.formatTextView(v, R.id.timeline_scoring_play_score,  play.game_score);
						format.formatTextView(v, R.id.timeline_scoring_play_player, play.playerName);
						format.formatTextView(v, R.id.timeline_scoring_play_type, " "+play.playType+" "); // make square wider
						v.findViewById(R.id.timeline_scoring_play_type).setBackgroundColor(scoreboardColor);
						
						addView(v);
						
						// get next play
						int count = periodPlays.size();
						if (count > currentPeriod) {
							play = periodPlays.get(currentPeriod);
							time = play.time_val;
							currentPeriod++;
						} else {
							break;
						}
					}
					
				} else {
	
					// draw spacer
					addView(inflate.inflate(R.layout.timeline_no_play, null));
				}
			}
	
		} else {
			// draw unavailable view if no plays
			v = inflate.inflate(R.layout.timeline_plays_unavailable, null);
			// plays may be null here, in which case the message text passed is null.
			format.formatTextView(v, R.id.timeline_plays_unavailable_message, plays != null ? plays.unavailable : null);
			addView(v);
		}
	}
}
