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
        percentage = Math.max(0f, Math.min(1f, fraction));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        boolean half = totalSweep < 360f;
        float diameter = half ? Math.min(getWidth(), 2 * getHeight()) : Math.min(getWidth(), getHeight());
        float inset = paint.getStrokeWidth() / 2;
        float left = (getWidth() - diameter) / 2;
        float top = half ? getHeight() - diameter / 2 : (getHeight() - diameter) / 2;
        oval.set(left + inset, top + inset, left + diameter - inset, top + diameter - inset);
        paint.setColor(emptyColor);
        canvas.drawArc(oval, startAngle, totalSweep, false, paint);
        paint.setColor(fullColor);
        canvas.drawArc(oval, startAngle, totalSweep * percentage, false, paint);
    }
}
