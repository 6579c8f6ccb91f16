/*
 * Builds RxJava observables over the ads document fetched from the feed server. getAdsObservable
 * is the cold source: each subscription fetches and parses the document again, on whatever
 * scheduler the subscriber picks, since fromCallable sets none. The inline and watermark
 * observables derive from it, picking one screen's block or the watermark ad.
 */
package com.belravel.common.android.ads;

import com.belravel.common.android.R;
import com.belravel.common.android.loading.FeedRequest;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;

/**
 * Ads come from the ads document on the feed server (base URL + LOADING_PATH_ADS).
 */
public class AdService
{
    public static boolean LOCATION_ADS_ENABLED = false;

    public static Observable<AdsData> getAdsObservable()
    {
        return Observable.fromCallable(new Callable<AdsData>()
        {
            @Override
            public AdsData call() throws Exception
            {
                // The base URL is taken with no league override, and the fetch allows the HTTP
                // cache.
                String url = BaseConfig.getBaseUrl(null) + BaseConfig.appContext.getString(R.string.LOADING_PATH_ADS);
                return new AdsData(FeedRequest.fetchNode(url, null, true));
            }
        });
    }

    public static Observable<AdsData.InlineAds> getInlineAdsObservable(final String screen)
    {
        // Errors reach the subscriber here, and the emitted block is null when no block matches
        // the screen.
        return getAdsObservable().map(new Func1<AdsData, AdsData.InlineAds>()
        {
            @Override
            public AdsData.InlineAds call(AdsData adsData)
            {
                return adsData.inlineAdsFor(screen);
            }
        });
    }

    public static Observable<AdsData.Ad> getGameWatermarkAdObservable(String resMajor, String resMinor)
    {
        DLog.v("Ads", "watermark for " + resMajor + "|" + resMinor);
        // A fetch or parse failure becomes an empty stream, and a document without a watermark is
        // filtered out, so subscribers see either one ad or just completion rather than an error.
        return getAdsObservable().onErrorResumeNext(Observable.<AdsData>empty()).filter(new Func1<AdsData, Boolean>()
        {
            @Override
            public Boolean call(AdsData adsData)
            {
                return adsData.watermark != null;
            }
        }).map(new Func1<AdsData, AdsData.Ad>()
        {
            @Override
            public AdsData.Ad call(AdsData adsData)
            {
                return adsData.watermark;
            }
        });
    }
}
