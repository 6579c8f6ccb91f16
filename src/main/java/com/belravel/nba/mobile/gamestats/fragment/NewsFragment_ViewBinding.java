/*
 * Fills NewsFragment's five bound view fields from the inflated layout and clears them again on
 * unbind. ButterKnife.bind in onCreateView leads to the constructor, and the Unbinder it returns
 * is released in onDestroyView.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravel.ru.bb.R;

public class NewsFragment_ViewBinding implements Unbinder {
    private NewsFragment target;

    public NewsFragment_ViewBinding(NewsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.media_list, "field 'recyclerView'", RecyclerView.class);
        target.listFilterButtonFrame = Utils.findRequiredViewAsType(source, R.id.media_filter_button_frame, "field 'listFilterButtonFrame'", LinearLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.media_listview, "field 'listView'", ListView.class);
        target.mediaFilterBarGroup = Utils.findRequiredView(source, R.id.media_filter_bar_group, "field 'mediaFilterBarGroup'");

        target.mediaSpacer = Utils.findRequiredView(source, R.id.media_spacer, "field 'mediaSpacer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsFragment target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.listFilterButtonFrame = null;
        target.listView = null;
        target.mediaFilterBarGroup = null;

        target.mediaSpacer = null;
    }
}
