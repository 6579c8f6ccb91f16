/*
 * Binds FacepaintAgeGateActivity's view fields and click handlers from a root view, and unbind
 * undoes it. The constructor looks each view up by id and casts it to the expected widget, failing
 * when one is missing. It sends opt-in and submit button clicks to optInClick and submitClick
 * through debouncing listeners. unbind may run once: it clears the target's fields and both
 * listeners.
 */
package com.belravel.nba.mobile.facepaint;

import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravel.ru.bb.R;
import com.facebook.login.widget.LoginButton;

public class FacepaintAgeGateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private FacepaintAgeGateActivity target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View optInButtonView;

  private View submitButtonView;

  public FacepaintAgeGateActivity_ViewBinding(final FacepaintAgeGateActivity target, View source) {
    this.target = target;

    View view;
    target.email = Utils.findRequiredViewAsType(source, R.id.abi_agegate_email, "field 'email'", EditText.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.abi_agegate_dob, "field 'dob'", DatePicker.class);
    target.instructions = Utils.findRequiredViewAsType(source, R.id.abi_agegate_instructions_txt, "field 'instructions'", TextView.class);
    // One lookup serves both the optInBtn field and the click handler.
    view = Utils.findRequiredView(source, R.id.age_gate_optin_btn, "field 'optInBtn' and method 'optInClick'");
    target.optInBtn = Utils.castView(view, R.id.age_gate_optin_btn, "field 'optInBtn'", ImageButton.class);
    optInButtonView = view;
    // The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optInClick();
      }
    });
    target.rejectionBanner = Utils.findRequiredViewAsType(source, R.id.age_gate_warning_txt, "field 'rejectionBanner'", TextView.class);
    target.optInDescription = Utils.findRequiredViewAsType(source, R.id.age_gate_optin_description_txt, "field 'optInDescription'", TextView.class);
    target.optInLayout = Utils.findRequiredViewAsType(source, R.id.age_gate_optin_layout, "field 'optInLayout'", RelativeLayout.class);
    target.or = Utils.findRequiredViewAsType(source, R.id.age_gate_or_txt, "field 'or'", TextView.class);
    target.fbLogin = Utils.findRequiredViewAsType(source, R.id.age_gate_facebook_login_btn, "field 'fbLogin'", LoginButton.class);
    // The submit button gets no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.age_gate_submit_btn, "method 'submitClick'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FacepaintAgeGateActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.dob = null;
    target.instructions = null;
    target.optInBtn = null;
    target.rejectionBanner = null;
    target.optInDescription = null;
    target.optInLayout = null;
    target.or = null;
    target.fbLogin = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    optInButtonView.setOnClickListener(null);
    optInButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
