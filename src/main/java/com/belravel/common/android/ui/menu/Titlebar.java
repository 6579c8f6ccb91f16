package com.belravel.common.android.ui.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belravel.common.android.R;

/**
 * The screens' title bar (their support action bar): a title, an optional centre view and icon
 * buttons on the right.
 */
public class Titlebar extends Toolbar
{
    private View centerView;

    public Titlebar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /** Sets the title through the support action bar, so the activity's own title does not replace it. */
    public void setCenterTitle(String title)
    {
        ((AppCompatActivity) getContext()).getSupportActionBar().setTitle(title);
    }

    public void setCenterView(View view)
    {
        if (centerView != null)
            removeView(centerView);
        centerView = view;
        addView(view, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Adds an icon button at the right end and returns it; the click goes to listener with that view. */
    public View setRightIconButton(int drawableRes, OnClickListener listener, int resourceVersion)
    {
        View button = LayoutInflater.from(getContext()).inflate(R.layout.titlebar_icon_button, this, false);
        ((ImageView) button.findViewById(R.id.view_button_titlebar_icon)).setImageResource(drawableRes);
        button.setOnClickListener(listener);
        addView(button, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        return button;
    }
}
