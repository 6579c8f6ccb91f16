/*
 * Shows one stadium's detail screen. The venue id arrives in the "id" intent extra and is appended
 * to the stadium-map loading path. The base loader parses the response into a StadiumMap, as
 * getClazz asks. onDataAvailable then fills the name, city, description and image views and
 * requests the map. Coordinates are stored in fields because the map arrives later, through the
 * onMapReady callback, which reads them.
 */
package com.belravel.nba.mobile.stadiummap;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.loading.RxLoadingActivity;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.ru.bb.R;

import java.util.concurrent.Callable;

import rx.Observable;

public class StadiumMapActivity extends RxLoadingActivity<StadiumMap> implements YinzMenuActivity.InlineAdListener, OnMapReadyCallback {
    TextView stadiumName;
    TextView stadiumCity;
    TextView stadiumDesc;
    ImageView stadiumImage;
    SupportMapFragment mapFragment;
    String stadiumLat;
    String stadiumLong;
    String stadiumNameforMap;
    UiSettings uiSettings;
    GoogleMap map;
    /**
     * Empty until onCreate reads the "id" extra. Its value becomes the last segment of the loading
     * path.
     */
    String path = "";
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // If the intent carries no "id" extra this is null, and string concatenation then ends the
        // path with "/null".
        path = getIntent().getStringExtra("id");
        setContentView(R.layout.stadium_map);
        setTitle("STADIUM MAPS");

        stadiumName = findViewById(R.id.stadium_name);
        stadiumCity = findViewById(R.id.stadium_city);
        stadiumDesc = findViewById(R.id.stadium_desc);
        stadiumImage = findViewById(R.id.stadium_image);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);


    }

    @Override
    protected void onDataAvailable(StadiumMap data) {
        stadiumName.setText(data.name);
        stadiumCity.setText(data.city);
        stadiumDesc.setText(data.text);
        // The coordinates are stashed here because onMapReady runs asynchronously after
        // getMapAsync and reads them from these fields.
        stadiumLat = data.latitude;
        stadiumLong = data.longitude;
        stadiumNameforMap = data.name;
        Picasso.get().load(data.imageUrl).into(stadiumImage);

        // Called only after the coordinates are stored, so onMapReady never sees them unset for
        // this data.
        mapFragment.getMapAsync(this);


        hideSpinner();

    }

    @Override
    protected Class<StadiumMap> getClazz() {
        return StadiumMap.class;
    }

    @Override
    public boolean getLockToPortrait() {
        // Phones are locked to portrait; tablets may rotate.
        return !Config.isTABLET;
    }

    @Override
    protected Observable<String> getLoadingPathObservable(){
        // fromCallable defers building the string until subscription, so path is read at that
        // moment, not when the observable is created.
        return Observable.fromCallable(new Callable<String>(){
            @Override
            public String call() throws Exception {
                // For example, a path resource of "venues" and an id of "12" give "venues/12".
                return getResources().getString(R.string.LOADING_PATH_STADIUM_MAP)+"/"+path;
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
    public void onMapReady(GoogleMap googleMap){
        map = googleMap;
        uiSettings = map.getUiSettings();
        // Double.valueOf throws if either coordinate string is null or not numeric. The camera is
        // placed on the venue at zoom level 14 before the gestures are enabled.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(stadiumLat), Double.valueOf(stadiumLong)), 14));
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);
    }

    @Override
    public String getAnalyticsMajorString() {
        return getResources().getString(R.string.analytics_res_major_venue_detail);
    }
}
