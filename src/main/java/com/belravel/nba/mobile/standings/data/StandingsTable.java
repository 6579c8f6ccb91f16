package com.belravel.nba.mobile.standings.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * A standings table read from {@code <League|Division|Conference|Playoff|Competition Name=".."
 * PrimaryColumn="n" DividerIndex="n"><Header><Stat>..</Stat>..</Header><Team ..>..</Team>..}:
 * get(0) is the header row; the subclasses keep its teams.
 */
public class StandingsTable extends ArrayList<StandingsRow> {

    public String name;
    private int primaryColumn;

    StandingsTable(Node node) {
        name = node.getAttributeWithName("Name");
        primaryColumn = intAttribute(node, "PrimaryColumn", -1);
        Node header = node.getChildWithName("Header");
        if (header != null) {
            add(new StandingsRow(header));
        }
    }

    /** The index of the column the table is ranked by, or -1. */
    public int getPrimaryColumn() {
        return primaryColumn;
    }

    static List<Standing> teams(Node node) {
        List<Standing> teams = new ArrayList<>();
        for (Node team : node.getChildrenWithName("Team")) {
            teams.add(new Standing(team));
        }
        return teams;
    }

    static int intAttribute(Node node, String name, int absent) {
        String value = node.getAttributeWithName(name);
        return value == null ? absent : Integer.parseInt(value.trim());
    }
}
