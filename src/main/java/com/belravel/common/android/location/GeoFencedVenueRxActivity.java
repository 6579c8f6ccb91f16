/*
 * An RxLoadingActivity whose request parameters can include the device's lat and lon from
 * LocationCache. getRequestParametersObservable zips the parent's parameters with
 * getShouldAddGeoParametersObservable, which emits false unless a subclass overrides it. When it
 * emits true, the cache is refreshed if it is older than five minutes and its coordinates are
 * added.
 */
package com.belravel.common.android.location;

import com.belravel.common.android.loading.RxLoadingActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func2;

/**
 * An Rx loading screen that can send the device location with its request (lat, lon).
 */
public abstract class GeoFencedVenueRxActivity<T> extends RxLoadingActivity<T>
{
    /**
     * 300000 ms; a cached location older than this is refreshed before use.
     */
    static final long LOCATION_MAX_AGE_MILLIS = 5 * 60 * 1000;

    /** Works before onCreate too: the activity's context is attached by then. */
    protected void updateLocation(boolean force)
    {
        // force skips the age check, and an empty cache always counts as expired.
        if (force || LocationCache.isExpired(this, LOCATION_MAX_AGE_MILLIS))
            LocationCache.update(this);
    }

    protected Observable<Boolean> getShouldAddGeoParametersObservable()
    {
        return Observable.just(false);
    }

    @Override
    protected Observable<Map<String, String>> getRequestParametersObservable()
    {
        return Observable.zip(super.getRequestParametersObservable(), getShouldAddGeoParametersObservable(),
                new Func2<Map<String, String>, Boolean, Map<String, String>>()
                {
                    @Override
                    public Map<String, String> call(Map<String, String> params, Boolean addGeo)
                    {
                        // The parameters are copied into a new map, so the parent's map is left
                        // unchanged.
                        Map<String, String> all = new HashMap<String, String>(params);
                        if (addGeo)
                        {
                            updateLocation(false);
                            // putAll replaces any lat or lon the parent already set; with no known
                            // location nothing is added.
                            all.putAll(LocationCache.geoParameters());
                        }
                        return all;
                    }
                });
    }
}
