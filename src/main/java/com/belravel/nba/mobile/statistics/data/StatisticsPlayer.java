package com.belravel.nba.mobile.statistics.data;

import android.text.TextUtils;

import com.belravel.common.android.util.tablet.SortStat;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * One <Player> of a stats section: who it is and its stat rows (each <Row> of <Stat> cells, in
 * the order of the section's header row).
 */
public class StatisticsPlayer extends ArrayList<ArrayList<SortStat>>
{
    public String id;
    public String name;
    public String number;
    public String imageUrl;
    public String position;
    public String teamLogo;
    public String player_stat;

    public StatisticsPlayer(Node node)
    {
        id = node.getTextForChild("Id");
        name = node.getTextForChild("Name");
        number = node.getTextForChild("Number");
        // Picasso refuses an empty path but takes null (no image).
        imageUrl = TextUtils.isEmpty(node.getTextForChild("ImageURL")) ? null : node.getTextForChild("ImageURL");
        position = node.getTextForChild("Position");
        teamLogo = node.getTextForChild("TeamLogo");
        player_stat = node.getTextForChild("PlayerStat");
        StatisticsSection.addRows(this, node);
    }
}
