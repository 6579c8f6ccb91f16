/*
 * Shows a game's media as a filterable list and sends an analytics event once the tab is both
 * visible and loaded. The loading base class delivers a node to loadWithNode, which wraps it in
 * MediaData and marks the fragment loaded. populate then builds one row list per SelectedType in
 * `rows`, inflates the filter buttons the first time, and calls selectType to put the chosen list
 * into the adapter. Each filter button carries its SelectedType as its view tag, which is how
 * onClick and setButtonSelection match buttons to types. isSeen and isLoaded are set
 * independently, and reportIfConditionsMet only sends an event once both are true, whichever is
 * set last.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.home.recycler.MediaRecyclerViewAdapter;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.media.data.ButtonData;
import com.belravel.nba.mobile.media.data.ButtonItem;
import com.belravel.nba.mobile.media.data.MediaData;
import com.belravel.nba.mobile.media.data.MediaGroup;
import com.belravel.nba.mobile.media.list.MediaRow;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.ru.bb.R;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsFragment extends GameLoadingFragment<MediaData> implements View.OnClickListener {

    /**
     * Passed to the base constructor and checked in loadWithNode and populate, so only loads and
     * populates of this type are handled here.
     */
    public static final int TYPE = GameStatsTabActivity.Type.NEWS;

    /**
     * Static, so it applies to every instance. It is only read on phones in populate, where it
     * picks a two-column staggered grid instead of a single-column list.
     */
    public static boolean UseStaggeredGridLayout = false;

    public static final String TAG = NewsFragment.class.getSimpleName();

    /**
     * Bundle keys written by the newInstance overloads and read back in onCreate.
     */
    private static final String ARG_MEDIA_PATH = "media path";
    private static final String ARG_GAME_STATE = "game state variable";
    /**
     * Game phase taken from the arguments; it picks the analytics event, and when it is null no
     * event is sent.
     */
    private BoxScoreData.BoxState state;
    /**
     * Set when the tab becomes visible and never reset in this class; it pairs with isLoaded to
     * gate reportIfConditionsMet.
     */
    private boolean isSeen;
    private boolean isLoaded;
    /**
     * Held only between onAttach and onDetach. reportIfConditionsMet checks it for null, so a
     * report attempted after detach does nothing.
     */
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mContext = null;
    }



    /**
     * With a media path, getLoadingUrl returns the league base URL with this path appended.
     */
    public static Fragment newInstance(String id, BoxScoreData.BoxState state, String mediaPath) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_GAME_ID", id);
        args.putSerializable(ARG_GAME_STATE, state);
        args.putString(ARG_MEDIA_PATH, mediaPath);
        Fragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without a media path, onCreate reads null, so getLoadingUrl returns null.
     */
    public static Fragment newInstance(String id, BoxScoreData.BoxState state) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_GAME_ID", id);
        args.putSerializable(ARG_GAME_STATE, state);
        Fragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this no-argument constructor; all per-instance
     * settings come back from the arguments bundle instead.
     */
    public NewsFragment(){
        super(TYPE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by one of the newInstance overloads; getArguments() returns null
        // for a fragment created any other way.
        state = (BoxScoreData.BoxState)getArguments().getSerializable(ARG_GAME_STATE);
        // Defaults to null when the two-argument factory was used, which keeps getLoadingUrl
        // returning null.
        mediaPath = getArguments().getString(ARG_MEDIA_PATH, null);
    }

    /* START NEW LOADING SYSTEM FIELDS AND METHODS */
    private String mediaPath;
    /**
     * Builds the URL from the hosting activity's override league string, so the activity must be a
     * YinzActivity or the cast throws.
     */
    @Override
    protected String getLoadingUrl() {
        if (mediaPath == null) {
            return null;
        } else {
            return BaseConfig.getBaseUrl(((YinzActivity) getActivity()).getOverrideLeagueString()) + mediaPath;
        }
    }

    /**
     * Becoming visible sets isSeen and then tries to report; a hide does not clear isSeen.
     */
    @CallSuper
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            isSeen = true;
            reportIfConditionsMet();
        }
    }

    @Override
    protected void loadWithNode(int type, Node node) {
        if (type == TYPE) {
            // Wraps the raw node in MediaData. isLoaded is only set when getData() returns
            // non-null afterwards.
            setData(new MediaData(node));

            if (getData() != null) {
                isLoaded = true;
                reportIfConditionsMet();
            }
        }
    }
    /* END NEW LOADING SYSTEM FIELDS AND METHODS */

    @BindView(R.id.media_listview) ListView listView;
    /**
     * Replaced by a new adapter on every populate.
     */
    private MediaRecyclerViewAdapter adapter;

    /**
     * Views bound through ButterKnife in onCreateView and cleared again in onDestroyView.
     */
    @BindView(R.id.media_filter_bar_group) View mediaFilterBarGroup;
    @BindView(R.id.media_list) RecyclerView recyclerView;
    @BindView(R.id.media_filter_button_frame) LinearLayout listFilterButtonFrame;
    @BindView(R.id.media_spacer) View mediaSpacer;
    private Unbinder unbinder;

    /**
     * Reset to ALL in onCreateView and kept across populates, so a data refresh keeps the filter
     * the user last chose.
     */
    private MediaActivity.SelectedType selectedType;
    /**
     * Holds the same button views that inflateTabs adds to listFilterButtonFrame, in the same
     * order.
     */
    private ArrayList<View> listFilterButtons;

    // Maps each selectable type to its set of MediaRows, which are swapped into the list when a type is selected
    private HashMap<MediaActivity.SelectedType, ArrayList<MediaRow>> rows;




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.media_activity, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Starting from ALL here means a recreated view always opens on the full list.
        selectedType = MediaActivity.SelectedType.ALL;
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base class has torn down the view.
        unbinder.unbind();
    }

    @Override
    protected void populate(int type) {
        super.populate(type);

        if (type == TYPE && getData() != null) {
            MediaData data = getData();
            // Kept across populates, since the buttons it lists stay in the frame.
            if (listFilterButtons == null) {
                listFilterButtons = new ArrayList<>();
            }

            recyclerView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);

            // A new adapter and a new layout manager are installed on each populate, so nothing
            // from an earlier load remains in the list.
            adapter = new MediaRecyclerViewAdapter();

            if(Config.isTABLET) {
                // Tablets use one column fewer than the home screen span; for example, a span
                // count of 4 gives a 3-column grid.
                int columnCount = getResources().getInteger(R.integer.home_screen_span_count) -1;
                GridLayoutManager lm = new GridLayoutManager(getContext(), columnCount);
                recyclerView.setLayoutManager(lm);

            }else{
                if(UseStaggeredGridLayout) {
                    StaggeredGridLayoutManager lm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(lm);
                }else {
                    LinearLayoutManager lm = new LinearLayoutManager(getContext());
                    recyclerView.setLayoutManager(lm);
                }
            }

            recyclerView.setAdapter(adapter);

            // Fills every key with an empty list before the parent is notified; the filled lists
            // replace these further down.
            rows = new HashMap<>();
            rows.put(MediaActivity.SelectedType.ALL, new ArrayList<>());
            rows.put(MediaActivity.SelectedType.AUDIO, new ArrayList<>());
            rows.put(MediaActivity.SelectedType.BLOGS, new ArrayList<>());
            rows.put(MediaActivity.SelectedType.NEWS, new ArrayList<>());
            rows.put(MediaActivity.SelectedType.PHOTOS, new ArrayList<>());
            rows.put(MediaActivity.SelectedType.VIDEO, new ArrayList<>());


            Fragment parentFragment = getParentFragment();
            // Tells a parent that listens for completion that this tab, identified by TAG, has
            // finished loading.
            if (parentFragment != null && parentFragment instanceof LoadingCompleteListener) {
                ((LoadingCompleteListener) parentFragment).onLoadingComplete(TAG);
            }

            // Buttons are only inflated while the frame is empty, i.e. on the first populate after
            // the view is created. Later refreshes keep the existing buttons even if data.buttons
            // changes.
            if (listFilterButtonFrame.getChildCount() == 0) {
                inflateTabs(data.buttons);
            }

            DLog.v("Data buttons size = " + data.buttons.size());

            // Don't show the type selector bar if there are two or fewer buttons
            if (data.buttons.size() <= 2) {
                mediaFilterBarGroup.setVisibility(View.GONE);
                mediaSpacer.setVisibility(View.GONE);
            }
            else {
                mediaFilterBarGroup.setVisibility(View.VISIBLE);
                mediaSpacer.setVisibility(View.VISIBLE);
            }

            ArrayList<MediaRow> allRows = new ArrayList<>();
            ArrayList<MediaRow> newsRows = new ArrayList<>();
            ArrayList<MediaRow> audioRows = new ArrayList<>();
            ArrayList<MediaRow> photoRows = new ArrayList<>();
            ArrayList<MediaRow> videoRows = new ArrayList<>();
            ArrayList<MediaRow> blogRows = new ArrayList<>();

            // Each group produces one header row followed by one row per item.
            for (MediaGroup group : data) {
                MediaRow row;

                row = new MediaRow(group);
                // The group's header row goes into ALL if any flag is set, and into each type list
                // it flags. A group with no flags gets no header in any list, but its items are
                // still added below.
                if(group.hasAudio | group.hasBlogs | group.hasNews | group.hasPhotos | group.hasVideo){
                    allRows.add(row);
                }
                if(group.hasAudio){
                    audioRows.add(row);
                }
                if(group.hasBlogs){
                    blogRows.add(row);
                }
                if(group.hasNews){
                    newsRows.add(row);
                }
                if(group.hasPhotos){
                    photoRows.add(row);
                }
                if(group.hasVideo){
                    videoRows.add(row);
                }

                for (MediaItem item : group) {
                    // A row is large when the item's thumbnailType is LARGE. When an item has no
                    // thumbnailType, the feed-wide hasLargeImages decides. topCropImages is
                    // applied to every item row.
                    row = new MediaRow(item,
                            (item.thumbnailType != null ? item.thumbnailType==MediaItem.ThumbnailType.LARGE : data.hasLargeImages),
                            data.topCropImages);
                    // Every item row goes into ALL, so item types not covered by the switch appear
                    // only under ALL.
                    allRows.add(row);

                    switch(item.type) {
                        case AUDIO:
                            audioRows.add(row);
                            break;
                        case BLOG:
                            blogRows.add(row);
                            break;
                        case NEWS:
                            newsRows.add(row);
                            break;
                        case PHOTOS:
                            photoRows.add(row);
                            break;
                        case VIDEO:
                            videoRows.add(row);
                            break;
                        default:
                            break;
                    }
                }
            }

            // Add a no media object to the rows if the row list is empty and put them back in the hashmap
            if (allRows.isEmpty()) {
                allRows.add(new MediaRow(MediaRow.Type.NO_MEDIA));
            }
            if (audioRows.isEmpty()) {
                audioRows.add(new MediaRow(MediaRow.Type.NO_MEDIA));
            }
            if (blogRows.isEmpty()) {
                blogRows.add(new MediaRow(MediaRow.Type.NO_MEDIA));
            }
            if (newsRows.isEmpty()) {
                newsRows.add(new MediaRow(MediaRow.Type.NO_MEDIA));
            }
            if (photoRows.isEmpty()) {
                photoRows.add(new MediaRow(MediaRow.Type.NO_MEDIA));
            }
            if (videoRows.isEmpty()) {
                videoRows.add(new MediaRow(MediaRow.Type.NO_MEDIA));
            }

            rows.put(MediaActivity.SelectedType.ALL, allRows);
            rows.put(MediaActivity.SelectedType.AUDIO, audioRows);
            rows.put(MediaActivity.SelectedType.BLOGS, blogRows);
            rows.put(MediaActivity.SelectedType.NEWS, newsRows);
            rows.put(MediaActivity.SelectedType.PHOTOS, photoRows);
            rows.put(MediaActivity.SelectedType.VIDEO, videoRows);

            // This updates the newly generated rows to the media list
            selectType(selectedType);
        }
    }

    /*
    Sets up the tabs and their state
    */
    private void inflateTabs(ButtonData filterButtons) {
        // clear the list of views and frame of all views to add the new set
        listFilterButtons.clear();
        // Clearing both keeps listFilterButtons and the frame's children in step.
        listFilterButtonFrame.removeAllViews();

        for (int i = 0; i < filterButtons.size(); ++i) {
            // decode the button config item to see what tab should be displayed
            ButtonItem buttonItem = filterButtons.get(i);
            MediaActivity.SelectedType type = MediaActivity.SelectedType.fromString(buttonItem.type);

            // Inflate the image views
            View view = inflate.inflate(R.layout.media_filter_button, null);
            
            // A width of 0 with weight 1 splits the frame evenly; for example, four buttons each
            // get a quarter of the width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            view.setLayoutParams(layoutParams);

            // The tag is what onClick reads to choose the filter and what setButtonSelection
            // compares against.
            view.setTag(type);
            ((ImageView)view.findViewById(R.id.home_filter_button_icon)).setImageResource(getFilterIcon(type));
            // All buttons share the fragment as their click listener.
            view.setOnClickListener(this);
            view.setContentDescription(getFilterIconDescription(type));
            

            // add the views to the layout
            listFilterButtonFrame.addView(view);
            listFilterButtons.add(view);
        }
    }

    /* returns the media type icon corresponding to the media element type */
    private int getFilterIcon(MediaActivity.SelectedType type) {
        // Any type not listed falls back to the news icon.
        switch(type) {
            case ALL: return R.drawable.icon_all;
            case NEWS: return R.drawable.icon_news;
            case BLOGS: return R.drawable.icon_blogs;
            case AUDIO: return R.drawable.icon_audio;
            case VIDEO: return R.drawable.icon_video;
            case PHOTOS: return R.drawable.icon_photo;
            default: return R.drawable.icon_news;
        }
    }

    /**
     * Sets the accessibility label for each button; like getFilterIcon, it falls back to the news
     * label.
     */
    private String getFilterIconDescription(MediaActivity.SelectedType type) {
        switch(type) {
            case ALL: return "All Items";
            case NEWS: return "News";
            case BLOGS: return "Blogs";
            case AUDIO: return "Audio";
            case VIDEO: return "Video";
            case PHOTOS: return "Photo gallery";
            default: return "News";
        }
    }

    @Override
    public void onClick(View v) {
        // Filter buttons carry their type as tag (see inflateTabs).
        if (v.getTag() instanceof MediaActivity.SelectedType) {
            selectType((MediaActivity.SelectedType) v.getTag());
        }
    }

    private void selectType(MediaActivity.SelectedType type) {
        // Returns early when no data has been set, since rows and the adapter are only built in
        // populate.
        if (getData() == null) { return; }

        selectedType = type;
        setButtonSelection();
        // populate fills all six keys, each with at least one row.
        ArrayList<MediaRow> rowList = rows.get(selectedType);
        // Copies the list into an array for the adapter, then notifies it so the list redraws with
        // the new rows.
        adapter.setItems(rowList.toArray(new MediaRow[rowList.size()]));
        adapter.notifyDataSetChanged();
    }

    private void setButtonSelection() {
        for (View view : listFilterButtons) {
            // SelectedType is an enum, so reference comparison is enough; only the button whose
            // tag matches the current type is selected.
            view.setSelected(selectedType == view.getTag());
        }
    }

    /**
     * Called from both setUserVisibleHint and loadWithNode, so the order in which visibility and
     * loading happen doesn't matter. An event is sent whenever one flag is set while the other is
     * already true, so becoming visible again after loading sends another event.
     */
    private void reportIfConditionsMet() {
        if (isSeen && isLoaded) {
            if (state != null) {

                if (mContext != null && mContext.getApplicationContext() instanceof ThirdPartyAnalyticsInterface) {
                    // Picks the event name from the game phase; any other state sends nothing.
                    switch (state) {
                        case PREVIEW:
                            ((ThirdPartyAnalyticsInterface) mContext.getApplicationContext()).trackEvent("match centre:pre match:news");
                            break;
                        case CURRENT:
                            ((ThirdPartyAnalyticsInterface) mContext.getApplicationContext()).trackEvent("match centre:live match:news");
                            break;
                        case FINAL:
                            ((ThirdPartyAnalyticsInterface) mContext.getApplicationContext()).trackEvent("match centre:post match:news");
                            break;
                        default:
                            break;
                    }
                }

            }
        }
    }


    @Override
    protected int getLoadingPath() {
        // Resource id of the loading path used by the base class.
        return R.string.LOADING_PATH_MATCH_MEDIA;
    }
}
