/*
 * Builds player comparison data from a parsed node tree: two player cards and a list of stat
 * sections.
 */
package com.belravel.nba.mobile.player.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStatList;
import com.belravel.nba.mobile.statistics.player.data.PlayerCard;

import java.util.ArrayList;
import java.util.List;

public class PlayerCompareData {

    public PlayerCard player1;
    public PlayerCard player2;

    public List<BoxScoreStatList> statsSections = new ArrayList<>();

    public PlayerCompareData(Node node) {
        this.player1 = new PlayerCard(node.getChildWithName("Player1"));
        this.player2 = new PlayerCard(node.getChildWithName("Player2"));

        Node statsNode = node.getChildWithName("StatsSection");

        // Each child named "Stats" under "StatsSection" becomes one BoxScoreStatList, added in the
        // order the node returns them.
        for (Node n: statsNode.getChildrenWithName("Stats")) {
            statsSections.add(new BoxScoreStatList(n));
        }
    }
}
