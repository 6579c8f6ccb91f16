/*
 * Binds a TeamData to the squad header card. setTeam stores the team and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2; both then request a rebind. executeBindings later takes and clears
 * the flags under the same object lock. If either bit was set, it writes the team's fullName into
 * the untagged text view. The logo and the three button views are only handed to the base class
 * and receive no bound values here.
 */
package com.belravel.nba.mobileapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belravel.nba.mobile.data.TeamData;
import com.belravel.nba.mobileapp.BR;
import com.belravel.nba.mobileapp.R;

public class SquadHeaderCardBindingImpl extends SquadHeaderCardBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Views found by id rather than by binding tag; each number is the view's slot in the array
    // mapBindings returns, which leaves slots 0 and 1 for the tagged root and text view.
    sViewsWithIds.put(R.id.squad_logo, 2);
    sViewsWithIds.put(R.id.players_button, 3);
    sViewsWithIds.put(R.id.fixture_button, 4);
    sViewsWithIds.put(R.id.notification_button, 5);
  }
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;

  /**
   * Starts with every bit set, so hasPendingBindings is true even before the constructor's
   * invalidateAll narrows the flags to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public SquadHeaderCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots hold the tagged root (0), the tagged text view (1) and the four id-mapped views (2
    // to 5).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private SquadHeaderCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes fixture, notification, players, then logo, so slots 4, 5, 3, 2
    // are passed in that order.
    super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3],
        (ImageView) bindings[2]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Schedules the first bind, so the text reflects the initial null team and shows nothing.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.team == variableId) {
      setTeam((TeamData) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setTeam(@Nullable TeamData team) {
    this.mTeam = team;
    synchronized(this) {
      // OR keeps a pending 0x2 from invalidateAll, so a full refresh is not lost when a team is
      // set before the rebind runs.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.team);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TeamData team = mTeam;
    // Mask 0x3 covers both the team bit and the full-invalidate bit. For example, after setTeam
    // alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the text is rewritten; a null team
    // sets null text.
    if ((dirtyFlags & 0x3L) != 0) {
      mboundView1.setText(team != null ? team.fullName : null);
    }
  }
}
