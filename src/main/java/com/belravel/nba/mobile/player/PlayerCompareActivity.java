/*
 * Opens the head-to-head screen for two player ids. buildIntent packs both ids as extras, and
 * onCreate reads them back and places a PlayerCompareFragment built from them in the layout's
 * container. The same ids form the analytics minor string.
 */
package com.belravel.nba.mobile.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.ru.bb.R;

public class PlayerCompareActivity extends YinzMenuActivity {

    public static final String EXTRA_PLAYER_1 = "playercompare activity player 1";
    public static final String EXTRA_PLAYER_2 = "playercompare activity player 2";

    private String playerId1;
    private String playerId2;

    public static Intent buildIntent(Context context, String playerId1, String playerId2) {
        Intent intent = new Intent(context, PlayerCompareActivity.class);
        intent.putExtra(EXTRA_PLAYER_1, playerId1);
        intent.putExtra(EXTRA_PLAYER_2, playerId2);

        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The extras are read before super.onCreate, so both ids are already set if the base
        // class's setup asks for getAnalyticsMinorString.
        playerId1 = intent.getStringExtra(EXTRA_PLAYER_1);
        playerId2 = intent.getStringExtra(EXTRA_PLAYER_2);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_compare_activity);

        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.player_compare_fragment_container, PlayerCompareFragment.newInstance(playerId1, playerId2));
            ft.commit();
        }
    }

    @Override
    public String getAnalyticsMinorString() {
        // Joins the ids with a pipe: ids 101 and 202 give "101|202", and a missing extra appears
        // as the text null.
        return playerId1 + "|" + playerId2;
    }

    @Override
    public int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_stats_head_to_head;
    }
}
