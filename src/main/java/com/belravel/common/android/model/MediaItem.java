/*
 * Maps one media-list XML node onto public fields, taking the Type, Thumbnail, Title, Date,
 * ImageURL and URL child texts.
 */
package com.belravel.common.android.model;

import com.belravel.common.android.xml.Node;

/** One <Item> of a media list: its kind, title, picture and the link a tap opens. */
public class MediaItem
{
    public enum Type
    {
        NEWS, BLOG, AUDIO, VIDEO, PHOTOS, OTHER
    }

    public enum ThumbnailType
    {
        SMALL, LARGE
    }

    /**
     * Stays OTHER when Type is missing or matches no constant.
     */
    public Type type = Type.OTHER;
    /**
     * Null when Thumbnail is missing or is neither small nor large.
     */
    public ThumbnailType thumbnailType;
    public String title;
    public String date;
    public String imageUrl;
    public String url;

    public MediaItem(Node node)
    {
        // Matching ignores case, so "video" and "VIDEO" both give VIDEO.
        for (Type t : Type.values())
        {
            if (t.name().equalsIgnoreCase(node.getTextForChild("Type")))
                type = t;
        }
        for (ThumbnailType t : ThumbnailType.values())
        {
            if (t.name().equalsIgnoreCase(node.getTextForChild("Thumbnail")))
                thumbnailType = t;
        }
        title = node.getTextForChild("Title");
        date = node.getTextForChild("Date");
        imageUrl = node.getTextForChild("ImageURL");
        url = node.getTextForChild("URL");
    }
}
