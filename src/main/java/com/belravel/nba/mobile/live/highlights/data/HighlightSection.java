/*
 * Reads a Section element: its Title, a ShowAllPlaysLink flag that is true only for the text true
 * in any letter case, and its Highlight children, in document order, as list elements.
 */
package com.belravel.nba.mobile.live.highlights.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** A titled group of highlights, in feed order. */
public class HighlightSection extends ArrayList<Highlight>
{
    public String title;
    public boolean show_all_plays_link;

    public HighlightSection(Node node)
    {
        title = node.getTextForChild("Title");
        show_all_plays_link = Boolean.parseBoolean(node.getTextForChild("ShowAllPlaysLink"));
        for (Node highlight : node.getChildrenWithName("Highlight"))
            add(new Highlight(highlight));
    }
}
