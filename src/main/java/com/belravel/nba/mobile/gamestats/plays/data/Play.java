package com.belravel.nba.mobile.gamestats.plays.data;

import com.belravel.common.android.xml.Node;

/**
 * One play. x (time) and y (score margin) are fractions of the worm's width and height; time_val
 * is the play's time in seconds.
 */
public class Play
{
    public enum PlayType
    {
        HOME, AWAY, NEUTRAL
    }

    public PlayType type = PlayType.NEUTRAL;
    public String description;
    public String time;
    public int time_val;
    public String game_score;
    public String playerName;
    public String playType;
    public float x;
    public float y;

    public Play(Node node)
    {
        for (PlayType t : PlayType.values())
        {
            if (t.name().equalsIgnoreCase(node.getTextForChild("Team")))
                type = t;
        }
        description = node.getTextForChild("Description");
        time = node.getTextForChild("Time");
        time_val = (int) PlaysData.toFloat(node.getTextForChild("TimeVal"));
        game_score = node.getTextForChild("Score");
        playerName = node.getTextForChild("Player");
        playType = node.getTextForChild("PlayType");
        x = PlaysData.toFloat(node.getTextForChild("X"));
        y = PlaysData.toFloat(node.getTextForChild("Y"));
    }
}
