/*
 * Binds the four view fields of a SingleBarStatView by id under a source view, with the bar's
 * parent cast to RelativeLayout, and clears them on unbind.
 */
package com.belravel.nba.mobile.gamestats.views;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravel.ru.bb.R;

public class SingleBarStatView_ViewBinding implements Unbinder {
  private SingleBarStatView target;

  public SingleBarStatView_ViewBinding(SingleBarStatView target) {
    this(target, target);
  }

  public SingleBarStatView_ViewBinding(SingleBarStatView target, View source) {
    this.target = target;

    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.bar = Utils.findRequiredView(source, R.id.bar, "field 'bar'");
    // Binding fails if bar_parent in the layout is not a RelativeLayout, which matches the field
    // type in the view.
    target.barParent = Utils.findRequiredViewAsType(source, R.id.bar_parent, "field 'barParent'", RelativeLayout.class);
    target.barValue = Utils.findRequiredViewAsType(source, R.id.bar_value, "field 'barValue'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleBarStatView target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTitle = null;
    target.bar = null;
    target.barParent = null;
    target.barValue = null;
  }
}
