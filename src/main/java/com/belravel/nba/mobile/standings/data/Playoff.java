/*
 * A playoff standings table whose playoff_teams list is built by the inherited teams(node).
 */
package com.belravel.nba.mobile.standings.data;

import com.belravel.common.android.xml.Node;

import java.util.List;

public class Playoff extends StandingsTable {

    public List<Standing> playoff_teams;

    public Playoff(Node node) {
        super(node);
        playoff_teams = teams(node);
    }
}
