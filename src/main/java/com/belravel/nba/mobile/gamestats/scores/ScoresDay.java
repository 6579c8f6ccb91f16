package com.belravel.nba.mobile.gamestats.scores;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** The Game children of a Day, in order. */
public class ScoresDay extends ArrayList<ScoresGame> {

    public ScoresDay(Node node) {
        for (Node game : node.getChildrenWithName("Game")) {
            add(new ScoresGame(game));
        }
    }
}
