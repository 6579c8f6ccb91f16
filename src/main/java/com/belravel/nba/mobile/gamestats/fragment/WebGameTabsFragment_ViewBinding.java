/*
 * Binds the target's webView to the web_activity_web view when constructed, failing if that view
 * is missing or of another type, and clears the field on unbind.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravel.ru.bb.R;

public class WebGameTabsFragment_ViewBinding implements Unbinder {
  private WebGameTabsFragment target;

  @UiThread
  public WebGameTabsFragment_ViewBinding(WebGameTabsFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_activity_web, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebGameTabsFragment target = this.target;
    // A second unbind throws, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
