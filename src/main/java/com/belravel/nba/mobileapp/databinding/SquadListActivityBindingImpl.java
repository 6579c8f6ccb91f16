/*
 * Binding for a layout with no variables and no bound views, so every ViewDataBinding hook is a
 * no-op or returns false and construction only marks the root as bound.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SquadListActivityBindingImpl extends ViewDataBinding {
  public SquadListActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
    // A local field count of 0 means no observable objects are tracked, which is why onFieldChange
    // has nothing to react to and executeBindings has nothing to write.
    super(bindingComponent, root, 0);
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
