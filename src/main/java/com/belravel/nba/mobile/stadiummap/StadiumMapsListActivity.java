/*
 * Shows the list of stadiums. The base loading activity fetches the fixed list path and parses it
 * into a StadiumMapList, per getClazz. onDataAvailable wires that list into a RecyclerView through
 * a StadiumMapAdapter. The RecyclerView is looked up there, which depends on onCreate having
 * already set the layout. buildIntent gives callers the intent that opens this screen.
 */
package com.belravel.nba.mobile.stadiummap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.loading.RxLoadingActivity;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.ru.bb.R;

import java.util.concurrent.Callable;

import rx.Observable;

public class StadiumMapsListActivity extends RxLoadingActivity<StadiumMapList> implements YinzMenuActivity.InlineAdListener {
    private final String TAG = "Belravel";
    private RecyclerView recyclerView;
    private StadiumMapAdapter mAdapter;
    private StadiumMapList stadiumMaps;

    @Override
    public boolean getLockToPortrait() {
        // Phones are locked to portrait; tablets may rotate.
        return !Config.isTABLET;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.stadium_maps_activity);
        setTitle("STADIUM MAPS");

    }

    @Override
    protected void onDataAvailable(StadiumMapList data){

        recyclerView = findViewById(R.id.stadium_maps_recycler_view);
        // A new adapter is created each time data arrives, replacing any earlier one on the
        // RecyclerView.
        mAdapter = new StadiumMapAdapter(data);
        // A vertical linear layout stacks the venue rows one below another.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // The spinner is hidden only after the adapter is set, so the list is in place when
        // loading ends.
        hideSpinner();
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // Unlike the detail screen, no id is appended; one fixed path returns all venues.
                return getResources().getString(R.string.LOADING_PATH_STADIUM_MAPS_LIST);
            }
        });
    }

    @Override
    public void onInlineAdsReceived(AdsData.InlineAds inlineAds) {

    }

    @Override
    protected void onResume(){
        super.onResume();

    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_venues;
    }

    @Override
    protected Class<StadiumMapList> getClazz() {
        return StadiumMapList.class;
    }

    /**
     * Callers use this to open the list without knowing its class.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, StadiumMapsListActivity.class);
    }
}
