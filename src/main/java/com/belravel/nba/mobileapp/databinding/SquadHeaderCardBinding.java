/*
 * Abstract base for the squad header card binding. It holds the four views that the subclass
 * constructor has already looked up, plus a bindable team value. setTeam is left to the subclass,
 * which tracks dirty state and refreshes the views.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobile.data.TeamData;

public abstract class SquadHeaderCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView fixtureButton;

  @NonNull
  public final TextView notificationButton;

  @NonNull
  public final TextView playersButton;

  @NonNull
  public final ImageView squadLogo;

  /**
   * Written only through setTeam in the subclass, which reads it back when bindings execute.
   */
  @Bindable
  protected TeamData mTeam;

  /**
   * The views arrive already resolved from the subclass's binding array, so this class does no
   * view lookup itself.
   */
  protected SquadHeaderCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fixtureButton, TextView notificationButton, TextView playersButton, ImageView squadLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fixtureButton = fixtureButton;
    this.notificationButton = notificationButton;
    this.playersButton = playersButton;
    this.squadLogo = squadLogo;
  }

  /**
   * The implementation stores the team, marks it dirty and requests a rebind rather than updating
   * views at once.
   */
  public abstract void setTeam(@Nullable TeamData team);
}
