/*
 * The config from getConfig supplies the page list once and receives every markSeen call;
 * subclasses replace the config and hook onPageButton. The page list is saved in the instance
 * state, so a recreated screen keeps the same pages instead of asking the config again. The pager,
 * the next button and skip all read that one list.
 */
package com.belravel.nba.mobile.onboarding.modern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.onboarding.BaseOnboardingConfig;
import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.common.android.onboarding.modern.ModernOnboardingManager;
import com.belravel.nba.mobileapp.databinding.ActivityOnboardingBinding;
import com.belravel.ru.bb.R;

import java.util.ArrayList;

/**
 * Pages through the onboarding pages not seen yet; each page counts as seen once shown. Skip
 * marks them all seen. The legacy OnboardingActivity is this screen with page actions.
 */
public class ModernOnboardingActivity extends AppCompatActivity implements View.OnClickListener
{
    private static final String STATE_PAGES = "onboarding pages";

    protected ActivityOnboardingBinding binding;
    /**
     * Fixed after onCreate; the adapter's count and every position lookup read it.
     */
    protected ArrayList<OnboardingPage> pages;

    public static Intent createIntent(Context context)
    {
        return new Intent(context, ModernOnboardingActivity.class);
    }

    protected BaseOnboardingConfig getConfig()
    {
        return ModernOnboardingManager.getInstance();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A restored screen reuses its saved list. A new one copies the config's pages into an
        // ArrayList, which can be stored in the bundle as Serializable.
        pages = savedInstanceState != null ? (ArrayList<OnboardingPage>) savedInstanceState.getSerializable(STATE_PAGES)
                : new ArrayList<OnboardingPage>(getConfig().getPagesToShow());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page. The state adapter
        // rebuilds fragments from pages, and each fragment carries its page in its arguments.
        binding.pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        {
            @Override
            public Fragment getItem(int position)
            {
                return OnboardingPageFragment.newInstance(pages.get(position));
            }

            @Override
            public int getCount()
            {
                return pages.size();
            }
        });
        // onPageSelected fires on page changes, not for the page shown first, so the first page is
        // handled by the explicit showing call below.
        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                showing(position);
            }
        });
        binding.nextButton.setOnClickListener(this);
        binding.skipButton.setOnClickListener(this);
        // With nothing to show, the screen ends at once with RESULT_OK. Otherwise the current item
        // (0 on a new screen) is shown and marked seen.
        if (pages.isEmpty())
            done();
        else
            showing(binding.pager.getCurrentItem());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_PAGES, pages);
    }

    private void showing(int position)
    {
        OnboardingPage page = pages.get(position);
        getConfig().markSeen(page);
        // The page's own text wins. Otherwise the last page says DONE and the others say NEXT;
        // with three pages, position 2 shows DONE.
        binding.nextButton.setText(!TextUtils.isEmpty(page.buttonText) ? page.buttonText : position == pages.size() - 1 ? "DONE" : "NEXT");
    }

    @Override
    public void onClick(View v)
    {
        if (v == binding.skipButton)
        {
            // Every page, including those never shown, is marked seen before the screen finishes.
            for (OnboardingPage page : pages)
                getConfig().markSeen(page);
            done();
        } else
        {
            onPageButton(pages.get(binding.pager.getCurrentItem()));
        }
    }

    /** The page's button: the next page, or the end after the last. */
    protected void onPageButton(OnboardingPage page)
    {
        // With three pages, on position 1 next is 2 and the pager moves; on position 2 next is 3
        // and the screen finishes.
        int next = binding.pager.getCurrentItem() + 1;
        if (next < pages.size())
            binding.pager.setCurrentItem(next);
        else
            done();
    }

    private void done()
    {
        setResult(RESULT_OK);
        finish();
    }
}
