/*
 * Builds one game's shot chart data from a document node. The HomeTeam and AwayTeam children
 * become Team summaries, every Shot child becomes a Shot and every Player child a
 * ShotTrackerPlayer, each list in document order. The game id comes from the caller, not from the
 * node. playerForId links a Shot's playerId to that player's figures.
 */
package com.belravel.nba.mobile.gamestats.shottracker.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * The shots of one game with each team's and player's shooting figures. A shot's x and y are
 * fractions of the court picture; its team is "HOME" or "AWAY".
 */
public class ShotTrackerData
{
    public String gameId;
    public Team homeTeam;
    public Team awayTeam;
    public List<Shot> shots = new ArrayList<>();
    public List<ShotTrackerPlayer> players = new ArrayList<>();

    public ShotTrackerData(Node node, String gameId)
    {
        this.gameId = gameId;
        homeTeam = new Team(node.getChildWithName("HomeTeam"));
        awayTeam = new Team(node.getChildWithName("AwayTeam"));
        for (Node n : node.getChildrenWithName("Shot"))
            shots.add(new Shot(n));
        for (Node n : node.getChildrenWithName("Player"))
            players.add(new ShotTrackerPlayer(n));
    }

    public ShotTrackerPlayer playerForId(String id)
    {
        for (ShotTrackerPlayer p : players)
        {
            // Linear scan that returns the first player whose id matches, or null when none does,
            // so callers must check the result.
            if (p.id.equals(id))
                return p;
        }
        return null;
    }

    public static class Team
    {
        public String name;
        public String freeThrowStat;
        public String twoStat;
        public String threeStat;

        Team(Node node)
        {
            name = node.getTextForChild("Name");
            freeThrowStat = node.getTextForChild("FreeThrows");
            twoStat = node.getTextForChild("Twos");
            threeStat = node.getTextForChild("Threes");
        }
    }

    public static class Shot
    {
        public boolean home;
        public int period;
        public float x;
        public float y;
        public boolean made;
        public String playerId;

        Shot(Node node)
        {
            // Only a Team text of HOME, in any letter case, marks a home shot; AWAY, any other
            // text or a missing Team counts as away.
            home = "HOME".equalsIgnoreCase(node.getTextForChild("Team"));
            // Period, X and Y must be numeric; a missing or unparsable value throws
            // NumberFormatException, and the whole ShotTrackerData then fails to build.
            period = Integer.parseInt(node.getTextForChild("Period"));
            x = Float.parseFloat(node.getTextForChild("X"));
            y = Float.parseFloat(node.getTextForChild("Y"));
            made = "true".equalsIgnoreCase(node.getTextForChild("Made"));
            playerId = node.getTextForChild("PlayerId");
        }
    }
}
