/*
 * Holds the texts of one RecentGame node; BoxScoreData makes one per RecentGame child of
 * RecentGames, in document order.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** An earlier game between the two teams; winningTeam is the winner's tricode. */
public class RecentGame implements Serializable
{
    public String round;
    public String venue;
    public String result;
    public String winningTeam;
    public String winningTeamId;

    /**
     * Each field is copied as text from the child of the same name, with no conversion.
     */
    public RecentGame(Node node)
    {
        round = node.getTextForChild("Round");
        venue = node.getTextForChild("Venue");
        result = node.getTextForChild("Result");
        winningTeam = node.getTextForChild("WinningTeam");
        winningTeamId = node.getTextForChild("WinningTeamId");
    }
}
