/*
 * Parses the stadium live feed node into a background image URL, the button list from its Buttons
 * child and highlight data from its Replays child; StadiumLiveActivity builds one for each load
 * and reads all three when it populates the list.
 */
package com.belravel.nba.mobile.stadiumlive.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.live.highlights.data.HighlightData;

/**
 *  StadiumLiveData contains all the information for StadiumLive.
 */
public class StadiumLiveData
{
    public String backgroundImageUrl;
    public StadiumLiveButtons stadiumLiveButtons;

    public HighlightData highlightData;

    private static final long serialVersionUID = 7468921979307228927L;
    /**
     * Constructs the StadiumLiveData instance using StadiumLive XML feed.
     */
    public StadiumLiveData(Node node)
    {
        this.backgroundImageUrl = node.getTextForChild("BackgroundImageUrl");
        this.stadiumLiveButtons = new StadiumLiveButtons(node.getChildWithName("Buttons"));
        this.highlightData = new HighlightData(node.getChildWithName("Replays"));
    }

}
