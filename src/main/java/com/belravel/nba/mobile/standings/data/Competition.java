/*
 * A competition standings table whose comp_teams list is built by the inherited teams(node).
 */
package com.belravel.nba.mobile.standings.data;

import com.belravel.common.android.xml.Node;

import java.util.List;

public class Competition extends StandingsTable {

    public List<Standing> comp_teams;

    public Competition(Node node) {
        super(node);
        comp_teams = teams(node);
    }
}
