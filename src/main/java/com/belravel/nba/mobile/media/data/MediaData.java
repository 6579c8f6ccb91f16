/*
 * Builds a media list from an XML node, appending one group per Group child in document order,
 * along with its filter buttons and picture flags.
 */
package com.belravel.nba.mobile.media.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** A media list: its groups, filter buttons and how item pictures are shown. */
public class MediaData extends ArrayList<MediaGroup>
{
    public ButtonData buttons;
    public boolean hasLargeImages;
    public boolean topCropImages;

    public MediaData(Node node)
    {
        // ButtonData accepts null and stays empty, so a list without a Buttons element gets no
        // buttons.
        buttons = new ButtonData(node.getChildWithName("Buttons"));
        // Calling equalsIgnoreCase on the literal means null, or any text but true, gives false.
        hasLargeImages = "true".equalsIgnoreCase(node.getTextForChild("LargeImages"));
        topCropImages = "true".equalsIgnoreCase(node.getTextForChild("TopCropImages"));
        for (Node n : node.getChildrenWithName("Group"))
            add(new MediaGroup(n));
    }
}
