/*
 * Abstract base for a two-text binding whose bindable value is a BoxScoreStat named data. It holds
 * a name view and a value view. Its static bind methods attach a binding to a view inflated from
 * the view_double_text layout, and setData is left to the subclass.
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

public abstract class ViewDoubleTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView doubleTextName;
    @NonNull
    public final TextView doubleTextValue;

    /**
     * Written by the subclass's setData and read back by getData and when bindings execute.
     */
    @Bindable
    protected BoxScoreStat mData;

    /**
     * Both views arrive already looked up, name first, from the subclass's binding array.
     */
    protected ViewDoubleTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView doubleTextName, TextView doubleTextValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doubleTextName = doubleTextName;
        this.doubleTextValue = doubleTextValue;
    }

    public abstract void setData(@Nullable BoxScoreStat data);

    @Nullable
    public BoxScoreStat getData() {
        return mData;
    }

    @NonNull
    public static ViewDoubleTextBinding bind(@NonNull View view) {
        // Uses the app-wide default component, so callers need not supply one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewDoubleTextBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds the view as the view_double_text layout and casts the result, so the view must
        // come from that layout for the cast to hold.
        return (ViewDoubleTextBinding) bind(component, view, R.layout.view_double_text);
    }
}
