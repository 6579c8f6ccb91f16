package com.belravel.common.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame whose icons are placed by their layout margins, at absolute positions over a picture. */
public class AbsoluteIconView extends FrameLayout
{
    public AbsoluteIconView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
