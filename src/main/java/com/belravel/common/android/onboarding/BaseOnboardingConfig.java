package com.belravel.common.android.onboarding;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.common.android.loading.FeedRequest;
import com.belravel.common.android.onboarding.interfaces.OnboardingConfig;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The part both onboardings share: the pages of the onboarding document (Onboarding/Pages/Page),
 * fetched once in the background, and the ids of the pages already seen, kept on the device. A
 * page once seen is not shown again.
 */
public abstract class BaseOnboardingConfig implements OnboardingConfig
{
    private final SharedPreferences prefs;
    private final String seenKey;
    private volatile List<OnboardingPage> pages = new ArrayList<OnboardingPage>();

    protected BaseOnboardingConfig(Context context, String seenKey)
    {
        prefs = context.getSharedPreferences("Onboarding Preferences File", Context.MODE_PRIVATE);
        this.seenKey = "Seen pages " + seenKey;
    }

    protected void load(final String url)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    Node root = FeedRequest.fetchNode(url, null, false);
                    List<OnboardingPage> loaded = new ArrayList<OnboardingPage>();
                    Node list = root.getChildWithName("Pages");
                    for (Node page : (list != null ? list : root).getChildrenWithName("Page"))
                        loaded.add(new OnboardingPage(page));
                    pages = loaded;
                } catch (Exception e)
                {
                    DLog.e("Onboarding document not loaded: " + url, e);
                }
            }
        }, "onboarding").start();
    }

    /** Whether a page not seen yet should show; the legacy onboarding leaves out settings already on. */
    protected boolean shouldShow(OnboardingPage page)
    {
        return true;
    }

    public List<OnboardingPage> getPagesToShow()
    {
        Set<String> seen = prefs.getStringSet(seenKey, new HashSet<String>());
        List<OnboardingPage> show = new ArrayList<OnboardingPage>();
        for (OnboardingPage page : pages)
        {
            if (!seen.contains(page.id) && shouldShow(page))
                show.add(page);
        }
        return show;
    }

    @Override
    public boolean hasOnBoardingPagesToShow()
    {
        return !getPagesToShow().isEmpty();
    }

    public void markSeen(OnboardingPage page)
    {
        Set<String> seen = new HashSet<String>(prefs.getStringSet(seenKey, new HashSet<String>()));
        if (seen.add(page.id))
            prefs.edit().putStringSet(seenKey, seen).apply();
    }
}
