/*
 * Lets a caller ask whether any onboarding page is still to be shown.
 */
package com.belravel.common.android.onboarding.interfaces;

public interface OnboardingConfig
{
    boolean hasOnBoardingPagesToShow();
}
