/*
 * Connects a ShotTrackerFragment to the views of its inflated layout and removes those links
 * later. The constructor finds each view by id, checks its type, stores it in the fragment's
 * fields, and gives the clickable ones listeners that call back into the fragment. The away and
 * home team buttons each call their own handler. The five period buttons (1st to 4th and OT) all
 * call toggleButtonClicked with the clicked view. unbind clears the fragment's fields and the
 * listeners, and may be called only once per binding.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravel.common.android.ui.AbsoluteIconView;
import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.nba.mobile.gamestats.shottracker.ShotTrackerTable;
import com.belravel.ru.bb.R;

public class ShotTrackerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, so a second unbind call finds null and
   * throws.
   */
  private ShotTrackerFragment target;

  /**
   * The clickable views are kept here as well as in the fragment's fields, so unbind can still
   * reach them to detach listeners after it has nulled the fragment's fields.
   */
  private View awayButtonView;

  private View homeButtonView;

  private View button1stView;

  private View button2ndView;

  private View button3rdView;

  private View button4thView;

  private View buttonOTView;

  /**
   * source is the root of the fragment's layout. Each findRequiredView call fails with the quoted
   * description if its id is missing, so a layout without any one of these views cannot be bound.
   */
  public ShotTrackerFragment_ViewBinding(final ShotTrackerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.st_button_team_away, "field 'buttonAway' and method 'onClickAwayTeam'");
    // castView fails if the view found under this id is not a FontButton, and the description
    // names the field in that error.
    target.buttonAway = Utils.castView(view, R.id.st_button_team_away, "field 'buttonAway'", FontButton.class);
    awayButtonView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAwayTeam();
      }
    });
    view = Utils.findRequiredView(source, R.id.st_button_team_home, "field 'buttonHome' and method 'onClickHomeTeam'");
    target.buttonHome = Utils.castView(view, R.id.st_button_team_home, "field 'buttonHome'", FontButton.class);
    homeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHomeTeam();
      }
    });
    view = Utils.findRequiredView(source, R.id.st_button_1st, "field 'button1st' and method 'toggleButtonClicked'");
    target.button1st = Utils.castView(view, R.id.st_button_1st, "field 'button1st'", FontButton.class);
    button1stView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because all five period buttons share this one handler,
        // which needs the view to tell which button was pressed.
        target.toggleButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.st_button_2nd, "field 'button2nd' and method 'toggleButtonClicked'");
    target.button2nd = Utils.castView(view, R.id.st_button_2nd, "field 'button2nd'", FontButton.class);
    button2ndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.st_button_3rd, "field 'button3rd' and method 'toggleButtonClicked'");
    target.button3rd = Utils.castView(view, R.id.st_button_3rd, "field 'button3rd'", FontButton.class);
    button3rdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.st_button_4th, "field 'button4th' and method 'toggleButtonClicked'");
    target.button4th = Utils.castView(view, R.id.st_button_4th, "field 'button4th'", FontButton.class);
    button4thView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.st_button_ot, "field 'buttonOT' and method 'toggleButtonClicked'");
    target.buttonOT = Utils.castView(view, R.id.st_button_ot, "field 'buttonOT'", FontButton.class);
    buttonOTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleButtonClicked(p0);
      }
    });
    // These views have no click handler, so each is found and type-checked in a single call.
    target.shotCourtImage = Utils.findRequiredViewAsType(source, R.id.st_shot_court_image, "field 'shotCourtImage'", ImageView.class);
    target.shotCourt = Utils.findRequiredViewAsType(source, R.id.st_shot_court, "field 'shotCourt'", AbsoluteIconView.class);
    target.table = Utils.findRequiredViewAsType(source, R.id.st_stat_table, "field 'table'", ShotTrackerTable.class);
    target.flowPreviewText = Utils.findRequiredViewAsType(source, R.id.flow_preview_text, "field 'flowPreviewText'", TextView.class);
  }

  @Override
  public void unbind() {
    ShotTrackerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as cleared before any other work, so the state check above catches
    // every later call.
    this.target = null;

    target.buttonAway = null;
    target.buttonHome = null;
    target.button1st = null;
    target.button2nd = null;
    target.button3rd = null;
    target.button4th = null;
    target.buttonOT = null;
    target.shotCourtImage = null;
    target.shotCourt = null;
    target.table = null;
    target.flowPreviewText = null;

    // Removing the listeners stops the views from holding anonymous listeners that still refer to
    // the fragment.
    awayButtonView.setOnClickListener(null);
    awayButtonView = null;
    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
    button1stView.setOnClickListener(null);
    button1stView = null;
    button2ndView.setOnClickListener(null);
    button2ndView = null;
    button3rdView.setOnClickListener(null);
    button3rdView = null;
    button4thView.setOnClickListener(null);
    button4thView = null;
    buttonOTView.setOnClickListener(null);
    buttonOTView = null;
  }
}
