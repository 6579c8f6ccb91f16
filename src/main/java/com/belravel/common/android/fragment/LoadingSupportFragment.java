package com.belravel.common.android.fragment;

/**
 * A support fragment that loads its own data; the host's refresh button calls refresh().
 */
public abstract class LoadingSupportFragment extends YinzSupportFragment
{
    public abstract void refresh();
}
