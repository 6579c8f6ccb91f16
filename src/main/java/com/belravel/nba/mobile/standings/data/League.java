/*
 * A league standings table; super reads the base fields and the inherited teams(node) fills teams.
 */
package com.belravel.nba.mobile.standings.data;

import com.belravel.common.android.xml.Node;

import java.util.List;

public class League extends StandingsTable {

    public List<Standing> teams;

    public League(Node node) {
        super(node);
        teams = teams(node);
    }
}
