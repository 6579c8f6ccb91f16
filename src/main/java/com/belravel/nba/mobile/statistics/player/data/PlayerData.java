package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * The player document: Id, PlayerCard, Filters (the SCROLLER of players to swipe through) and
 * PlayerCardStats, whose <PlayerCardStat> children are the stat sections in order.
 */
public class PlayerData
{
    public String id;
    public PlayerCard player_card;
    public FilterData filterData;
    public List<PlayerCardStat> playerCardStats = new ArrayList<PlayerCardStat>();

    public PlayerData(Node node)
    {
        id = node.getTextForChild("Id");
        player_card = new PlayerCard(node.getChildWithName("PlayerCard"));
        filterData = new FilterData(node.getChildWithName("Filters"));
        Node stats = node.getChildWithName("PlayerCardStats");
        if (stats != null)
        {
            for (Node s : stats.getChildrenWithName("PlayerCardStat"))
                playerCardStats.add(new PlayerCardStat(s));
        }
    }
}
