/*
 * Abstract base for the stat text header binding. It holds home, name and away text views and a
 * bindable BoxScoreStat, laid out like the stat row but from the stat_text_header layout. Its
 * static bind methods attach a binding to an already inflated view, and setStat is left to the
 * subclass, which fills all three views.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat;
import com.belravel.nba.mobileapp.R;

public abstract class StatTextHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView statTextHeaderHome;
    @NonNull
    public final TextView statTextHeaderName;
    @NonNull
    public final TextView statTextHeaderAway;

    /**
     * Written by the subclass's setStat; the three header views are all derived from this single
     * value.
     */
    @Bindable
    protected BoxScoreStat mStat;

    /**
     * The three views arrive already looked up, in home, name, away order, from the subclass's
     * binding array.
     */
    protected StatTextHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView statTextHeaderHome, TextView statTextHeaderName, TextView statTextHeaderAway) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statTextHeaderHome = statTextHeaderHome;
        this.statTextHeaderName = statTextHeaderName;
        this.statTextHeaderAway = statTextHeaderAway;
    }

    public abstract void setStat(@Nullable BoxScoreStat stat);

    @Nullable
    public BoxScoreStat getStat() {
        return mStat;
    }

    @NonNull
    public static StatTextHeaderBinding bind(@NonNull View view) {
        // Uses the app-wide default component, so callers need not supply one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StatTextHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds the view as the stat_text_header layout and casts the result, so the view must
        // come from that layout for the cast to hold.
        return (StatTextHeaderBinding) bind(component, view, R.layout.stat_text_header);
    }
}
