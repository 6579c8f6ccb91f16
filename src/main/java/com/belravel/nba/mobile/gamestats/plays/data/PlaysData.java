package com.belravel.nba.mobile.gamestats.plays.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreTeam;

import java.util.ArrayList;
import java.util.List;

/**
 * A game's plays, one Plays per <Period>, with the worm's background sections and scale lines.
 */
public class PlaysData extends ArrayList<Plays>
{
    public BoxScoreTeam homeTeam;
    public BoxScoreTeam awayTeam;
    public String unavailable;
    public List<WormSection> wormSections = new ArrayList<>();
    public List<ScaleLine> diffLines = new ArrayList<>();

    public PlaysData(Node node)
    {
        if (node.hasChildWithName("HomeTeam"))
            homeTeam = new BoxScoreTeam(node.getChildWithName("HomeTeam"));
        if (node.hasChildWithName("AwayTeam"))
            awayTeam = new BoxScoreTeam(node.getChildWithName("AwayTeam"));
        unavailable = node.getTextForChild("Unavailable");
        for (Node n : node.getChildrenWithName("WormSection"))
            wormSections.add(new WormSection(n));
        for (Node n : node.getChildrenWithName("ScaleLine"))
            diffLines.add(new ScaleLine(n));
        for (Node n : node.getChildrenWithName("Period"))
            add(new Plays(n));
    }

    static float toFloat(String s)
    {
        try
        {
            return Float.parseFloat(s);
        } catch (NumberFormatException e)
        {
            return 0f;
        }
    }

    /** A stretch of the worm's time axis, start and end as fractions of its width. */
    public static class WormSection
    {
        public float start;
        public float end;

        WormSection(Node node)
        {
            start = toFloat(node.getTextForChild("Start"));
            end = toFloat(node.getTextForChild("End"));
        }
    }

    /** A horizontal scale line at height y (a fraction from the bottom) with its label. */
    public static class ScaleLine
    {
        public float y;
        public String label;

        ScaleLine(Node node)
        {
            y = toFloat(node.getTextForChild("Y"));
            label = node.getTextForChild("Label");
        }
    }
}
