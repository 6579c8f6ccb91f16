package com.belravel.nba.mobile.stadiumlive.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * StadiumLiveButtons class contains the list of the buttons displayed in stadiumlive XML feed.
 * This is is an ArrayList object, with each element representing a button in the feed.
 */
public class StadiumLiveButtons extends ArrayList<StadiumLiveButton>
{
    private static final long serialVersionUID = -5243774476718775903L;


    private static final String NODE_BUTTON = "Button";

    /**
     * Constructs the StadiumLiveButtons instance. It goes through the &lt;Buttons&gt; element and collects
     * list of buttons available.
     *
     * @param buttonsNode
     * - the XML node for the &lt;Buttons&gt; element
     */
    public StadiumLiveButtons(Node buttonsNode)
    {
        // Capacity is sized to the number of Button children. Feed order is kept, and
        // StadiumLiveHighlightRow depends on it by index.
        super(buttonsNode.countChildrenWithName(NODE_BUTTON));
        for (Node child: buttonsNode.getChildrenWithName(NODE_BUTTON)
                )
        {
            // add the child node to the list if it's of "Button" type.
            super.add(new StadiumLiveButton(child));
        }
    }
}
