package com.belravel.nba.mobile.media.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** The filter buttons of a media list, one per <Button> of <Buttons>. */
public class ButtonData extends ArrayList<ButtonItem>
{
    public ButtonData(Node node)
    {
        if (node == null)
            return;
        for (Node n : node.getChildrenWithName("Button"))
            add(new ButtonItem(n));
    }
}
