/*
 * Wires the six views of a VSCircleView, including its PercentArcView, from a source view into the
 * target's fields by id and type, and nulls them on unbind.
 */
package com.belravel.nba.mobile.gamestats.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravel.common.android.ui.PercentArcView;
import com.belravel.ru.bb.R;

public class VSCircleView_ViewBinding implements Unbinder {
  private VSCircleView target;

  public VSCircleView_ViewBinding(VSCircleView target) {
    this(target, target);
  }

  public VSCircleView_ViewBinding(VSCircleView target, View source) {
    this.target = target;

    // Every lookup is required, so a layout lacking one of these ids, or holding a different view
    // type there, fails with an IllegalStateException at bind time.
    target.statName = Utils.findRequiredViewAsType(source, R.id.vs_circle_stat_label, "field 'statName'", TextView.class);
    target.leftValue = Utils.findRequiredViewAsType(source, R.id.vs_circle_left_value, "field 'leftValue'", TextView.class);
    target.leftTeam = Utils.findRequiredViewAsType(source, R.id.vs_circle_left_team, "field 'leftTeam'", TextView.class);
    target.rightValue = Utils.findRequiredViewAsType(source, R.id.vs_circle_right_value, "field 'rightValue'", TextView.class);
    target.rightTeam = Utils.findRequiredViewAsType(source, R.id.vs_circle_right_team, "field 'rightTeam'", TextView.class);
    target.arc = Utils.findRequiredViewAsType(source, R.id.vs_circle_pct_arc_view, "field 'arc'", PercentArcView.class);
  }

  @Override
  public void unbind() {
    VSCircleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first turns a repeated unbind into an immediate exception.
    this.target = null;

    target.statName = null;
    target.leftValue = null;
    target.leftTeam = null;
    target.rightValue = null;
    target.rightTeam = null;
    target.arc = null;
  }
}
