/*
 * Abstract binding for the onboarding page: it holds an image view, title and text views plus the
 * bound page, leaves setPage to its subclass, and inflates the layout together with its binding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.nba.mobileapp.R;

public abstract class FragmentOnboardingPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView text;

  /**
   * Written only through setPage; null is allowed and clears the title and text on the next pass.
   */
  @Bindable
  protected OnboardingPage mPage;

  /**
   * The three views arrive already found by the subclass from its bindings array.
   */
  protected FragmentOnboardingPageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, TextView title, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
    this.text = text;
  }

  public abstract void setPage(@Nullable OnboardingPage page);

  @Nullable
  public OnboardingPage getPage() {
    return mPage;
  }

  @NonNull
  public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The trailing null means no binding component is supplied.
    return ViewDataBinding.<FragmentOnboardingPageBinding>inflateInternal(inflater, R.layout.fragment_onboarding_page, root, attachToRoot, null);
  }
}
