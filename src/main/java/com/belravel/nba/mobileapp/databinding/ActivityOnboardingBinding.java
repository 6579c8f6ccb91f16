/*
 * Holds the onboarding layout's pager and its skip and next buttons as final fields for the
 * activity to use. Subclasses pass in the views they found.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ActivityOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final Button nextButton;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observed fields; the three
   * views are stored as given.
   */
  protected ActivityOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager pager, Button skipButton, Button nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.skipButton = skipButton;
    this.nextButton = nextButton;
  }
}
