/*
 * Displays one configured Twitter feed as a list of tweets. The feed item arrives through the
 * fragment arguments and is read back in onCreate. onCreateView then turns it into a search,
 * collection or list timeline that feeds a TweetTimelineListAdapter. When a tweet action fails
 * with an authorization error, a login starts through the auth client owned by the hosting
 * SocialHubActivity. Activity results go to that same client, so the fragment must be hosted by
 * that activity.
 */
package com.belravel.nba.mobile.social;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthException;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.CollectionTimeline;
import com.twitter.sdk.android.tweetui.SearchTimeline;
import com.twitter.sdk.android.tweetui.Timeline;
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter;
import com.twitter.sdk.android.tweetui.TwitterListTimeline;
import com.belravel.nba.mobile.social.hub.TwitterKitData;
import com.belravel.ru.bb.R;

public class SocialTwitterFragment extends Fragment {

    private static final String TWITTER_KIT_DATA = "twitter_kit_data";
    private TwitterKitData.Item mTwitterKitDataItem;

    /**
     * The item is stored in the arguments bundle rather than a field, so the system can restore it
     * when it recreates the fragment. The item must therefore be Serializable.
     */
    public static SocialTwitterFragment newInstance(TwitterKitData.Item item){
        SocialTwitterFragment socialFragment = new SocialTwitterFragment();
        Bundle args = new Bundle();
        args.putSerializable(TWITTER_KIT_DATA, item);
        socialFragment.setArguments(args);
        return socialFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the item that newInstance put into the arguments; creating the fragment
        // without newInstance leaves no arguments to read.
        mTwitterKitDataItem = (TwitterKitData.Item) getArguments().getSerializable(TWITTER_KIT_DATA);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_social_twitter, container, false);
        ListView listView = rootView.findViewById(R.id.twitter_kit_list_view);

        TwitterKitData.Item item = mTwitterKitDataItem;

        Timeline timeline = null;
        // SEARCH uses the query text, and COLLECTION parses the query as a numeric collection id;
        // a non-numeric query throws NumberFormatException. LIST uses the slug and the owner's
        // screen name, and any other type leaves the timeline null.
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

        // With no timeline, an error dialog is shown and the list stays without an adapter.
        if(timeline != null) {
            listView.setAdapter(new TweetTimelineListAdapter.Builder(getActivity())
                    .setTimeline(timeline)
                    .setViewStyle(R.style.tw__TweetLightWithActionsStyle)
                    .setOnActionCallback(mCallback)
                    .build());
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Error");
            builder.setMessage("We are having problems loading content at this time. If you continue having issues please send app feedback via app settings");
            builder.create().show();
        }
        return rootView;
    }

    /**
     * Receives the outcome of actions taken on tweets in the list; a success is only written to
     * the debug log.
     */
    private final Callback<Tweet> mCallback = new Callback<Tweet>() {
        @Override
        public void success(Result<Tweet> result) {
            Log.d("TWITTERFAIL", "success() called with: result ");
        }

        @Override
        public void failure(TwitterException e) {
            // Only authorization failures are handled, and they open the login flow through the
            // host activity's client. Both login outcome callbacks are empty, so nothing is
            // refreshed after signing in.
            if (e instanceof TwitterAuthException) {
                ((SocialHubActivity) getActivity()).getAuthClient().authorize(getActivity(), new Callback<TwitterSession>() {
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
     * The login flow returns through activity results. The hub activity passes them here, and this
     * method hands them to the shared auth client.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((SocialHubActivity) getActivity()).getAuthClient().onActivityResult(requestCode, resultCode, data);
    }
}
