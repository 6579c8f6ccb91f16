/*
 * Reads one Player element's Id, Name, FreeThrows, Twos and Threes texts into string fields;
 * ShotTrackerData.playerForId matches a shot's PlayerId against id.
 */
package com.belravel.nba.mobile.gamestats.shottracker.data;

import com.belravel.common.android.xml.Node;

public class ShotTrackerPlayer
{
    public String id;
    public String name;
    public String freeThrowStat;
    public String twoStat;
    public String threeStat;

    public ShotTrackerPlayer(Node node)
    {
        id = node.getTextForChild("Id");
        name = node.getTextForChild("Name");
        freeThrowStat = node.getTextForChild("FreeThrows");
        twoStat = node.getTextForChild("Twos");
        threeStat = node.getTextForChild("Threes");
    }
}
