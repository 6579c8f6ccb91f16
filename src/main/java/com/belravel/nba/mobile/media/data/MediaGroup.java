/*
 * Reads one Group element into its titled list of media items, kept in document order.
 */
package com.belravel.nba.mobile.media.data;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** A titled <Group> of media items; the has* flags tell which kinds it holds. */
public class MediaGroup extends ArrayList<MediaItem>
{
    public String title;
    public boolean hasAudio, hasBlogs, hasNews, hasPhotos, hasVideo;

    public MediaGroup(Node node)
    {
        title = node.getTextForChild("Title");
        for (Node n : node.getChildrenWithName("Item"))
        {
            MediaItem item = new MediaItem(n);
            // The |= keeps each flag true once any item matches. For example, items of kinds AUDIO
            // then VIDEO leave hasAudio and hasVideo set and the other three false.
            hasAudio |= item.type == MediaItem.Type.AUDIO;
            hasBlogs |= item.type == MediaItem.Type.BLOG;
            hasNews |= item.type == MediaItem.Type.NEWS;
            hasPhotos |= item.type == MediaItem.Type.PHOTOS;
            hasVideo |= item.type == MediaItem.Type.VIDEO;
            add(item);
        }
    }
}
