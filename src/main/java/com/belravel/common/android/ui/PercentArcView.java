/*
 * Draws an arc gauge: a full-sweep ring in the empty colour, with a second arc in the full colour
 * drawn over it in proportion to a clamped fraction. The public constructor draws a full circle
 * starting at the top (-90°). A subclass can pass another start angle and sweep, and any sweep
 * under 360 makes onDraw anchor the arc to the bottom edge. Each setter calls invalidate, so a
 * change is redrawn.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring whose full-colour arc covers the given fraction (0..1), clockwise from the top, over an
 * empty-colour ring.
 */
public class PercentArcView extends View
{
    /**
     * One paint, recoloured between the two arcs in onDraw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float startAngle;
    private final float totalSweep;
    private int fullColor = Color.BLACK;
    private int emptyColor = Color.LTGRAY;
    private float percentage;

    public PercentArcView(Context context, AttributeSet attrs)
    {
        this(context, attrs, -90f, 360f);
    }

    protected PercentArcView(Context context, AttributeSet attrs, float startAngle, float totalSweep)
    {
        super(context, attrs);
        this.startAngle = startAngle;
        this.totalSweep = totalSweep;
        paint.setStyle(Paint.Style.STROKE);
        // The default stroke is 4 dp, converted to pixels for this display.
        paint.setStrokeWidth(UiUtils.pixelsFromDips(4, context));
    }

    public void setStrokeWidth(float width)
    {
        paint.setStrokeWidth(width);
        invalidate();
    }

    public void setFullColor(int color)
    {
        fullColor = color;
        invalidate();
    }

    public void setEmptyColor(int color)
    {
        emptyColor = color;
        invalidate();
    }

    public void setPercentage(float fraction)
    {
        // Clamped to 0..1, e.g. 1.3 becomes 1 and -0.2 becomes 0.
        percentage = Math.max(0f, Math.min(1f, fraction));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // The stroke is centred on the path, so insetting by half its width keeps it inside the
        // view.
        float inset = paint.getStrokeWidth() / 2;
        float cx = getWidth() / 2f;
        float cy;
        float r;
        if (totalSweep < 360f)
        {
            // For a partial sweep the centre sits on the bottom edge less the inset, and the
            // radius is limited by half the width and by the height, e.g. a 200x80 view with
            // stroke 8 gives inset 4, cy 76, r = min(96, 72) = 72.
            cy = getHeight() - inset;
            r = Math.min(cx - inset, getHeight() - 2 * inset);
        } else
        {
            cy = getHeight() / 2f;
            // For a full ring, e.g. a 100x100 view with stroke 8, the centre is 50,50 and r is 46.
            r = Math.min(cx, cy) - inset;
        }
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setColor(emptyColor);
        canvas.drawArc(oval, startAngle, totalSweep, false, paint);
        paint.setColor(fullColor);
        // Drawn second so it covers the empty ring; at 0.25 on a full ring it sweeps 90° clockwise
        // from the top.
        canvas.drawArc(oval, startAngle, totalSweep * percentage, false, paint);
    }
}
