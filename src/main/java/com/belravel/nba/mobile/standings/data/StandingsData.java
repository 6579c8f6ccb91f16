/*
 * Reads a standings document node into five lists, one per table kind, by collecting the children
 * with each tag name. Each list keeps its own document order, but the order between different
 * kinds is not kept: a Division before a League still goes into a different list. Lists start
 * empty, so a kind the document lacks leaves an empty list rather than null.
 */
package com.belravel.nba.mobile.standings.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A standings document: its League, Division, Conference, Playoff and Competition tables, in order. */
public class StandingsData implements Serializable {

    public List<League> leagues = new ArrayList<>();
    public List<Division> divisions = new ArrayList<>();
    public List<Conference> conferences = new ArrayList<>();
    public List<Playoff> playoffs = new ArrayList<>();
    public List<Competition> competitions = new ArrayList<>();

    /**
     * The five loops are independent; each one scans all children of the node for a single tag
     * name and wraps every match with that kind's constructor.
     */
    public StandingsData(Node node) {
        for (Node n : node.getChildrenWithName("League")) {
            leagues.add(new League(n));
        }
        for (Node n : node.getChildrenWithName("Division")) {
            divisions.add(new Division(n));
        }
        for (Node n : node.getChildrenWithName("Conference")) {
            conferences.add(new Conference(n));
        }
        for (Node n : node.getChildrenWithName("Playoff")) {
            playoffs.add(new Playoff(n));
        }
        for (Node n : node.getChildrenWithName("Competition")) {
            competitions.add(new Competition(n));
        }
    }
}
