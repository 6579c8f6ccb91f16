/*
 * Reads one stat row's texts from its node and keeps the home and away values as strings,
 * converting them to float only on request. Max and the two values go through toFloat, which turns
 * text that is not a number into 0.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * One stat of a home/away pair. home and away are the texts shown; homeValue and awayValue the
 * numbers the graphs are drawn from, against max.
 */
public class BoxScoreStat implements Serializable
{
    public String name;
    public String type;
    public String home;
    public String away;
    public String homeValue;
    public String awayValue;
    public String homeDescription;
    public String awayDescription;
    public float max;
    public boolean reverse;

    public BoxScoreStat(Node node)
    {
        name = node.getTextForChild("Name");
        type = node.getTextForChild("Type");
        home = node.getTextForChild("Home");
        away = node.getTextForChild("Away");
        homeValue = node.getTextForChild("HomeValue");
        awayValue = node.getTextForChild("AwayValue");
        homeDescription = node.getTextForChild("HomeDescription");
        awayDescription = node.getTextForChild("AwayDescription");
        max = toFloat(node.getTextForChild("Max"));
        // Only the text "true", in any case, sets reverse; because the literal is the receiver, a
        // null text gives false.
        reverse = "true".equalsIgnoreCase(node.getTextForChild("Reverse"));
    }

    public float getHomeValueAsFloat()
    {
        return toFloat(homeValue);
    }

    public float getAwayValueAsFloat()
    {
        return toFloat(awayValue);
    }

    /**
     * For example "12.5" gives 12.5f, while "12%" throws inside and gives 0f.
     */
    private static float toFloat(String s)
    {
        try
        {
            return Float.parseFloat(s);
        } catch (NumberFormatException e)
        {
            return 0f;
        }
    }
}
