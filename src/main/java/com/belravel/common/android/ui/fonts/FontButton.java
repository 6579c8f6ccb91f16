package com.belravel.common.android.ui.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** A button in the app's font; the app bundles no font of its own, so it keeps the theme's. */
public class FontButton extends AppCompatButton
{
    public FontButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
