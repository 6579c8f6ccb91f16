/*
 * Binds one BoxScoreStat to the three header text views. setStat sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2, each under the object lock and followed by a rebind request.
 * executeBindings takes and clears the flags. If either bit was set, it writes the stat's home,
 * name and away strings into the views. A null stat clears all three.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat;
import com.belravel.nba.mobileapp.BR;

public class StatTextHeaderBindingImpl extends StatTextHeaderBinding {
    /**
     * Every bit starts set; the constructor's invalidateAll narrows this to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public StatTextHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, then the home, name and away text views at 1, 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private StatTextHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order matches the base constructor's home, name, away parameters.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.stat == variableId) {
            setStat((BoxScoreStat) variable);
            return true;
        }
        return false;
    }

    public void setStat(@Nullable BoxScoreStat stat) {
        this.mStat = stat;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so neither request overwrites the other
            // before the rebind runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.stat);
        // The bit is set before the rebind request, so the pass that runs sees the new stat.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One mask test covers all three views, because they share the same stat. For example,
        // flags 0x1 after setStat pass, since 0x1 & 0x3 is nonzero, while flags 0 skip all the
        // writes.
        if ((dirtyFlags & 0x3L) != 0) {
            statTextHeaderHome.setText(mStat == null ? null : mStat.home);
            statTextHeaderName.setText(mStat == null ? null : mStat.name);
            statTextHeaderAway.setText(mStat == null ? null : mStat.away);
        }
    }
}
