package com.belravel.common.android.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.belravel.common.android.fragment.support.SupportLoadingFragment;
import com.belravel.common.android.xml.Node;

/**
 * A framework fragment fed by DataLoaders: initLoaders on create, populateViews and dispatchLoaders
 * once the activity exists. A host that is a LoadListener hears when loading begins and completes.
 */
public abstract class LoadingFragment extends Fragment
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initLoaders();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        populateViews();
        dispatchLoaders();
    }

    protected void initLoaders()
    {
    }

    protected void dispatchLoaders()
    {
    }

    protected void dispatchLoadersRefresh(boolean refresh)
    {
    }

    public boolean isLoading()
    {
        return false;
    }

    protected void populateViews()
    {
    }

    /** Runs off the main thread with the loader's document. */
    protected abstract void loadWithNode(int loaderType, Node node);

    /** Runs on the main thread after loadWithNode. */
    protected void populate(int loaderType)
    {
    }

    void notifyLoad(boolean begin)
    {
        Activity host = getActivity();
        if (host instanceof SupportLoadingFragment.LoadListener)
        {
            if (begin)
                ((SupportLoadingFragment.LoadListener) host).onLoadBegin();
            else
                ((SupportLoadingFragment.LoadListener) host).onLoadComplete();
        }
    }
}
