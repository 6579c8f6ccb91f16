package com.belravel.nba.mobile.gamestats.scores;

import com.belravel.common.android.xml.Node;

/**
 * {@code <Game Id="g1" Date="2026-12-19T19:35" Status="FT" Venue="Eden Park"><HomeTeam Name="Blues"
 * LogoId="BLU" Score="24"/><AwayTeam .../></Game>}. Date is the local kick-off time; Status, when
 * given, is shown instead of the time.
 */
public class ScoresGame {

    public String game_id;
    public String date;
    public String status;
    public String venue;
    public String home_team, home_logo, home_score;
    public String away_team, away_logo, away_score;

    public ScoresGame(Node node) {
        game_id = node.getAttributeWithName("Id");
        date = node.getAttributeWithName("Date");
        status = node.getAttributeWithName("Status");
        venue = node.getAttributeWithName("Venue");
        Node home = node.getChildWithName("HomeTeam");
        if (home != null) {
            home_team = home.getAttributeWithName("Name");
            home_logo = home.getAttributeWithName("LogoId");
            home_score = home.getAttributeWithName("Score");
        }
        Node away = node.getChildWithName("AwayTeam");
        if (away != null) {
            away_team = away.getAttributeWithName("Name");
            away_logo = away.getAttributeWithName("LogoId");
            away_score = away.getAttributeWithName("Score");
        }
    }
}
