/*
 * Binds the nine child views of a VSBarStatView by id and expected type into its package-private
 * fields, and clears them on unbind so the view no longer holds them.
 */
package com.belravel.nba.mobile.gamestats.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravel.ru.bb.R;

public class VSBarStatView_ViewBinding implements Unbinder {
  private VSBarStatView target;

  /**
   * The single-argument form treats the target itself as the root to search.
   */
  public VSBarStatView_ViewBinding(VSBarStatView target) {
    this(target, target);
  }

  public VSBarStatView_ViewBinding(VSBarStatView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes findRequiredViewAsType
    // throw an IllegalStateException naming the quoted field.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.barParent = Utils.findRequiredViewAsType(source, R.id.bar_parent, "field 'barParent'", LinearLayout.class);
    target.barLeft = Utils.findRequiredViewAsType(source, R.id.bar_left, "field 'barLeft'", LinearLayout.class);
    target.barLeftValue = Utils.findRequiredViewAsType(source, R.id.bar_left_value, "field 'barLeftValue'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.bar_right, "field 'barRight'", LinearLayout.class);
    target.barRightValue = Utils.findRequiredViewAsType(source, R.id.bar_right_value, "field 'barRightValue'", TextView.class);
    target.barRightStatTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_stat_title, "field 'barRightStatTitle'", TextView.class);
    target.barLeftStatTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_stat_title, "field 'barLeftStatTitle'", TextView.class);
    target.statTitles = Utils.findRequiredViewAsType(source, R.id.stat_titles, "field 'statTitles'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VSBarStatView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes a second unbind throw instead of repeating.
    this.target = null;

    target.barTitle = null;
    target.barParent = null;
    target.barLeft = null;
    target.barLeftValue = null;
    target.barRight = null;
    target.barRightValue = null;
    target.barRightStatTitle = null;
    target.barLeftStatTitle = null;
    target.statTitles = null;
  }
}
