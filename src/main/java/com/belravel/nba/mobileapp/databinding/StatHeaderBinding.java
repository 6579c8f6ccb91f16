/*
 * Abstract base for the stat header binding. It keeps the single name text view and a bindable
 * BoxScoreStat. Its static bind methods attach a binding to a view already inflated from the
 * stat_header layout, and setStat is left to the subclass.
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

public abstract class StatHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView statHeaderName;

    /**
     * Written by the subclass's setStat and read back both by getStat and when bindings execute.
     */
    @Bindable
    protected BoxScoreStat mStat;

    protected StatHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView statHeaderName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statHeaderName = statHeaderName;
    }

    public abstract void setStat(@Nullable BoxScoreStat stat);

    @Nullable
    public BoxScoreStat getStat() {
        return mStat;
    }

    @NonNull
    public static StatHeaderBinding bind(@NonNull View view) {
        // Uses the app-wide default component, so callers need not supply one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StatHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds the view as the stat_header layout and casts the result, so the view must come
        // from that layout for the cast to hold.
        return (StatHeaderBinding) bind(component, view, R.layout.stat_header);
    }
}
