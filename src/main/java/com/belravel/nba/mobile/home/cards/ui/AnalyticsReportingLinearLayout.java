package com.belravel.nba.mobile.home.cards.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The root of the card views that other screens build from card layouts. */
public class AnalyticsReportingLinearLayout extends LinearLayout
{
	public AnalyticsReportingLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
