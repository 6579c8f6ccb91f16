/*
 * Abstract binding for the onboarding HTML page: it holds one WebView and the bound page, leaves
 * setPage to its subclass, and inflates the layout together with its binding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.nba.mobileapp.R;

public abstract class FragmentOnboardingHtmlPageBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * Stored by setPage and returned by getPage; may be null.
   */
  @Bindable
  protected OnboardingPage mPage;

  /**
   * The WebView is passed in already found by the subclass.
   */
  protected FragmentOnboardingHtmlPageBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  public abstract void setPage(@Nullable OnboardingPage page);

  @Nullable
  public OnboardingPage getPage() {
    return mPage;
  }

  @NonNull
  public static FragmentOnboardingHtmlPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // No binding component is supplied, as the last argument is null.
    return ViewDataBinding.<FragmentOnboardingHtmlPageBinding>inflateInternal(inflater, R.layout.fragment_onboarding_html_page, root, attachToRoot, null);
  }
}
