/*
 * Fills the list with one Play per Play child of a Period node, keeping LastPlayTime as well.
 */
package com.belravel.nba.mobile.gamestats.plays.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** The plays of one <Period>, in document order. */
public class Plays extends ArrayList<Play>
{
    public int lastPlayTime;

    public Plays(Node node)
    {
        // The cast truncates: "95.7" gives 95, and text that is not a number gives 0.
        lastPlayTime = (int) PlaysData.toFloat(node.getTextForChild("LastPlayTime"));
        for (Node n : node.getChildrenWithName("Play"))
            add(new Play(n));
    }
}
