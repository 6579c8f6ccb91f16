package com.belravel.nba.mobile.standings.data;

import com.belravel.common.android.xml.Node;

import java.util.List;

public class Conference extends StandingsTable {

    public List<Standing> conf_teams;
    /** The table's line goes below this many teams; -1 for none. */
    public int dividerIndex;

    public Conference(Node node) {
        super(node);
        conf_teams = teams(node);
        dividerIndex = intAttribute(node, "DividerIndex", -1);
    }
}
