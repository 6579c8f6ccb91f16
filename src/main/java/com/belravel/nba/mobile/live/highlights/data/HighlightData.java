package com.belravel.nba.mobile.live.highlights.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** The Replays element: its sections, and the text and image shown when there are none. */
public class HighlightData extends ArrayList<HighlightSection>
{
    public String unavailable_text = "";
    public String unavailableImageUrl = "";

    public HighlightData(Node replaysNode)
    {
        if (replaysNode == null)
            return;
        unavailable_text = replaysNode.getTextForChild("UnavailableText");
        unavailableImageUrl = replaysNode.getTextForChild("UnavailableImageURL");
        for (Node section : replaysNode.getChildrenWithName("Section"))
            add(new HighlightSection(section));
    }
}
