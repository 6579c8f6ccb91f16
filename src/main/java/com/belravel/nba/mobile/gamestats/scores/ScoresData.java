package com.belravel.nba.mobile.gamestats.scores;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * A scores document: its Day children in order, the game to open on (DefaultGameId) and the text
 * for a day without games (Unavailable).
 */
public class ScoresData extends ArrayList<ScoresDay> {

    public String defaultGameId;
    public String unavailable;

    public ScoresData(Node node) {
        defaultGameId = node.getTextForChild("DefaultGameId");
        unavailable = node.getTextForChild("Unavailable");
        for (Node day : node.getChildrenWithName("Day")) {
            add(new ScoresDay(day));
        }
    }
}
