package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A <Stats> section: an optional heading and its <Stat> children in document order. */
public class BoxScoreStatList implements Serializable
{
    public String heading;
    public List<BoxScoreStat> stats = new ArrayList<>();

    public BoxScoreStatList(Node node)
    {
        heading = node.getTextForChild("Heading");
        for (Node n : node.getChildrenWithName("Stat"))
            stats.add(new BoxScoreStat(n));
    }
}
