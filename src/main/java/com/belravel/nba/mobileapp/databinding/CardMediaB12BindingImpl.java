/*
 * Card binding for its layout; item binding and carousel rows all come from CardBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class CardMediaB12BindingImpl extends CardBinding {
  public CardMediaB12BindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
