/*
 * Abstract binding for the onboarding detail page: it holds the title, text and detail text views
 * plus the bound page, leaves setPage to its subclass, and inflates the layout together with its
 * binding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.nba.mobileapp.R;

public abstract class FragmentOnboardingDetailPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView detail;

  /**
   * Written only through setPage; null is allowed and clears all three texts on the next pass.
   */
  @Bindable
  protected OnboardingPage mPage;

  /**
   * The views arrive already found by the subclass, which reads them from its bindings array.
   */
  protected FragmentOnboardingDetailPageBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, TextView text, TextView detail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.text = text;
    this.detail = detail;
  }

  public abstract void setPage(@Nullable OnboardingPage page);

  @Nullable
  public OnboardingPage getPage() {
    return mPage;
  }

  @NonNull
  public static FragmentOnboardingDetailPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The trailing null means no binding component is supplied.
    return ViewDataBinding.<FragmentOnboardingDetailPageBinding>inflateInternal(inflater, R.layout.fragment_onboarding_detail_page, root, attachToRoot, null);
  }
}
