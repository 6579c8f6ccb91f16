/*
 * Copies a team node's Id, Name, TriCode, LogoId and Score child texts; the score stays a string
 * and nothing is parsed or checked.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class BoxScoreTeam implements Serializable
{
    public String id;
    public String name;
    public String triCode;
    public String logoId;
    public String score;

    public BoxScoreTeam(Node node)
    {
        id = node.getTextForChild("Id");
        name = node.getTextForChild("Name");
        triCode = node.getTextForChild("TriCode");
        logoId = node.getTextForChild("LogoId");
        score = node.getTextForChild("Score");
    }
}
