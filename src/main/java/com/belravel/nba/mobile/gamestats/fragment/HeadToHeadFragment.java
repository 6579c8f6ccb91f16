/*
 * Loads a game's box score and draws it as head-to-head bars, one per stat, grouped by section
 * with a spacer after each group and coloured with each team's primary colour. GameLoadingFragment
 * drives loading with TYPE 2: loadWithNode turns the node into BoxScoreData, and populate then
 * draws the bars, requests a watermark ad and tells a listening parent fragment that loading is
 * done. ButterKnife binds the views in onCreateView and clears them in onDestroyView, and the ad
 * subscription is released in onDestroy. The optional res_major and res_minor arguments go both to
 * the watermark layout and to the ad request.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.LinearGraphStatView;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStatList;
import com.belravel.nba.mobile.gamestats.view.HeadToHeadLinearLayout;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.ru.bb.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HeadToHeadFragment extends GameLoadingFragment<BoxScoreData> {

    @BindView(R.id.box_score_graph_away_team)   TextView mAwayTeamLabel;
    @BindView(R.id.box_score_graph_home_team)   TextView mHomeTeamLabel;
    @BindView(R.id.graph_frame)                 ViewGroup mGraphFrame;
    @BindView(R.id.watermark_frame)             HeadToHeadLinearLayout mWatermarkFrame;

    private Unbinder unbinder;
    public String watermark_url;
    public String watermarkAdId;
    private String res_major;
    private String res_minor;
    public static final String ARG_RES_MAJOR = "Argument res major";
    public static final String ARG_RES_MINOR = "Argument res minor";

    public static HeadToHeadFragment newInstance(String loadingId, String res_major, String res_minor) {
        Bundle bundle = new Bundle();
        // The game id is stored under a literal "ARG_GAME_ID" key, not one of this class's
        // constants. Both factories use the same key.
        bundle.putSerializable("ARG_GAME_ID", loadingId);
        bundle.putString(ARG_RES_MAJOR, res_major);
        bundle.putString(ARG_RES_MINOR, res_minor);

        HeadToHeadFragment fragment = new HeadToHeadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without resolution arguments, res_major and res_minor stay null and are passed on as null to
     * the watermark frame and the ad request.
     */
    public static HeadToHeadFragment newInstance(String loadingId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARG_GAME_ID", loadingId);

        HeadToHeadFragment fragment = new HeadToHeadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The containsKey checks let the one-argument factory leave both fields null.
        if (bundle.containsKey(ARG_RES_MAJOR))
            res_major = bundle.getString(ARG_RES_MAJOR);
        if (bundle.containsKey(ARG_RES_MINOR))
            res_minor = bundle.getString(ARG_RES_MINOR);

        super.onCreate(savedInstanceState);
    }

    /**
     * Passed to the base constructor and compared in populate and loadWithNode, so only this load
     * type is parsed and drawn.
     */
    private static final int TYPE = 2;
    public static final String TAG  = HeadToHeadFragment.class.getSimpleName();

    public HeadToHeadFragment() { super(TYPE); }

    private Subscription subscription;

    private void populateHeadToHead() {
        BoxScoreData boxScoreData = getData();
        // Returns before any view is touched, so the labels keep their old text when there is no
        // data or no sections.
        if (boxScoreData == null || boxScoreData.statsSections == null) {
            return;
        }

        // In the NRL build the label texts are swapped. The bar colours below still keep
        // away-then-home order.
        if (Config.isNRLApp()){
            mAwayTeamLabel.setText(boxScoreData.homeTeam.triCode.toUpperCase());
            mHomeTeamLabel.setText(boxScoreData.awayTeam.triCode.toUpperCase());
        } else {
            mAwayTeamLabel.setText(boxScoreData.awayTeam.triCode.toUpperCase());
            mHomeTeamLabel.setText(boxScoreData.homeTeam.triCode.toUpperCase());
        }

        int corporateAwayColor = LogoFactory.primaryColorIntForTriCode(boxScoreData.awayTeam.triCode);
        int corporateHomeColor = LogoFactory.primaryColorIntForTriCode(boxScoreData.homeTeam.triCode);

        // If the fragment is detached, the labels are set but the graph is left as it was.
        Context context = getContext();
        if (context == null) {
            return;
        }

        // The frame is cleared first, so a repeated populate (auto-update is on) rebuilds the bars
        // instead of adding duplicates.
        mGraphFrame.removeAllViews();
        for (BoxScoreStatList boxScoreStatList : boxScoreData.statsSections) {
            for (BoxScoreStat stat : boxScoreStatList.stats) {
                LinearGraphStatView barView = new LinearGraphStatView(context);
                barView.setColors(corporateAwayColor, corporateHomeColor);
                barView.setValue(stat, LinearGraphStatView.Type.BOX_SCORE);
                mGraphFrame.addView(barView);
            }
            // Passing mGraphFrame as root attaches the spacer directly, one after every section
            // including the last.
            getLayoutInflater().inflate(R.layout.head_to_head_space, mGraphFrame);
        }
    }

    @Override
    protected void populate(int type) {
        super.populate(type);
        if (type == TYPE) {
            populateHeadToHead();
            // The ad is fetched on a new thread and delivered on the main thread so the callback
            // can touch views. The callback checks mWatermarkFrame for null because unbinding in
            // onDestroyView sets it to null. The URL and id are also kept in fields.
            subscription = AdService.getGameWatermarkAdObservable(res_major, res_minor)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Action1<AdsData.Ad>() {
                        @Override
                        public void call(AdsData.Ad ad) {
                            if (mWatermarkFrame != null)
                                mWatermarkFrame.adId = ad.id;
                            watermark_url = ad.image_url;
                            watermarkAdId = ad.id;
                            if (mWatermarkFrame != null)
                                Picasso.get()
                                    .load(watermark_url)
                                    .into(HeadToHeadFragment.this.mWatermarkFrame);
                        }
                    });
            // A watermark saved by an earlier callback is applied at once from the fields, without
            // waiting for the new request.
            if (watermark_url != null) {
                mWatermarkFrame.adId = watermarkAdId;
                Picasso.get()
                    .load(watermark_url)
                    .into(HeadToHeadFragment.this.mWatermarkFrame);
            }
            // The parent is told about completion only if it implements LoadingCompleteListener,
            // using this class's TAG.
            Fragment parent = getParentFragment();
            if (parent != null && parent instanceof LoadingCompleteListener) {
                ((LoadingCompleteListener) parent).onLoadingComplete(TAG);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragment_view = inflater.inflate(R.layout.head_to_head_view, container, false);
        unbinder = ButterKnife.bind(this, fragment_view);

        // Set after binding, because mWatermarkFrame is null until ButterKnife.bind runs.
        mWatermarkFrame.resMajor = res_major;
        mWatermarkFrame.resMinor = res_minor;

        ((ImageView)fragment_view.findViewById(R.id.head_to_head_icon)).setColorFilter(getResources().getColor(R.color.team_primary), PorterDuff.Mode.SRC_IN);

        return fragment_view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls all four bound fields, which is why the ad callback checks
        // mWatermarkFrame.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Released in onDestroy rather than onDestroyView, so a callback can still arrive after
        // the views are unbound.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void loadWithNode(int type, Node node) {
        if (type == TYPE) {
            // The node is parsed into BoxScoreData only for this fragment's load type.
            setData(new BoxScoreData(node));
        }
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_GAMESTATS_BOXSCORE;
    }

    @Override
    public boolean shouldAutoupdate() {
        return true;
    }
}
