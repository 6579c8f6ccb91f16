/*
 * Holds the data of one row of a highlights list for HighlightRecyclerAdapter, which reads the
 * protected fields directly from the same package. The public constructors cover plain typed rows,
 * rows with text and an image, section rows and highlight rows. The header's three links and
 * titles are set by no public constructor; they must come through the protected no-argument
 * constructor from a subclass or from code in this package.
 */
package com.belravel.nba.mobile.live.highlights.list;

import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.live.highlights.data.Highlight;
import com.belravel.nba.mobile.live.highlights.data.HighlightSection;

/** One row of a highlights list. */
public class HighlightRow
{
    public enum Type
    {
        CAMERAS, HEADER_IMAGE, SECTION, HIGHLIGHT, DRIVES, NO_HIGHLIGHTS
    }

    protected Type type;
    protected boolean showDescriptions;
    protected String text;
    protected String imageUrl;
    protected HighlightSection section;
    protected Highlight highlight;
    protected YCUrl liveBroadcast;
    protected YCUrl cameraAngles;
    protected YCUrl allReplays;
    protected String titleLB;
    protected String titleCA;
    protected String titleAR;

    protected HighlightRow()
    {
    }

    public HighlightRow(Type type)
    {
        this.type = type;
    }

    public HighlightRow(Type type, boolean showDescriptions)
    {
        this.type = type;
        this.showDescriptions = showDescriptions;
    }

    public HighlightRow(Type type, boolean showDescriptions, String text, String imageUrl)
    {
        this(type, showDescriptions);
        this.text = text;
        this.imageUrl = imageUrl;
    }

    public HighlightRow(HighlightSection section)
    {
        this.type = Type.SECTION;
        this.section = section;
        // A section row carries no image, so the adapter hides its image view.
        this.text = section.title;
    }

    public HighlightRow(Highlight highlight)
    {
        this.type = Type.HIGHLIGHT;
        this.highlight = highlight;
        this.text = highlight.title;
        this.imageUrl = highlight.imageUrl;
        // A highlight row always allows its description to show.
        this.showDescriptions = true;
    }
}
