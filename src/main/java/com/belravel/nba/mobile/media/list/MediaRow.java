package com.belravel.nba.mobile.media.list;

import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobile.media.data.MediaGroup;

/** One row of a media list: a group's title, an item, or the note that there is nothing. */
public class MediaRow
{
    public enum Type
    {
        HEADER, ITEM, NO_MEDIA
    }

    public final Type type;
    public MediaGroup group;
    public MediaItem item;
    public boolean largeImage;
    public boolean topCrop;

    public MediaRow(Type type)
    {
        this.type = type;
    }

    public MediaRow(MediaGroup group)
    {
        this(Type.HEADER);
        this.group = group;
    }

    public MediaRow(MediaItem item, boolean largeImage, boolean topCrop)
    {
        this(Type.ITEM);
        this.item = item;
        this.largeImage = largeImage;
        this.topCrop = topCrop;
    }
}
