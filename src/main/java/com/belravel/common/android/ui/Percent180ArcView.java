package com.belravel.common.android.ui;

import android.content.Context;
import android.util.AttributeSet;

/** A half ring over the view's bottom edge, filled from the left. */
public class Percent180ArcView extends PercentArcView
{
    public Percent180ArcView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 180f, 180f);
    }
}
