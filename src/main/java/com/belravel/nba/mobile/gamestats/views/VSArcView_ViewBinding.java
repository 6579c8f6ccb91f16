/*
 * Assigns a VSArcView's statName, label and arc fields from child views found by id under a source
 * view, and nulls them again in unbind. The single-argument constructor searches the target's own
 * hierarchy.
 */
package com.belravel.nba.mobile.gamestats.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravel.common.android.ui.Percent180ArcView;
import com.belravel.ru.bb.R;

public class VSArcView_ViewBinding implements Unbinder {
  private VSArcView target;

  public VSArcView_ViewBinding(VSArcView target) {
    this(target, target);
  }

  public VSArcView_ViewBinding(VSArcView target, View source) {
    this.target = target;

    target.statName = Utils.findRequiredViewAsType(source, R.id.vs_circle_stat_label, "field 'statName'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.vs_circle_label, "field 'label'", TextView.class);
    target.arc = Utils.findRequiredViewAsType(source, R.id.dual_percent_left_arc_view, "field 'arc'", Percent180ArcView.class);
  }

  @Override
  public void unbind() {
    VSArcView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means a second unbind finds null and throws rather than running
    // again.
    this.target = null;

    target.statName = null;
    target.label = null;
    target.arc = null;
  }
}
