package com.belravel.common.android.ui;

import android.view.View;
import android.widget.TextView;

public class ViewFormatter
{
    public void formatTextView(TextView textView, String text)
    {
        textView.setText(text == null ? "" : text);
    }

    /** Sets the text of the TextView with that id inside parent; does nothing when there is none. */
    public void formatTextView(View parent, int viewId, String text)
    {
        View view = parent.findViewById(viewId);
        if (view instanceof TextView)
            formatTextView((TextView) view, text);
    }

    public void setViewVisibility(View parent, int viewId, int visibility)
    {
        View view = parent.findViewById(viewId);
        if (view != null)
            view.setVisibility(visibility);
    }
}
