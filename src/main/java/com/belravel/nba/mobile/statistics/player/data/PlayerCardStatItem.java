package com.belravel.nba.mobile.statistics.player.data;

import android.text.TextUtils;

import com.belravel.common.android.xml.Node;

/**
 * One <Item> of a stat section: GraphType ("TextBox", "Circle", "HalfCircle"), the shown Stat,
 * its Title and StatValue, a 0..1 fraction for the arcs.
 */
public class PlayerCardStatItem
{
    public String graphType;
    public String stat;
    public String title;
    public float statValueNum;

    public PlayerCardStatItem(Node node)
    {
        graphType = node.getTextForChild("GraphType");
        stat = node.getTextForChild("Stat");
        title = node.getTextForChild("Title");
        String value = node.getTextForChild("StatValue");
        statValueNum = TextUtils.isEmpty(value) ? 0f : Float.parseFloat(value);
    }
}
