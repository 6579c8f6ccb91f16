/*
 * Shows one tab per Twitter feed listed in remotely loaded TwitterKitData, and each tab holds a
 * SocialTwitterFragment. The loading base class is given the base URL and social path resources
 * together with the TwitterKitData class. It hands the result to onDataAvailable, which builds the
 * pager and tabs and then hides the spinner. The activity owns a single TwitterAuthClient that its
 * fragments use for authorization. It also passes activity results down to the fragment so that
 * client can finish the login flow.
 */
package com.belravel.nba.mobile.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.belravel.common.android.loading.RxLoadingActivity;
import com.belravel.common.android.ui.tabs.SlidingTabLayout;
import com.belravel.nba.mobile.social.hub.TwitterKitData;
import com.belravel.ru.bb.R;

import java.util.concurrent.Callable;

import rx.Observable;

public class SocialHubActivity extends RxLoadingActivity<TwitterKitData> {

    private TwitterKitData mTwitterKitData;
    private TwitterAuthClient authClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authClient = new TwitterAuthClient();
        setContentView(R.layout.activity_social_hub);
        setTitle("SOCIAL HUB");
    }

    @Override
    protected void onDataAvailable(TwitterKitData data) {
        // Stored before the adapter is built, because the adapter reads the item list from this
        // field for its page count, its pages and its titles.
        mTwitterKitData = data;
        TwitterFragmentPagerAdapter pagerAdapter = new TwitterFragmentPagerAdapter(getSupportFragmentManager());

        ViewPager viewPager= findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);

        SlidingTabLayout slidingTabLayout = findViewById(R.id.sliding_tabs);
        slidingTabLayout.setCustomTabView(R.layout.leaders_tab_view, R.id.leaders_tab_text);
        slidingTabLayout.setViewPager(viewPager);

        postHideSpinner();
    }

    @Override
    protected Class<TwitterKitData> getClazz() {
        return TwitterKitData.class;
    }

    @Override
    protected Observable<String> getLoadingUrlObservable() {
        // fromCallable defers reading the resource string until the observable is subscribed.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getString(R.string.config_base_url);
            }
        });
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        // Read the same deferred way as the base URL; the loading base class receives the path
        // separately from the base.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getString(R.string.LOADING_PATH_SOCIAL);
            }
        });
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_twitter;
    }

    /**
     * Fragments reach this shared client through the activity, both to start authorization and to
     * pass it activity results.
     */
    public TwitterAuthClient getAuthClient() {
        return authClient;
    }

    public void setAuthClient(TwitterAuthClient twitterAuthClient) {
        this.authClient = twitterAuthClient;
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, SocialHubActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentManager fm = getSupportFragmentManager();
        if(fm != null) {
            // The fragment is looked up by the pager's view id. The result goes to the fragment
            // the manager finds in that container, and that fragment forwards it to the auth
            // client.
            Fragment fragment = fm.findFragmentById(R.id.view_pager);

            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Pages come straight from mTwitterKitData's item list, in list order, with each item's title
     * as its tab label. The adapter is only created after onDataAvailable has set that field.
     */
    private class TwitterFragmentPagerAdapter extends FragmentPagerAdapter {

        TwitterFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return SocialTwitterFragment.newInstance(mTwitterKitData.twitterKitItems.get(position));
        }

        @Override
        public int getCount() {
            return mTwitterKitData.twitterKitItems.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTwitterKitData.twitterKitItems.get(position).title;
        }
    }

}
