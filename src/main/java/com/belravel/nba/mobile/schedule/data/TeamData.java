/*
 * Builds the team list in document order and finds teams by id with a linear scan; a null node
 * gives an empty list.
 */
package com.belravel.nba.mobile.schedule.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

/** The league's teams, from the teams config: one <Team> with Id and LogoId each. */
public class TeamData
{
    public List<Team> teams = new ArrayList<>();

    public TeamData(Node node)
    {
        if (node == null)
            return;
        for (Node n : node.getChildrenWithName("Team"))
            teams.add(new Team(n));
    }

    public Team teamForId(String id)
    {
        for (Team team : teams)
        {
            // The first team with an equal id wins, so with duplicate ids the later teams are
            // never returned; no match gives null.
            if (team.id.equals(id))
                return team;
        }
        return null;
    }

    public static class Team
    {
        public String id;
        public String logo_id;

        Team(Node node)
        {
            id = node.getTextForChild("Id");
            logo_id = node.getTextForChild("LogoId");
        }
    }
}
