/*
 * A single callback that takes an event name as a string.
 */
package com.belravel.common.android.analytics;

public interface ThirdPartyAnalyticsInterface
{
    void trackEvent(String event);
}
