/*
 * Abstract binding for the leaders player row: it holds the bound LeaderPlayer, leaves setPlayer
 * to its subclass, and attaches to an already inflated view through bind.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobile.leaders.LeaderPlayer;
import com.belravel.nba.mobileapp.R;

/** Binding of leaders_player_view (variable player), written as the data-binding compiler would. */
public abstract class LeadersPlayerViewBinding extends ViewDataBinding {
  /**
   * Written by setPlayer in the subclass; may be null.
   */
  @Bindable
  protected LeaderPlayer mPlayer;

  protected LeadersPlayerViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPlayer(@Nullable LeaderPlayer player);

  @NonNull
  public static LeadersPlayerViewBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component and passes the leaders_player_view layout id along
    // with the view.
    return (LeadersPlayerViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.leaders_player_view);
  }
}
