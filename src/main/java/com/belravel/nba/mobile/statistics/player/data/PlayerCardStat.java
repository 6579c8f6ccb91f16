package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * One <PlayerCardStat> section of the profile: its Title and its <Item>s in document order.
 */
public class PlayerCardStat
{
    public String title;
    public List<PlayerCardStatItem> items = new ArrayList<PlayerCardStatItem>();

    public PlayerCardStat(Node node)
    {
        title = node.getTextForChild("Title");
        for (Node item : node.getChildrenWithName("Item"))
            items.add(new PlayerCardStatItem(item));
    }
}
