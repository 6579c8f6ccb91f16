package com.belravel.nba.mobile.standings.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** One team of a table, {@code <Team Name="Blues" Client="true"><Stat>..</Stat>..</Team>}: get(0) is its row. */
public class Standing extends ArrayList<StandingsRow> {

    public String team;
    public boolean is_client_team;

    public Standing(Node node) {
        team = node.getAttributeWithName("Name");
        is_client_team = "true".equalsIgnoreCase(node.getAttributeWithName("Client"));
        add(new StandingsRow(node));
    }
}
