/*
 * Reads a stats section node into its card texts, its own header rows (held in the list this
 * object extends), and its Player children. addRows is shared with StatisticsPlayer, so section
 * header rows and player stat rows are read the same way, which keeps their cell positions
 * aligned. When there is no Players node, the players list stays empty.
 */
package com.belravel.nba.mobile.statistics.data;

import com.belravel.common.android.util.tablet.SortStat;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * One <StatsSection>: its header rows (column labels, each <Row> of <Stat> cells), its players
 * and the card texts: Heading, ActionText and ActionURL.
 */
public class StatisticsSection extends ArrayList<ArrayList<SortStat>>
{
    public ArrayList<StatisticsPlayer> players = new ArrayList<StatisticsPlayer>();
    public String heading;
    public String actionText;
    public String actionUrl;

    public StatisticsSection(Node node)
    {
        heading = node.getTextForChild("Heading");
        actionText = node.getTextForChild("ActionText");
        actionUrl = node.getTextForChild("ActionURL");
        addRows(this, node);
        Node playersNode = node.getChildWithName("Players");
        if (playersNode != null)
        {
            for (Node p : playersNode.getChildrenWithName("Player"))
                players.add(new StatisticsPlayer(p));
        }
    }

    /**
     * Adds one row for each Row child, in document order. Every child of a Row becomes a cell
     * whatever its tag name, so the cell index follows document position.
     */
    static void addRows(ArrayList<ArrayList<SortStat>> rows, Node node)
    {
        for (Node r : node.getChildrenWithName("Row"))
        {
            ArrayList<SortStat> row = new ArrayList<SortStat>();
            for (Node cell : r.getChildren())
                row.add(new SortStat(cell));
            rows.add(row);
        }
    }
}
