/*
 * Each fragment carries its page as a Serializable argument. onCreateView picks one of three
 * layouts, checking HtmlUrl first, and binds the page to the layout's page variable.
 */
package com.belravel.nba.mobile.onboarding.modern;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.nba.mobileapp.BR;
import com.belravel.nba.mobileapp.databinding.FragmentOnboardingDetailPageBinding;
import com.belravel.nba.mobileapp.databinding.FragmentOnboardingHtmlPageBinding;
import com.belravel.nba.mobileapp.databinding.FragmentOnboardingPageBinding;
import com.squareup.picasso.Picasso;

/**
 * One onboarding page: a web page when it has an HtmlUrl, a detail page when it has a Detail,
 * else image, title and text.
 */
public class OnboardingPageFragment extends Fragment
{
    private static final String ARG_PAGE = "onboarding page";

    public static OnboardingPageFragment newInstance(OnboardingPage page)
    {
        OnboardingPageFragment fragment = new OnboardingPageFragment();
        Bundle args = new Bundle();
        // Arguments, unlike constructor fields, are restored when the system recreates the
        // fragment.
        args.putSerializable(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        OnboardingPage page = (OnboardingPage) getArguments().getSerializable(ARG_PAGE);
        ViewDataBinding binding;
        // The order matters: a page with both an HtmlUrl and a Detail gets the web layout.
        if (!TextUtils.isEmpty(page.htmlUrl))
        {
            FragmentOnboardingHtmlPageBinding html = FragmentOnboardingHtmlPageBinding.inflate(inflater, container, false);
            // Setting a plain WebViewClient makes links load inside this WebView instead of being
            // handed to another app.
            html.webView.setWebViewClient(new WebViewClient());
            html.webView.loadUrl(page.htmlUrl);
            binding = html;
        } else if (!TextUtils.isEmpty(page.detail))
        {
            binding = FragmentOnboardingDetailPageBinding.inflate(inflater, container, false);
        } else
        {
            FragmentOnboardingPageBinding plain = FragmentOnboardingPageBinding.inflate(inflater, container, false);
            // Picasso loads only when there is an image URL; with an empty one, the image view
            // stays as it was inflated.
            if (!TextUtils.isEmpty(page.imageUrl))
                Picasso.get().load(page.imageUrl).into(plain.image);
            binding = plain;
        }
        // executePendingBindings applies the page now rather than on the next frame, so the
        // returned view is already filled.
        binding.setVariable(BR.page, page);
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
