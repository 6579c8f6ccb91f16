package com.belravel.nba.mobile.live.highlights.data;

import com.belravel.common.android.xml.Node;

/** One replay: its title, description, image and the link that plays it. */
public class Highlight
{
    public String title;
    public String description;
    public String imageUrl;
    public String url;

    public Highlight(Node node)
    {
        title = node.getTextForChild("Title");
        description = node.getTextForChild("Description");
        imageUrl = node.getTextForChild("ImageURL");
        url = node.getTextForChild("URL");
    }
}
