/*
 * Draws a score-difference chart and lets the user drag a vertical timeline across it. Fractions
 * in PlaysData are scaled to pixels: x is multiplied by available_width (the view width minus a 40
 * dp right side panel), and y by height after flipping, so y = 1 is the top edge. onDraw paints
 * alternating section bands, then either labelled scale lines or only a mid-height zero line, then
 * the score as a step line from the first Plays series, then the timeline. The data, is_expanded
 * and timeline_pos fields come from update, updateTimeline or a drag, and each change triggers a
 * redraw. A drag that starts near the timeline moves it and reports the finger position as width
 * and height fractions to every registered listener.
 */
package com.belravel.nba.mobile.gamestats.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belravel.common.android.ui.UiUtils;
import com.belravel.nba.mobile.gamestats.plays.data.Play;
import com.belravel.nba.mobile.gamestats.plays.data.Plays;
import com.belravel.nba.mobile.gamestats.plays.data.PlaysData;
import com.belravel.ru.bb.R;

import java.util.ArrayList;
import java.util.List;

public class CollapsibleWormView extends View {

    public boolean is_expanded=true;

    private PlaysData data;
    private int height;
    private int width;

    //side panels for displaying text on top of the bars
    private int side_panel_width;
    //width not including side panels
    private int available_width;

    /**
     * Half the width of the grab zone, in pixels, so the zone spans 24 dp centred on the timeline.
     */
    private int timeline_click_region_width;

    private Paint whitePaint;
    private Paint offWhitePaint;
    private Paint scoreLinePaint;
    private Paint timeLinePaint;
    private Paint scaleLinePaint;
    private Paint blackTextPaint;
    private Rect textBounds;
    private Path scoreLine;

    private GestureDetector mDetector;

    /**
     * a float between 0 and 1 inclusive representing the position of the timeline
     * if it is at the left edge, timeline_pos == 0. If it is all the way to the right, timeline_pos==1.
     * However, the drawn location of the timeline is clamped to [12..available_width].
     */
    private float timeline_pos = 1;
    /**
     * True only when the most recent down event landed in the grab zone, and onScroll moves the
     * timeline only while it is true.
     */
    private boolean tap_down=false;
    public List<OnTimelineScrollListener> timelineScrollListeners;
    private Rect homeLogoRect;
    private Rect awayLogoRect;

    public CollapsibleWormView(Context context) {
        super(context);
        setup();
    }

    public CollapsibleWormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public CollapsibleWormView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    /**
     * Paints are built once and reused by every onDraw. Text is centred horizontally, so the
     * drawText x coordinate is the centre of the label.
     */
    private void setup() {
        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStyle(Paint.Style.FILL);

        offWhitePaint = new Paint();
        offWhitePaint.setColor(ContextCompat.getColor(getContext(),R.color.collapsible_worm_off_white));
        offWhitePaint.setStyle(Paint.Style.FILL);

        scaleLinePaint = new Paint();
        scaleLinePaint.setColor(ContextCompat.getColor(getContext(),R.color.collapsible_worm_scale_line_color));
        scaleLinePaint.setStyle(Paint.Style.FILL);

        scoreLinePaint = new Paint();
        scoreLinePaint.setColor(ContextCompat.getColor(getContext(),R.color.collapsible_worm_score_line_color));
        scoreLinePaint.setStyle(Paint.Style.STROKE);
        scoreLinePaint.setStrokeWidth(UiUtils.pixelsFromDips(3, getContext()));
        scoreLinePaint.setAntiAlias(true);

        timeLinePaint = new Paint();
        timeLinePaint.setColor(ContextCompat.getColor(getContext(),R.color.collapsible_worm_time_line_color));
        timeLinePaint.setStyle(Paint.Style.STROKE);
        timeLinePaint.setStrokeWidth(UiUtils.pixelsFromDips(3, getContext()));
        timeLinePaint.setAntiAlias(true);

        blackTextPaint = new Paint();
        blackTextPaint.setColor(Color.BLACK);
        blackTextPaint.setStyle(Paint.Style.FILL);
        blackTextPaint.setTextSize(UiUtils.pixelsFromDips(12, getContext()));
        blackTextPaint.setTextAlign(Paint.Align.CENTER);
        blackTextPaint.setAntiAlias(true);

        side_panel_width = UiUtils.pixelsFromDips(40, getContext());
        timeline_click_region_width = UiUtils.pixelsFromDips(12, getContext());

        textBounds = new Rect();
        scoreLine = new Path();

        timelineScrollListeners = new ArrayList<>();

        mDetector = new GestureDetector(getContext(), new HorizontalDragListener());
        mDetector.setIsLongpressEnabled(false);
    }

    /**
     * postInvalidate schedules the redraw on the UI thread, so this can be called from other
     * threads.
     */
    public void update(PlaysData data, boolean is_expanded) {
        this.data = data;
        this.is_expanded = is_expanded;
        postInvalidate();
    }

    public void updateTimeline(float timeline_pos) {
        this.timeline_pos = timeline_pos;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (data == null) {
            setBackgroundResource(R.color.white);
            return;
        }

        // Recomputed on each draw, and the touch handlers use the value from the last draw.
        available_width = width - side_panel_width;

        Rect side_bar_rect = new Rect(width - side_panel_width, 0, width, height);

        canvas.drawRect(side_bar_rect, whitePaint);

        // Even-indexed sections get white and odd ones off-white. Example: start 0.25, end 0.5 and
        // available_width 800 give a band from x 200 to x 400.
        for (int wSectionIndex = 0; wSectionIndex < data.wormSections.size(); wSectionIndex += 1) {
            PlaysData.WormSection wormSection = data.wormSections.get(wSectionIndex);
            if (wSectionIndex % 2 == 0)
                canvas.drawRect(wormSection.start * available_width, 0, wormSection.end * available_width, height, whitePaint);
            else
                canvas.drawRect(wormSection.start * available_width, 0, wormSection.end * available_width, height, offWhitePaint);
        }

        if (is_expanded) {
            for (PlaysData.ScaleLine line : data.diffLines) {
                canvas.drawLine(0, (1 - line.y) * height, available_width, (1 - line.y) * height, scaleLinePaint);
                if (!TextUtils.isEmpty(line.label)) {
                    blackTextPaint.getTextBounds(line.label, 0, line.label.length(), textBounds);
                    // Adding half the text height to the baseline centres the label vertically on
                    // its scale line inside the side panel.
                    canvas.drawText(line.label, side_bar_rect.centerX(), height*(1-line.y) + textBounds.height() / 2f, blackTextPaint);
                }
            }
        } else {
            //Draw just the zero line
            canvas.drawLine(0, 0.5f * height, available_width, 0.5f * height, scaleLinePaint);
        }

        if (!data.isEmpty()) {
            scoreLine.reset();

            // Only the first series in the data is plotted.
            Plays plays = data.get(0);

            for (int playIndex = 0; playIndex < plays.size(); playIndex += 1) {
                Play play = plays.get(playIndex);
                if (playIndex == 0)
                    scoreLine.moveTo(play.x * available_width, (1 - play.y) * height);
                else {
                    Play prevPlay = plays.get(playIndex-1);
                    scoreLine.lineTo(play.x * available_width, (1-prevPlay.y) * height);
                    scoreLine.lineTo(play.x * available_width, (1-play.y) * height);
                }
            }

            canvas.drawPath(scoreLine, scoreLinePaint);
        }

        // The drawn x is clamped to the range 12 px to available_width. Example: pos 0 draws at
        // 12, and pos 1.2 with width 800 draws at 800.
        int timeline_x =(int) Math.min(Math.max(12.0f, timeline_pos*available_width), available_width);

        canvas.drawLine(timeline_x, 0,timeline_x, height, timeLinePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        height=h;
        width=w;
    }

    public interface OnTimelineScrollListener {
        void onTimelineScrollChanged(float x_percent, float y_percent);
    }

    public void addOnTimelineScrollListener(OnTimelineScrollListener l) {
        this.timelineScrollListeners.add(l);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops parent containers from intercepting the gesture, so the parent does not take over
        // a drag on the chart.
        getParent().requestDisallowInterceptTouchEvent(true);
        return mDetector.onTouchEvent(event);
    }

    private class HorizontalDragListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent event) {
            // The zone is centred on the unclamped position, and spans the full height of the
            // view.
            Rect click_region = new Rect((int) (available_width*timeline_pos) - timeline_click_region_width, 0,
                    (int) (available_width*timeline_pos) + timeline_click_region_width, height);
            if (click_region.contains((int) event.getX(), (int) event.getY()))
                tap_down = true;
            else
                tap_down = false;
            // Returning true claims the gesture, so the later move events reach the detector.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (tap_down) {
                // Not clamped here, so dragging past either edge stores values below 0 or above 1,
                // and onDraw clamps only the drawn line.
                timeline_pos = e2.getX()/available_width;

                for (OnTimelineScrollListener listener : timelineScrollListeners)
                    listener.onTimelineScrollChanged(e2.getX()/available_width, e2.getY()/height);

                invalidate();
            }

            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A drag does not end in onSingleTapUp, so after a drag the flag stays set until the
            // next onDown recomputes it.
            tap_down = false;
            return true;
        }
    }
}
