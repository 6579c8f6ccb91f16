/*
 * Binds the seven view fields of a DualPercentArcView by id under a source view, casting each one
 * to TextView or PercentArcView, and nulls them on unbind. An absent id or a view of another type
 * makes binding fail at once rather than at first use.
 */
package com.belravel.nba.mobile.gamestats.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravel.common.android.ui.PercentArcView;
import com.belravel.ru.bb.R;

public class DualPercentArcView_ViewBinding implements Unbinder {
  private DualPercentArcView target;

  /**
   * The view is both the target and the search root, since its layout is inflated into itself.
   */
  public DualPercentArcView_ViewBinding(DualPercentArcView target) {
    this(target, target);
  }

  public DualPercentArcView_ViewBinding(DualPercentArcView target, View source) {
    this.target = target;

    target.leftArcLabel = Utils.findRequiredViewAsType(source, R.id.dual_percent_left_arc_label, "field 'leftArcLabel'", TextView.class);
    target.rightArcLabel = Utils.findRequiredViewAsType(source, R.id.dual_percent_right_arc_label, "field 'rightArcLabel'", TextView.class);
    target.leftDescription = Utils.findRequiredViewAsType(source, R.id.dual_percent_left_description, "field 'leftDescription'", TextView.class);
    target.rightDescription = Utils.findRequiredViewAsType(source, R.id.dual_percent_right_description, "field 'rightDescription'", TextView.class);
    target.statName = Utils.findRequiredViewAsType(source, R.id.dual_percent_arc_stat_label, "field 'statName'", TextView.class);
    // The arcs are cast to PercentArcView, so init can set their stroke width right after binding.
    target.leftArc = Utils.findRequiredViewAsType(source, R.id.dual_percent_left_arc_view, "field 'leftArc'", PercentArcView.class);
    target.rightArc = Utils.findRequiredViewAsType(source, R.id.dual_percent_right_arc_view, "field 'rightArc'", PercentArcView.class);
  }

  @Override
  public void unbind() {
    DualPercentArcView target = this.target;
    // Clearing target first makes unbind one-shot; a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftArcLabel = null;
    target.rightArcLabel = null;
    target.leftDescription = null;
    target.rightDescription = null;
    target.statName = null;
    target.leftArc = null;
    target.rightArc = null;
  }
}
