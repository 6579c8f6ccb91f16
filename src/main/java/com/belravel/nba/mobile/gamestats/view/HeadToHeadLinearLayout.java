/*
 * Acts as a Picasso Target: when a bitmap load into this layout succeeds, the bitmap is wrapped in
 * a BitmapDrawable built with the view's resources and replaces the layout's background.
 */
package com.belravel.nba.mobile.gamestats.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/** The head-to-head frame; the watermark ad's image, loaded into it, becomes its background. */
public class HeadToHeadLinearLayout extends LinearLayout implements Target
{
    public String adId;
    public String resMajor;
    public String resMinor;

    public HeadToHeadLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
    {
        setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    /**
     * A failed load, or the start of one, leaves the current background as it is.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable)
    {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable)
    {
    }
}
