/*
 * Reads a Card node: the shared entry fields through readNode, the Header's Title, and three
 * colours, each with a fixed default when it cannot be parsed.
 */
package com.belravel.common.android.ui.menu;

import android.graphics.Color;

import com.belravel.common.android.xml.Node;

/**
 * A menu/tab entry given as a Card: an optional Header (Title) and its own colours.
 */
public class NavigationSideMenuCardsEntry extends NavigationMenuEntry
{
    public static class Header
    {
        public String title;
    }

    public final Header header = new Header();
    public int backgroundColor;
    public int selectedTintColor;
    public int unselectedTintColor;

    public NavigationSideMenuCardsEntry(Node cardNode, String id)
    {
        readNode(cardNode, id);
        Node headerNode = cardNode.getChildWithName("Header");
        // With no Header element the title is empty rather than null.
        header.title = headerNode == null ? "" : headerNode.getTextForChild("Title");
        backgroundColor = color(cardNode.getTextForChild("BackgroundColor"), Color.BLACK);
        selectedTintColor = color(cardNode.getTextForChild("SelectedTintColor"), Color.WHITE);
        unselectedTintColor = color(cardNode.getTextForChild("UnselectedTintColor"), Color.GRAY);
    }

    /**
     * Catching RuntimeException covers a null or empty value as well as an unknown colour string;
     * "#FF0000" parses, "blue-ish" gives the fallback.
     */
    private static int color(String value, int fallback)
    {
        try
        {
            return Color.parseColor(value);
        } catch (RuntimeException e)
        {
            return fallback;
        }
    }
}
