/*
 * Holds one filter button's kind, read as the text of its Type child.
 */
package com.belravel.nba.mobile.media.data;

import com.belravel.common.android.xml.Node;

public class ButtonItem
{
    public String type;

    public ButtonItem(Node node)
    {
        type = node.getTextForChild("Type");
    }
}
