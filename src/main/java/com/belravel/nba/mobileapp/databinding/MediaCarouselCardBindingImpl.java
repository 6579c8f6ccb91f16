/*
 * Concrete binding that adds nothing of its own: its constructor hands the component and root view
 * to CardBinding unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class MediaCarouselCardBindingImpl extends CardBinding {
  public MediaCarouselCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
