/*
 * A side-menu row built either directly from an item node or from a card, where one card can yield
 * both a header row and an entry row. Rows built from a card keep a reference to it and read their
 * colours from it.
 */
package com.belravel.common.android.ui.menu;

import com.belravel.common.android.xml.Node;

public class NavigationSideMenuEntry extends NavigationMenuEntry
{
    public boolean isHeader;
    /**
     * Null for rows built from an item node; the colour getters dereference it, so call them only
     * when isConstructedViaCard is true.
     */
    private NavigationSideMenuCardsEntry card;

    public NavigationSideMenuEntry(Node itemNode, String id)
    {
        readNode(itemNode, id);
    }

    /** The card's header line (isHeader) or the card's own entry. */
    public NavigationSideMenuEntry(NavigationSideMenuCardsEntry cardsEntry, String id, boolean isHeader)
    {
        this.card = cardsEntry;
        this.id = id;
        this.isHeader = isHeader;
        // Both kinds of row copy form factor and platform, so validateFormFactorAndPlatform
        // filters a card's header and entry alike.
        this.formFactor = cardsEntry.formFactor;
        this.platform = cardsEntry.platform;
        if (isHeader)
        {
            // A header row gets only the header title; its url, icon and accessibility text stay
            // null.
            title = cardsEntry.header.title;
        } else
        {
            title = cardsEntry.title;
            url = cardsEntry.url;
            icon_uri = cardsEntry.icon_uri;
            accessibilityText = cardsEntry.accessibilityText;
        }
    }

    public boolean isConstructedViaCard()
    {
        return card != null;
    }

    public int getBackgroundColor()
    {
        return card.backgroundColor;
    }

    public int getSelectedTintColor()
    {
        return card.selectedTintColor;
    }

    public int getUnselectedTintColor()
    {
        return card.unselectedTintColor;
    }

    public String getAccessibilityText()
    {
        return accessibilityText;
    }
}
