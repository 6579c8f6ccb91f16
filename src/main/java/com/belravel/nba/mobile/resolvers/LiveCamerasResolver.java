/*
 * Serves two feature names with one camera-selection screen. It picks a buildIntent overload based
 * on whether the URL gave a path.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.live.cameras.CustomFencedCameraSelectionActivity;

public class LiveCamerasResolver extends AbstractYcUrlResolver {

    public LiveCamerasResolver() {
        super();
    }

    public String[] getFeatures() {
        return new String[] {"LIVE_ANGLES", "CAMS_LIVE"};
    }

    public Intent resolve(YCUrl url, Context context) {
        parseYCUrl(url);

       // TextUtils.isEmpty treats null and "" alike, so both go to the no-argument overload. Any
       // non-empty path, such as "abc", goes to the path overload.
       if(!TextUtils.isEmpty(path)) {
           return CustomFencedCameraSelectionActivity.buildIntent(context, path);
       } else {
           return CustomFencedCameraSelectionActivity.buildIntent(context);
       }
    }
}
