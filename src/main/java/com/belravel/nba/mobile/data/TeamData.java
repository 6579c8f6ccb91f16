package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStatList;
import com.belravel.nba.mobile.standings.data.Division;

import java.util.ArrayList;
import java.util.List;

/**
 * One team's page: attributes of the root element, its standings Division and its StatsSection of Stats lists.
 * division and statsSections stay null when the document has none.
 */
public class TeamData {

    public String id;
    public String fullName;
    public String logoId;
    public boolean hasPushEnabled;
    public Division division;
    public List<BoxScoreStatList> statsSections;

    public TeamData(Node node) {
        id = node.getAttributeWithName("Id");
        fullName = node.getAttributeWithName("FullName");
        logoId = node.getAttributeWithName("LogoId");
        hasPushEnabled = Boolean.parseBoolean(node.getAttributeWithName("HasPushEnabled"));
        Node divisionNode = node.getChildWithName("Division");
        if (divisionNode != null) {
            division = new Division(divisionNode);
        }
        Node statsNode = node.getChildWithName("StatsSection");
        if (statsNode != null) {
            statsSections = new ArrayList<>();
            for (Node n : statsNode.getChildrenWithName("Stats")) {
                statsSections.add(new BoxScoreStatList(n));
            }
        }
    }
}
