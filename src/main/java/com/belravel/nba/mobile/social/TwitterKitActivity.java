/*
 * Shows configured Twitter feeds in one list, with a dropdown to switch between feeds and a
 * title-bar button to compose a tweet. Feed data comes from an intent extra when one is given.
 * Otherwise it is loaded from the base URL plus the social path and parsed by loadWithNode, and
 * loadRequired tells the loading base class which case applies. After populateViews finds the
 * views, populate shows the default feed and fills the dropdown, and updateTwitterFeed rebuilds
 * the list adapter whenever a feed is chosen. A single TwitterAuthClient handles login after
 * authorization failures on tweet actions and receives every activity result.
 */
package com.belravel.nba.mobile.social;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthException;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.twitter.sdk.android.tweetui.CollectionTimeline;
import com.twitter.sdk.android.tweetui.SearchTimeline;
import com.twitter.sdk.android.tweetui.Timeline;
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter;
import com.twitter.sdk.android.tweetui.TwitterListTimeline;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.social.hub.TwitterKitData;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.ru.bb.R;

public class TwitterKitActivity extends LoadingActivity implements View.OnClickListener {

    /**
     * Intent extra key under which a caller can pass a Serializable TwitterKitData, so the data is
     * not loaded again.
     */
    public static final String TWITTER_KIT_DATA = "twitter kit data extra data";
    /**
     * Request code for the compose screen, matched in onActivityResult.
     */
    private static final int TWEET_COMPOSER_REQUEST_CODE = 100;

    private Spinner mAccountsSpinner;
    private ListView twitterView;
    private TwitterKitData twitterKitData;
    private View tweetButton;
    private TwitterAuthClient authClient;
    private View mSpinnerFrame;


    private AdapterView.OnItemSelectedListener mOnAccountSelected = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The dropdown position equals the index in twitterKitItems, because populate adds the
            // titles in list order.
            TwitterKitData.Item item = twitterKitData.twitterKitItems.get(position);
            updateTwitterFeed(item);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Builds a timeline for the item's type. SEARCH uses the query, COLLECTION uses the query
     * parsed as a long id, and LIST uses the slug and owner. When no timeline is built, an error
     * dialog is shown and the list keeps its previous adapter.
     */
    private void updateTwitterFeed(TwitterKitData.Item item) {
        Timeline timeline = null;
        switch (item.type) {
            case SEARCH:
                timeline = new SearchTimeline.Builder().query(item.getQuery()).build();
                break;
            case COLLECTION:
                timeline = new CollectionTimeline.Builder().id(Long.valueOf(item.getQuery())).build();
                break;
            case LIST:
                timeline = new TwitterListTimeline.Builder().slugWithOwnerScreenName(item.listSlug, item.owner).build();
                break;
        }

        if(timeline != null) {
            TweetTimelineListAdapter adapter = new TweetTimelineListAdapter.Builder(this)
                    .setTimeline(timeline)
                    .setViewStyle(R.style.tw__TweetLightWithActionsStyle)
                    .setOnActionCallback(actionCallback)
                    .build();
            twitterView.setAdapter(adapter);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Error");
            builder.setMessage("We are having problems loading content at this time. If you continue having issues please send app feedback via app settings");
            builder.create().show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created first, so onActivityResult and the action callback always have a client to use.
        authClient = new TwitterAuthClient();
        //Use the data passed in the intent, if any, so it doesn't have to be loaded again
        if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(TWITTER_KIT_DATA)) {
            twitterKitData = (TwitterKitData) getIntent().getExtras().getSerializable(TWITTER_KIT_DATA);
        }
        // Assigned before super.onCreate, so the value is already in place when the base class's
        // onCreate runs.
        groupQueryParamName = "group";
        super.onCreate(savedInstanceState);

        // The progress spinner is shown only when the data must still be loaded; populate hides it
        // again.
        if(twitterKitData == null) {
            showSpinner();
        }
    }


    @Override
    protected String getLoadingUrl() {
        // The load URL is the base URL and social path strings joined together, the same two
        // resources the social hub supplies separately.
        return getResources().getString(R.string.config_base_url) + getResources().getString(R.string.LOADING_PATH_SOCIAL);
    }

    @Override
    protected boolean loadRequired() {
        // True only when no data came with the intent, so data passed in is not fetched again.
        return twitterKitData == null;
    }

    @Override
    protected void loadWithNode(Node rootNode) {
        twitterKitData = new TwitterKitData(rootNode);
    }

    @Override
    protected void populate() {
        super.populate();
        // The default item's feed is shown only if that item exists and has a type; otherwise the
        // list starts empty.
        TwitterKitData.Item item = twitterKitData.getDefault();
        if(item != null && item.type != null) {
            updateTwitterFeed(item);
        }

        // The dropdown appears only when there are two or more feeds. With one feed or none, both
        // the dropdown and its frame are hidden.
        if(twitterKitData.twitterKitItems.size() > 1) {
            mSpinnerFrame.setVisibility(View.VISIBLE);
            ArrayAdapter<String> accountsAdapter = new ArrayAdapter<String>(this, R.layout.twitterkit_account_item);
            for(TwitterKitData.Item i : twitterKitData.twitterKitItems) {
                accountsAdapter.add(i.title);
            }
            mAccountsSpinner.setAdapter(accountsAdapter);
            // The selection is set to the default item's index; indexOf returns -1 when that item
            // is null or not in the list.
            mAccountsSpinner.setSelection(twitterKitData.twitterKitItems.indexOf(item));
            // The listener is attached after the adapter and selection are set, so no listener is
            // registered yet when the selection call is made.
            mAccountsSpinner.setOnItemSelectedListener(mOnAccountSelected);
        } else {
            mAccountsSpinner.setVisibility(View.GONE);
            mSpinnerFrame.setVisibility(View.GONE);
        }
        hideSpinner();
    }

    @Override
    protected void populateTitlebar() {
        titlebar.setCenterTitle("Twitter");
        // The returned view is kept so that onClick can recognise clicks on this button.
        tweetButton = titlebar.setRightIconButton(R.drawable.icon_compose,this, Config.RESOURCE_VERSION);
        tweetButton.findViewById(R.id.view_button_titlebar_icon)
                .setContentDescription(getString(R.string.acc_titlebar_button_compose_tweet));
    }

    @Override
    public void onClick(View view) {
        if(view.equals(tweetButton)){
            // The compose screen is prefilled with the configured composeText.
            TweetComposer.Builder builder = new TweetComposer.Builder(this)
                    .text(twitterKitData.composeText);
            startActivityForResult(builder.createIntent(), TWEET_COMPOSER_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a completed compose counts: it logs the tweet-submit event and reports a TWEET
        // loyalty action. Every result, including this one, is then also given to the auth client
        // so a pending login can finish.
        if(requestCode == TWEET_COMPOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), getResources().getString(R.string.analytics_event_minor_tweet_submit));
            LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.TWEET));
        }
        authClient.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void populateViews() {
        // populate uses the list, dropdown and frame found here, so these lookups must run before
        // it.
        setContentView(R.layout.activity_twitterkit);
        twitterView = findViewById(R.id.twitter_kit_list_view);
        mAccountsSpinner = findViewById(R.id.accounts_spinner);
           mSpinnerFrame = findViewById(R.id.spinner_frame);
    }

    final com.twitter.sdk.android.core.Callback<Tweet> actionCallback = new com.twitter.sdk.android.core.Callback<Tweet>() {
        @Override
        public void success(Result<Tweet> result) {
        }

        @Override
        public void failure(TwitterException e) {
            // Only authorization failures start the login flow. Both login outcome callbacks are
            // empty, so the feed is not refreshed after signing in.
            if (e instanceof TwitterAuthException) {
                authClient.authorize(TwitterKitActivity.this, new com.twitter.sdk.android.core.Callback<TwitterSession>() {
                    @Override
                    public void success(Result<TwitterSession> result) {

                    }

                    @Override
                    public void failure(TwitterException exception) {

                    }
                });
            }
        }
    };

    /**
     * Both this method and shouldRefreshOnResume return false, so the feed is not reloaded
     * automatically or on resume. After the first populate, the feed changes only when a new one
     * is picked in the dropdown.
     */
    @Override
    public boolean shouldAutoupdate(){
        return false;
    }

    @Override
    protected boolean shouldRefreshOnResume() {
        return false;
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_twitter;
    }
}
