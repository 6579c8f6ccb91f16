/*
 * Immutable holder for the share content of an XML node: its Headline and ImageUrl texts and a
 * Social object read from the Social child, whose four fields are public and can be changed.
 */
package com.belravel.common.android.model;

import com.belravel.common.android.xml.Node;

/**
 * What a piece of content shares: its Headline, ImageUrl and the Social texts for each channel.
 */
public class ShareData
{
    private final String headline;
    private final String imageUrl;
    private final Social social;

    public static class Social
    {
        public String facebook;
        public String twitter;
        public String url;
        public String text;

        /**
         * Package-private, so code outside this package cannot create a Social.
         */
        Social(Node node)
        {
            facebook = node.getTextForChild("Facebook");
            twitter = node.getTextForChild("Twitter");
            url = node.getTextForChild("Url");
            text = node.getTextForChild("Text");
        }
    }

    public ShareData(Node node)
    {
        headline = node.getTextForChild("Headline");
        imageUrl = node.getTextForChild("ImageUrl");
        Node socialNode = node.getChildWithName("Social");
        // With no Social child an empty node named Social is used instead, so getSocial is never
        // null, and the four fields are what getTextForChild gives for absent children.
        social = new Social(socialNode == null ? new Node("Social") : socialNode);
    }

    public String getHeadline()
    {
        return headline;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public Social getSocial()
    {
        return social;
    }
}
