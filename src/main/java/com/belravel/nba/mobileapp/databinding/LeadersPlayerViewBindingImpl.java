/*
 * Binds one LeaderPlayer to a row of five text views inside a LinearLayout. setPlayer stores the
 * player, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings
 * clears the flags and then rewrites every view whichever bit was set, so each pass fully reflects
 * the current player. A null player gives null texts, both stats hidden and a transparent
 * background.
 */
package com.belravel.nba.mobileapp.databinding;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belravel.nba.mobile.leaders.LeaderPlayer;
import com.belravel.nba.mobileapp.BR;
import com.belravel.nba.mobileapp.R;

/**
 * leaders_player_view: number, name, position, then bigStat (shown when showStat) and littleStat
 * (shown when hasSmallStat); a selected player's row is highlighted.
 */
public class LeadersPlayerViewBindingImpl extends LeadersPlayerViewBinding {
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final TextView mboundView4;
  @NonNull
  private final TextView mboundView5;
  /**
   * All bits set until the constructor's invalidateAll replaces them with 0x2; any nonzero value
   * counts as pending.
   */
  private long mDirtyFlags = -1;

  public LeadersPlayerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots, the root plus five text views; with no id map, the views are found through their
    // tags in the layout rather than by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
  }

  private LeadersPlayerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    // Marks dirty and requests a rebind, so the row is written once even before a player is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Ids other than player are refused with false and change nothing.
    if (BR.player == variableId) {
      setPlayer((LeaderPlayer) variable);
      return true;
    }
    return false;
  }

  public void setPlayer(@Nullable LeaderPlayer Player) {
    this.mPlayer = Player;
    synchronized (this) {
      // OR keeps a pending 0x2 from invalidateAll.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.player);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared before mPlayer is read, so a setPlayer landing after this point marks the binding
      // dirty again and gets its own pass.
      mDirtyFlags = 0;
    }
    LeaderPlayer player = mPlayer;
    boolean selected = player != null && player.isSelected;
    // Unselected rows get an explicit transparent color, so a row bound earlier to a selected
    // player loses the highlight.
    mboundView0.setBackgroundColor(selected ? getColorFromResource(mboundView0, R.color.lead_row_selected) : Color.TRANSPARENT);
    mboundView1.setText(player == null ? null : player.number);
    mboundView2.setText(player == null ? null : player.name);
    mboundView3.setText(player == null ? null : player.position);
    mboundView4.setText(player == null ? null : player.bigStat);
    // bigStat text is set even when hidden; showStat alone decides visibility, and GONE means the
    // view takes no space, e.g. showStat false leaves only number, name and position.
    mboundView4.setVisibility(player != null && player.showStat ? View.VISIBLE : View.GONE);
    mboundView5.setText(player == null ? null : player.littleStat);
    // littleStat follows hasSmallStat the same way, independently of showStat, so either stat can
    // show without the other.
    mboundView5.setVisibility(player != null && player.hasSmallStat ? View.VISIBLE : View.GONE);
  }
}
