/*
 * Lets the user pick two players for a head-to-head comparison. Each slot's headshot and button
 * open LeadersActivity for a result, using request code P1_SELECT or P2_SELECT to mark the slot.
 * onActivityResult hands the returned player to selectPlayer, which fills that slot. Once both
 * slots hold a player, selectPlayer resets the slots and starts PlayerCompareActivity with both
 * ids. An optional initial player from the arguments fills the first slot and can open the list
 * for the second slot at once.
 */
package com.belravel.nba.mobile.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.leaders.LeaderPlayer;
import com.belravel.nba.mobile.leaders.LeadersActivity;
import com.belravel.ru.bb.R;

public class PlayerCompareSelectionFragment extends YinzSupportFragment {
    /**
     * Request codes that tell onActivityResult which slot a returned player belongs to.
     */
    private static final int P1_SELECT = 0;
    private static final int P2_SELECT = 1;

    private ImageView p1Headshot;
    private ImageView p2Headshot;
    private TextView p1Name;
    private TextView p2Name;
    private View p1Button;
    private View p2Button;

    /**
     * Players chosen so far; both are cleared once a comparison starts.
     */
    private LeaderPlayer p1;
    private LeaderPlayer p2;

    /**
     * Both listeners open the same selection list and differ only in the request code, which
     * decides the slot that receives the result.
     */
    private View.OnClickListener p1ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivityForResult(LeadersActivity.buildIntent(v.getContext(),
                    "",
                    "-1",
                    "",
                    getString(R.string.analytics_res_major_head_to_head_selection),
                    getString(R.string.LOADING_PATH_SQUAD_TEAM_LIST),
                    true), P1_SELECT);
        }
    };
    private View.OnClickListener p2ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivityForResult(LeadersActivity.buildIntent(v.getContext(),
                    "",
                    "-1",
                    "",
                    getString(R.string.analytics_res_major_head_to_head_selection),
                    getString(R.string.LOADING_PATH_SQUAD_TEAM_LIST),
                    true), P2_SELECT);
        }
    };

    /**
     * No arguments, so onCreateView preselects nothing and both slots start empty.
     */
    public static PlayerCompareSelectionFragment newInstance() {
        return new PlayerCompareSelectionFragment();
    }

    /**
     * The player is stored as a serializable under "player" and the flag under "shouldShowList";
     * onCreateView reads both back on first creation.
     */
    public static PlayerCompareSelectionFragment newInstance(LeaderPlayer initialPlayer, boolean launchSelectionViewForPlayer2) {
        PlayerCompareSelectionFragment fragment = new PlayerCompareSelectionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        args.putSerializable("player", initialPlayer);
        args.putBoolean("shouldShowList", launchSelectionViewForPlayer2);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        p1Headshot = v.findViewById(R.id.player_compare_p1_headshot);
        p1Headshot.setOnClickListener(p1ClickListener);

        p2Headshot = v.findViewById(R.id.player_compare_p2_headshot);
        p2Headshot.setOnClickListener(p2ClickListener);

        p1Name = v.findViewById(R.id.player_compare_p1_name);
        p2Name = v.findViewById(R.id.player_compare_p2_name);

        p1Button = v.findViewById(R.id.player_compare_p1_button);
        // A slot's headshot and button share one listener, so tapping either one picks for that
        // slot.
        p1Button.setOnClickListener(p1ClickListener);
        p2Button = v.findViewById(R.id.player_compare_p2_button);
        p2Button.setOnClickListener(p2ClickListener);

        // Only on the first creation: a restored view (e.g. after a rotation) neither reapplies the
        // initial player nor opens the list again.
        if (getArguments() != null && savedInstanceState == null) {
            //the argument player becomes the first player,
            //and the selection list for the second player may be opened right away
            selectPlayer((LeaderPlayer) getArguments().getSerializable("player"), P1_SELECT);

            if (getArguments().getBoolean("shouldShowList")) {
                startActivityForResult(LeadersActivity.buildIntent(v.getContext(),
                        "",
                        "-1",
                        "",
                        getString(R.string.analytics_res_major_head_to_head_selection),
                        getString(R.string.LOADING_PATH_SQUAD_TEAM_LIST),
                        true), P2_SELECT);
            }
        }

        return v;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.player_compare_selection_fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without data, leaves the slot as it was.
        if (resultCode == Activity.RESULT_OK && data != null) {
            selectPlayer(data.getSerializableExtra(LeadersActivity.EXTRA_RETURNED_PLAYER), requestCode);
        }
    }

    private void selectPlayer(Object object, int requestCode) {
        // Any value that is not a LeaderPlayer, null included, is only logged.
        if (object != null && object instanceof LeaderPlayer) {
            LeaderPlayer player = (LeaderPlayer) object;

            ImageView iv;
            TextView tv;

            switch (requestCode) {
                case P1_SELECT:
                    iv = p1Headshot;
                    tv = p1Name;
                    p1 = player;

                    // Each pick is reported with the chosen player's id, so replacing a slot
                    // reports again.
                    AnalyticsManager.registerAction(getString(R.string.analytics_type_major_head_to_head_selection), p1.id,
                            getString(R.string.analytics_res_major_head_to_head_selection), "");

                    break;
                case P2_SELECT:
                // Any request code other than P1_SELECT fills the second slot.
                default:
                    iv = p2Headshot;
                    tv = p2Name;
                    p2 = player;

                    AnalyticsManager.registerAction(getString(R.string.analytics_type_major_head_to_head_selection), p2.id,
                            getString(R.string.analytics_res_major_head_to_head_selection), "");
                    break;
            }

            // With one slot still empty, the pick is just shown. Example: picking A for slot 1
            // shows A; picking B for slot 2 then reaches the else branch and launches the
            // comparison of A and B.
            if (p1 == null || p2 == null) {
                Picasso.get().load(player.imageUrl).into(iv);
                tv.setText(player.name);
            } else {
                synchronized (p1) {
                    // Both slots go back to the placeholder image and empty names, so the screen
                    // is ready for a new pair when the user returns.
                    Picasso.get().load(R.drawable.missing_player_comparison).into(p1Headshot);
                    Picasso.get().load(R.drawable.missing_player_comparison).into(p2Headshot);

                    p1Name.setText("");
                    p2Name.setText("");

                    // The intent is built before the fields are cleared because it needs both ids.
                    Intent intent = PlayerCompareActivity.buildIntent(getContext(), p1.id, p2.id);

                    p1 = null;
                    p2 = null;
                    startActivity(intent);
                }
            }
        } else {
            DLog.v("Got null back from player selection or returned object was wrong type");
        }
    }

    @Override
    public int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_stats_head_to_head;
    }
}
