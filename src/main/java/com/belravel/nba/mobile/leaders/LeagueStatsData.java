/*
 * Parses an XML node into league leader data. The "Filters" child goes to the FilterData base; the
 * rest yields a title, the stats sections in document order, and an optional unavailable message.
 * itemForId searches the parsed sections.
 */
package com.belravel.nba.mobile.leaders;

import android.text.TextUtils;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.nba.mobile.statistics.data.StatisticsSection;
import com.belravel.nba.mobile.statistics.player.data.FilterData;

import java.util.ArrayList;

public class LeagueStatsData extends FilterData {
    public ArrayList<StatisticsSection> statsSections;
    public String title = "";
    public String unavailableText;

    public LeagueStatsData(Node node){
        super(node.getChildWithName("Filters"));

        title = node.getTextForChild("Title");

        // A missing or empty "Title" falls back to "PLAYERS".
        if (TextUtils.isEmpty(title)) {
            title = "PLAYERS";
        }

        // A "StatsSections" child is required, since it is dereferenced without a check.
        Node sectionNode = node.getChildWithName("StatsSections");
        statsSections = new ArrayList<>();
        for (Node sn : sectionNode.getChildrenWithName("StatsSection")) {
            statsSections.add(new StatisticsSection(sn));
        }

        // unavailableText stays null when there is no "Unavailable" child.
        if (node.hasChildWithName("Unavailable")) {
            unavailableText = node.getTextForChild("Unavailable");
        }
    }

    /**
     * Returns the first player whose id matches, scanning sections in order and skipping null
     * entries, or null when none matches.
     */
    public StatisticsPlayer itemForId(String id) {
        for (StatisticsSection section: statsSections) {
            for (StatisticsPlayer p : section.players) {
                if (p != null && p.id.equals(id)) {
                    return p;
                }
            }
        }
        return null;
    }
}
