/*
 * Shows one player's profile page, loading its data through the base loading fragment. The player
 * id comes from the fragment arguments in onCreate and is handed to the loader, together with a
 * loading path string, as observables. When the PlayerData arrives, onDataAvailable fills the bio
 * fields, adds a player comparison card and builds one section per stat set inside statsContainer.
 * The views looked up in onCreateView must exist before onDataAvailable runs, since it writes into
 * them. The loaded data is kept in a field so the bio dialog and the comparison button can read it
 * after loading.
 */
package com.belravel.nba.mobile.player;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.ui.PercentArcView;
import com.belravel.nba.mobile.gamestats.views.VSArcView;
import com.belravel.nba.mobile.leaders.LeaderPlayer;
import com.belravel.nba.mobile.leaders.StatsTabActivity;
import com.belravel.nba.mobile.statistics.player.data.PlayerCardStat;
import com.belravel.nba.mobile.statistics.player.data.PlayerCardStatItem;
import com.belravel.nba.mobile.statistics.player.data.PlayerData;
import com.belravel.ru.bb.R;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Displays profile data for players
 */

public class ScrollablePlayerFragment extends RxLoadingFragment<PlayerData> {

    /**
     * Bundle key under which createFragment stores the player id and onCreate reads it back.
     */
    private static final String ARG_SCROLLER_ID = "FixtureFragment Scroller Query ID";

    /**
     * Player id read from the arguments; it is both the loading id emitted by
     * getLoadingIdObservable and the analytics minor string.
     */
    private String id;

    /**
     * Latest loaded data, set at the start of onDataAvailable; the bio and comparison click
     * handlers are only attached after this is set, and they read it when clicked.
     */
    private PlayerData data;


    //Dynamic Widgets
    private ImageView headshot;
    private TextView name;
    private TextView position;
    private TextView height;
    private TextView weight;
    private TextView age;
    private TextView born;
    private TextView birthplace;
    private View bioButton;
    private ViewGroup statsContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments() is null unless arguments were set, so the fragment has to be built
        // through createFragment or this line throws.
        id = getArguments().getString(ARG_SCROLLER_ID);

        // A page view is started only when the fragment is currently marked visible to the user;
        // id must already be assigned because getAnalyticsMinorString returns it.
        if(getUserVisibleHint()){
            analyticsKeyFragView = AnalyticsManager.startPageView(getAnalyticsMajorString(), getAnalyticsMinorString(), getAnalyticsGanString(), getAnalyticsTeamId());
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.scrollable_player_fragment, container, false);

        // Assign outlets
        headshot = v.findViewById(R.id.scrollable_player_image);
        name = v.findViewById(R.id.scrollable_player_name);
        position = v.findViewById(R.id.scrollable_player_position);
        height = v.findViewById(R.id.scrollable_player_height);
        weight = v.findViewById(R.id.scrollable_player_weight);
        age = v.findViewById(R.id.scrollable_player_age);
        born = v.findViewById(R.id.scrollable_player_born);
        birthplace = v.findViewById(R.id.scrollable_player_birthplace);
        bioButton = v.findViewById(R.id.scrollable_player_bio_button);
        statsContainer = v.findViewById(R.id.scrollable_player_stats_container);

        return v;
    }

    /**
     * Factory that puts the id into the arguments bundle, which the framework keeps when it
     * recreates the fragment, so onCreate can always read it back.
     */
    public static Fragment createFragment(String id) {

        Bundle args = new Bundle();
        args.putString(ARG_SCROLLER_ID, id);

        Fragment fragment = new ScrollablePlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills the page in a fixed order, each part appended to statsContainer: header fields, bio
     * button, comparison card, then one block per stat set.
     */
    @Override
    protected void onDataAvailable(PlayerData data) {

        // Assigned to property so it is available to click listener
        this.data = data;

        // Image
        Picasso.get().load(data.player_card.image_url).into(this.headshot);

        // Data fields
        this.name.setText(data.player_card.name);
        this.position.setText(data.player_card.position);
        this.height.setText(data.player_card.height);
        this.weight.setText(data.player_card.weight);
        this.age.setText(data.player_card.age);
        this.born.setText(data.player_card.birthDate);
        this.birthplace.setText(data.player_card.birthPlace);

        // If bio data was not empty, add it to the expansion modal
        if (TextUtils.isEmpty(data.player_card.bio) && TextUtils.isEmpty(data.player_card.long_bio)){
            // The button is hidden only when both bio texts are empty; if either has text, the
            // dialog shows whichever one is available.
            bioButton.setVisibility(View.GONE);
        } else {
            bioButton.setVisibility(View.VISIBLE);
            bioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showBioDialog();
                }
            });
        }

        // Build and add "Player Comparison" card
        renderPlayerComparisonCard();

        // For each set of stats, render as section.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Declared outside the section loop, but both counters reset for each section, so each
        // section starts a fresh row on its first TextBox or Circle item.
        ViewGroup statRow = null;
        ViewGroup dualRow = null;
        // Default color for arcs
        int defaultColor = ContextCompat.getColor(getContext(), R.color.app_background_grey);
        // Each section gets an optional header, then its items laid out by graphType; items with
        // any other graphType are skipped.
        for (PlayerCardStat stats : data.playerCardStats) {

            // Create stats header, for each new set of stats
            if (!TextUtils.isEmpty(stats.title)){
                ViewGroup v = (ViewGroup) inflater.inflate(R.layout.scrollable_player_stats_header, null);
                TextView header = v.findViewById(R.id.scrollable_player_stats_header_text);
                header.setText(stats.title);
                statsContainer.addView(v);
            }

            // Handle dual percent arcs differently than row data
            int dualIndex = 0;
            // Per-section counters: dataItemIndex places TextBox items three per row, and
            // dualIndex places Circle items two per row.
            int dataItemIndex = 0;
            for (PlayerCardStatItem item : stats.items) {

                if ("TextBox".equals(item.graphType)) {

                    // Create containers for every 3rd stat item
                    if (dataItemIndex % 3 == 0) {
                        // Add new row to stats container
                        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.scrollable_player_stats_row, null);
                        statRow = v.findViewById(R.id.stat_view_row);
                        statsContainer.addView(v);

                        // In this branch dataItemIndex % 3 is 0, so childIndex is always 1, the
                        // first slot of the new row.
                        int childIndex = ((dataItemIndex % 3) * 2) + 1;

                        // Left item
                        if (statRow.getChildAt(childIndex) instanceof LinearLayout) {
                            LinearLayout item_container = (LinearLayout) statRow.getChildAt(childIndex);
                            // Each slot must hold the value TextView at child 0 and the label at
                            // child 1; if the layout differs, the item is skipped without error.
                            if (item_container.getChildAt(0) instanceof TextView && item_container.getChildAt(1) instanceof TextView) {
                                TextView leftText = (TextView) item_container.getChildAt(0);
                                leftText.setText(item.stat);
                                TextView leftLabel = (TextView) item_container.getChildAt(1);
                                leftLabel.setText(item.title);
                            }
                        }
                    } else {

                        // Slots 0, 1 and 2 map to children 1, 3 and 5, so the even-indexed
                        // children never hold items. Example: the 5th TextBox has dataItemIndex 4,
                        // 4 % 3 = 1, giving child 3 of the row started by the 4th item.
                        int childIndex = ((dataItemIndex % 3) * 2) + 1;

                        if (statRow.getChildAt(childIndex) instanceof LinearLayout) {
                            LinearLayout item_container = (LinearLayout) statRow.getChildAt(childIndex);
                            if (item_container.getChildAt(0) instanceof TextView && item_container.getChildAt(1) instanceof TextView) {
                                TextView leftText = (TextView) item_container.getChildAt(0);
                                leftText.setText(item.stat);
                                TextView leftLabel = (TextView) item_container.getChildAt(1);
                                leftLabel.setText(item.title);
                            }
                        }
                    }
                    // Only TextBox items advance this counter, so Circle or HalfCircle items
                    // placed between them do not shift the slot positions.
                    dataItemIndex += 1;
                } else if ("Circle".equals(item.graphType)){

                    // Dual Pie Row
                    if (dualIndex % 2 == 0) {
                        // An even dualIndex starts a new two-arc row and fills its left half; the
                        // next Circle item fills the right half of that same row. With an odd
                        // count, the last row's right half keeps its inflated defaults.
                        dualRow = (ViewGroup) inflater.inflate(R.layout.dual_arc_view_stat_row, null);
                        statsContainer.addView(dualRow);
                        PercentArcView left = dualRow.findViewById(R.id.dual_percent_left_arc_view);
                        left.setEmptyColor(defaultColor);
                        left.setFullColor(Color.BLACK);
                        left.setPercentage(item.statValueNum);
                        TextView leftLabel = dualRow.findViewById(R.id.dual_percent_left_arc_label);
                        // statValueNum is treated as a fraction: 0.456 gives 45.6, rounded to 46
                        // and shown as "46%"; %2d pads single digits, so 0.05 shows " 5%".
                        int roundedPercentage = Math.round(item.statValueNum * 100);
                        leftLabel.setText(String.format("%2d%%", roundedPercentage));
                        TextView leftLabelTextView = dualRow.findViewById(R.id.dual_percent_arc_stat_label_1);
                        leftLabelTextView.setText(item.title);
                    } else {
                        // Reuses the row created by the preceding even-indexed Circle item in this
                        // section.
                        PercentArcView right = dualRow.findViewById(R.id.dual_percent_right_arc_view);
                        right.setEmptyColor(defaultColor);
                        right.setFullColor(Color.BLACK);
                        right.setPercentage(item.statValueNum);
                        TextView rightLabel = dualRow.findViewById(R.id.dual_percent_right_arc_label);
                        int roundedPercentage = Math.round(item.statValueNum * 100);
                        rightLabel.setText(String.format("%2d%%", roundedPercentage));
                        TextView rightLabelTextView = dualRow.findViewById(R.id.dual_percent_arc_stat_label_2);
                        rightLabelTextView.setText(item.title);
                    }
                    dualIndex += 1;
                } else if ("HalfCircle".equals(item.graphType)) {
                    // Single HalfCircle
                    VSArcView vsView = new VSArcView(statsContainer.getContext());
                    // Each HalfCircle item gets its own view, appended directly to the container;
                    // it is not placed in a row and does not change either counter.
                    vsView.setBackgroundColor(Color.WHITE);
                    vsView.setColors(Color.BLACK, defaultColor);
                    vsView.setTitle(item.title);
                    vsView.setValues(item.statValueNum);
                    statsContainer.addView(vsView);
                }
            }

        }
    }

    /**
     * Opens a full-screen dialog with no title bar, showing long_bio or, when that is empty, the
     * short bio, headed by the player's name.
     */
    private void showBioDialog(){
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.player_bio_dialog);
        TextView longBioText = dialog.findViewById(R.id.bio_content);
        String bioContent = TextUtils.isEmpty(data.player_card.long_bio) ? data.player_card.bio : data.player_card.long_bio;
        longBioText.setText(bioContent);
        TextView bioHeader = dialog.findViewById(R.id.bio_title);
        bioHeader.setText(data.player_card.name);

        // Copies the dialog window's current attributes so that only width and height are changed
        // when they are applied.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.show();
        // The copied attributes, with both dimensions set to match parent, are applied to the
        // window once the dialog is showing.
        dialog.getWindow().setAttributes(lp);

    }

    @Override
    protected Class<PlayerData> getClazz() {
        // Class of the loaded data type, returned to the base loader.
        return PlayerData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        // The path string is resolved only when the observable is subscribed; getResources()
        // throws if the fragment is not attached at that time.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getResources().getString(R.string.LOADING_PATH_PLAYER);
            }
        });
    }

    @Override
    protected Observable<String> getLoadingIdObservable() {
        return Observable.fromCallable(new Callable<String>(){

            @Override
            public String call() throws Exception {
                // Reads the field at subscription time, so it emits the id that onCreate assigned.
                return id;
            }
        });
    }

    @Override
    public int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_player;
    }


    @Override
    public String getAnalyticsMinorString() {
        // The player id doubles as the analytics minor string, so each player's page is
        // distinguished.
        return id;
    }

    /**
     * renderPlayerComparisonCard:
     * Function to add card to our page that displays the ability to select two players for comparison
     */
    private void renderPlayerComparisonCard() {

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // Render header
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.scrollable_player_stats_header, null);
        TextView header = v.findViewById(R.id.scrollable_player_stats_header_text);
        // Reuses the stat section header layout, so the comparison card looks like one more
        // section.
        header.setText("Player Comparison".toUpperCase());
        statsContainer.addView(v);

        // Comparison card, attached to the stats container
        View playerCompareCard = inflater.inflate(R.layout.half_populated_head_to_head_card, statsContainer, true);

        // We then fill in the details for the new card
        ImageView p1Headshot = playerCompareCard.findViewById(R.id.player_compare_p1_headshot);
        // The card was inflated with attachToRoot set to true, so inflate returned statsContainer
        // itself; these lookups search the whole container and return the first view with each id.
        TextView p1Name = playerCompareCard.findViewById(R.id.player_compare_p1_name);

        // Load the image and set name
        Picasso.get().load(data.player_card.image_url).into(p1Headshot);
        p1Name.setText(data.player_card.name);

        // Dynamically define onClick behavior
        View p2Button = playerCompareCard.findViewById(R.id.player_compare_p2_button);
        // A click opens StatsTabActivity with a LeaderPlayer built from the loaded data.
        p2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(StatsTabActivity.buildIntent(getActivity(), new LeaderPlayer(data), true));
            }
        });
    }

}
