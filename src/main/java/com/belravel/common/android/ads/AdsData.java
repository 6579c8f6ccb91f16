/*
 * Parses the ads XML into InlineAds blocks and an optional watermark Ad, each read from child
 * elements of the root Node. inlineAdsFor picks the block for a screen, and AdService calls it on
 * the parsed document.
 */
package com.belravel.common.android.ads;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * The ads document: InlineAds blocks (per screen, by analytics name; one without Screen serves every
 * screen) and a Watermark ad.
 */
public class AdsData
{
    public final ArrayList<InlineAds> inlineAds = new ArrayList<InlineAds>();
    public Ad watermark;

    public AdsData(Node root)
    {
        for (Node n : root.getChildrenWithName("InlineAds"))
            inlineAds.add(new InlineAds(n));
        Node watermarkNode = root.getChildWithName("Watermark");
        // The watermark stays null unless the Watermark element exists and holds an Ad child.
        if (watermarkNode != null && watermarkNode.hasChildWithName("Ad"))
            watermark = new Ad(watermarkNode.getChildWithName("Ad"));
    }

    /** The block for that screen, else the block for every screen, else null. */
    public InlineAds inlineAdsFor(String screen)
    {
        InlineAds any = null;
        // A screen-specific match returns at once, and a generic block wins only if no match
        // follows; of several generic blocks the last is kept. Example: blocks [generic, "Scores"]
        // asked for "Scores" return the second, and asked for "News" return the first.
        for (InlineAds a : inlineAds)
        {
            if (a.screen == null)
                any = a;
            else if (a.screen.equals(screen))
                return a;
        }
        return any;
    }

    public static class InlineAds
    {
        public String screen;
        public int starting_index;
        public int frequency;
        public Ad[] ads;

        public InlineAds(Node node)
        {
            screen = node.getAttributeWithName("Screen");
            starting_index = parseInt(node.getAttributeWithName("StartingIndex"));
            frequency = parseInt(node.getAttributeWithName("Frequency"));
            ArrayList<Node> adNodes = node.getChildrenWithName("Ad");
            ads = new Ad[adNodes.size()];
            for (int i = 0; i < ads.length; i++)
                ads[i] = new Ad(adNodes.get(i));
        }

        public boolean isEmpty()
        {
            // A block with no ads, or with a frequency of zero or less (including an unparsable
            // attribute), counts as empty.
            return ads.length == 0 || frequency <= 0;
        }
    }

    public static class Ad
    {
        public String id;
        public String image_url;
        public String url;

        public Ad(Node node)
        {
            id = node.getTextForChild("Id");
            image_url = node.getTextForChild("ImageURL");
            url = node.getTextForChild("URL");
        }
    }

    /**
     * A missing attribute (NullPointerException) and non-numeric text (NumberFormatException) are
     * both RuntimeExceptions, so both give 0.
     */
    private static int parseInt(String s)
    {
        try
        {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e)
        {
            return 0;
        }
    }
}
