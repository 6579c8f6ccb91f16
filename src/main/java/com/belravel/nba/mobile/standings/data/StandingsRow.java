package com.belravel.nba.mobile.standings.data;

import com.belravel.common.android.util.tablet.SortStat;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** One row of a standings table: the Stat children of its node, as cells. */
public class StandingsRow extends ArrayList<SortStat> {

    public int count;

    public StandingsRow(Node node) {
        for (Node cell : node.getChildrenWithName("Stat")) {
            add(new SortStat(cell));
        }
        count = size();
    }
}
