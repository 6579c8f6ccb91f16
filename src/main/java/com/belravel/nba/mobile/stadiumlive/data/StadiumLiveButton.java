package com.belravel.nba.mobile.stadiumlive.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * StadiumLiveButton class stores the values in <Button> element of stadiumlive XML feed.
 */
public class StadiumLiveButton implements Serializable
{
    /**
     * Keep this value fixed so that previously serialized buttons still deserialize.
     */
    private static final long serialVersionUID = 7091020794555803066L;

    private static final String NODE_TITLE = "Title";
    private static final String NODE_ID = "Id";
    private static final String NODE_URL = "URL";
    private static final String NODE_TYPE = "Type";
    private static final String NODE_IMAGEURL = "ImageURL";

    public String title;
    public String id;
    /** BelraVel resolver url for this button */
    public String YcUrl;
    public String type;
    public String imageUrl;

    /**
     * Constructs the StadiumLiveButton instance.
     *
     * @param buttonNode
     * - the xml node for the &lt;Button&gt; element
     */
    public StadiumLiveButton(Node buttonNode)
    {
        // Each field holds the text of the child element with the matching name.
        this.title = buttonNode.getTextForChild(NODE_TITLE);
        this.id = buttonNode.getTextForChild(NODE_ID);
        this.YcUrl = buttonNode.getTextForChild(NODE_URL);
        this.type = buttonNode.getTextForChild(NODE_TYPE);
        this.imageUrl = buttonNode.getTextForChild(NODE_IMAGEURL);

    }
}
