package com.belravel.common.android.fragment.support;

public class SupportLoadingFragment
{
    /** A host screen told when its loading fragments start and finish loading. */
    public interface LoadListener
    {
        void onLoadBegin();

        void onLoadComplete();
    }
}
