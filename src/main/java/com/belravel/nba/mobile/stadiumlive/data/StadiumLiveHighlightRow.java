/*
 * Builds the header image row from StadiumLiveData, mapping buttons by position: index 0 to the
 * live broadcast link and title, 1 to camera angles and 2 to all replays.
 */
package com.belravel.nba.mobile.stadiumlive.data;

import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.live.highlights.list.HighlightRow;

/** Header row for the StadiumLive header. */
public class StadiumLiveHighlightRow  extends HighlightRow
{
    /**
     * Constructor
     * @param data the data object
     */
    public StadiumLiveHighlightRow(StadiumLiveData data)
    {
        // Needs at least three buttons in that order; with fewer, ArrayList.get throws
        // IndexOutOfBoundsException.
        this.type = Type.HEADER_IMAGE;
        this.imageUrl = data.backgroundImageUrl;
        this.liveBroadcast = new YCUrl(data.stadiumLiveButtons.get(0).YcUrl);
        this.cameraAngles = new YCUrl(data.stadiumLiveButtons.get(1).YcUrl);
        this.allReplays = new YCUrl(data.stadiumLiveButtons.get(2).YcUrl);
        this.titleLB =  data.stadiumLiveButtons.get(0).title;
        this.titleCA =  data.stadiumLiveButtons.get(1).title;
        this.titleAR =  data.stadiumLiveButtons.get(2).title;
    }

}
