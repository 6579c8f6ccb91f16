/*
 * Abstract base for the stat text row binding. It holds the home, name and away text views and a
 * bindable BoxScoreStat. Its static bind methods attach a binding to a view inflated from the
 * stat_text layout, and setStat is left to the subclass, which fills all three views from the one
 * stat.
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

public abstract class StatTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView statTextHome;
    @NonNull
    public final TextView statTextName;
    @NonNull
    public final TextView statTextAway;

    /**
     * Written by the subclass's setStat; the home, name and away views are all derived from this
     * single value.
     */
    @Bindable
    protected BoxScoreStat mStat;

    /**
     * The three views arrive already looked up, in home, name, away order, from the subclass's
     * binding array.
     */
    protected StatTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView statTextHome, TextView statTextName, TextView statTextAway) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statTextHome = statTextHome;
        this.statTextName = statTextName;
        this.statTextAway = statTextAway;
    }

    public abstract void setStat(@Nullable BoxScoreStat stat);

    @Nullable
    public BoxScoreStat getStat() {
        return mStat;
    }

    @NonNull
    public static StatTextBinding bind(@NonNull View view) {
        // Uses the app-wide default component, so callers need not supply one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StatTextBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds the view as the stat_text layout and casts the result, so the view must come from
        // that layout for the cast to hold.
        return (StatTextBinding) bind(component, view, R.layout.stat_text);
    }
}
