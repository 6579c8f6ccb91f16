/*
 * Fills the annotated view fields of a DoubleBarStatView by looking up each id under a source
 * view, and clears them again on unbind. Every lookup is required, so a layout missing one of the
 * ids fails at binding time instead of leaving a null field.
 */
package com.belravel.nba.mobile.gamestats.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravel.ru.bb.R;

public class DoubleBarStatView_ViewBinding implements Unbinder {
  private DoubleBarStatView target;

  /**
   * Uses the view itself as the search root, since its layout is inflated into it.
   */
  public DoubleBarStatView_ViewBinding(DoubleBarStatView target) {
    this(target, target);
  }

  public DoubleBarStatView_ViewBinding(DoubleBarStatView target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLeftBar = Utils.findRequiredView(source, R.id.left_bar, "field 'mLeftBar'");
    target.mRightBar = Utils.findRequiredView(source, R.id.right_bar, "field 'mRightBar'");
    target.mLeftValue = Utils.findRequiredViewAsType(source, R.id.left_value, "field 'mLeftValue'", TextView.class);
    target.mRightValue = Utils.findRequiredViewAsType(source, R.id.right_value, "field 'mRightValue'", TextView.class);
    target.mLeftParent = Utils.findRequiredView(source, R.id.left_parent, "field 'mLeftParent'");
    target.mRightParent = Utils.findRequiredView(source, R.id.right_parent, "field 'mRightParent'");
  }

  @Override
  public void unbind() {
    DoubleBarStatView target = this.target;
    // Because target is nulled on the first call, unbind works once and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mLeftBar = null;
    target.mRightBar = null;
    target.mLeftValue = null;
    target.mRightValue = null;
    target.mLeftParent = null;
    target.mRightParent = null;
  }
}
