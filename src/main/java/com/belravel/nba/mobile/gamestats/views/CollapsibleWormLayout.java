/*
 * Header and container for a collapsible score-difference chart. It inflates a layout holding team
 * tricodes, team logos and a CollapsibleWormView. setData stores the PlaysData and runs update,
 * which fills the labels, loads both logos and passes the data and the expanded flag to the chart.
 * collapse and expand animate the layout height to one of two dimension resources over 125 ms,
 * flip is_expanded at once and call update again, so the tricodes and chart switch modes while the
 * height is still animating. Timeline listener and position calls are passed straight to the chart
 * view.
 */
package com.belravel.nba.mobile.gamestats.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belravel.nba.mobile.gamestats.plays.data.PlaysData;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.ru.bb.R;

public class CollapsibleWormLayout extends LinearLayout {

    private TextView homeTricode;
    private TextView awayTricode;
    private ImageView homeLogo;
    private ImageView awayLogo;
    private int width;
    private int height;


    private CollapsibleWormView wormView;

    private PlaysData data;

    /**
     * Public, but assigning it directly changes nothing on screen until the next setData, collapse
     * or expand runs update.
     */
    public boolean is_expanded=true;


    public CollapsibleWormLayout(Context context) {
        super(context);
        setup();
    }

    public CollapsibleWormLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public CollapsibleWormLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    /**
     * Inflating into this attaches the children directly to this layout, and the findViewById
     * lookups below depend on that having happened first.
     */
    private void setup() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.collapsible_worm_layout, this);

        homeTricode = findViewById(R.id.collapsible_worm_home_tricode);
        awayTricode = findViewById(R.id.collapsible_worm_away_tricode);
        homeLogo = findViewById(R.id.collapsible_worm_home_logo);
        awayLogo = findViewById(R.id.collapsible_worm_away_logo);

        wormView = findViewById(R.id.collapsible_worm_view);
    }

    public void setData(PlaysData data) {
        this.data = data;
        update();
    }

    public void addOnTimelineScrollListener(CollapsibleWormView.OnTimelineScrollListener l) {
        wormView.addOnTimelineScrollListener(l);
    }

    /**
     * Takes a fraction of the chart width, where 0 is the left edge and 1 the right. The chart
     * clamps the drawn line itself.
     */
    public void setTimelinePosition(float pos_percent) {
        wormView.updateTimeline(pos_percent);
    }

    private void update()
    {
        // Without data, collapse and expand still animate the height but leave the labels, logos
        // and chart untouched.
        if(data==null)
            return;

        if (is_expanded) {
            homeTricode.setText(data.homeTeam.triCode);
            awayTricode.setText(data.awayTeam.triCode);
            homeTricode.setVisibility(VISIBLE);
            awayTricode.setVisibility(VISIBLE);
        }
        else {
            homeTricode.setVisibility(GONE);
            awayTricode.setVisibility(GONE);
        }

        // Both logos are requested again on every update, including each collapse and expand.
        Picasso.get().load(LogoFactory.logoUrl(data.homeTeam.logoId, LogoFactory.BackgroundType.ALT)).into(homeLogo);
        Picasso.get().load(LogoFactory.logoUrl(data.awayTeam.logoId, LogoFactory.BackgroundType.ALT)).into(awayLogo);

        // The chart uses the flag to choose between labelled scale lines and a single zero line.
        wormView.update(data, is_expanded);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        height=h;
        width=w;
    }

    public void collapse()
    {
        // The animation starts from the current height, so collapsing during an expand carries on
        // from the partly grown height.
        ResizeAnimation animation = new ResizeAnimation(this, getResources().getDimensionPixelSize(R.dimen.worm_height_collapsed));
        animation.setDuration(125);
        startAnimation(animation);
        // The flag flips as the animation starts, not when it ends, so the tricodes vanish at
        // once.
        is_expanded = false;
        update();
    }

    public void expand()
    {
        ResizeAnimation animation = new ResizeAnimation(this, getResources().getDimensionPixelSize(R.dimen.worm_height_expanded));
        // Only expand sets a linear interpolator. collapse keeps Animation's default interpolator,
        // so the two directions ease differently.
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(125);
        startAnimation(animation);
        is_expanded = true;
        update();
    }

    /**
     * Animates the layout params height of the enclosing layout. The view argument is only read
     * for its starting height.
     */
    public class ResizeAnimation extends Animation {
        final int startHeight;
        final int targetHeight;

        public ResizeAnimation(View view, int targetHeight) {
            this.targetHeight = targetHeight;
            startHeight = view.getHeight();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Example: start 300, target 100, interpolatedTime 0.25 gives 300 + (-200 × 0.25) =
            // 250 px.
            int newHeight = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
            ViewGroup.LayoutParams lp = CollapsibleWormLayout.this.getLayoutParams();
            lp.height = newHeight;
            // Changing lp.height alone does not re-measure the view, so a layout pass is requested
            // on every frame.
            CollapsibleWormLayout.this.requestLayout();

        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

}
