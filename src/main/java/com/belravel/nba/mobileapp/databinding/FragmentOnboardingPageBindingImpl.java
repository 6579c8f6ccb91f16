/*
 * Binds an OnboardingPage to the onboarding page layout. setPage stores the page, sets dirty bit
 * 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings takes and clears the
 * flags and, when either bit was set, copies the page's title and text into the two text views, or
 * null when the page is null. The image view is found and held, but executeBindings writes only
 * title and text. The root LinearLayout and the three views are looked up once by mapBindings in
 * the constructor.
 */
package com.belravel.nba.mobileapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.nba.mobileapp.BR;
import com.belravel.nba.mobileapp.R;

public class FragmentOnboardingPageBindingImpl extends FragmentOnboardingPageBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot map for mapBindings: image to 1, title to 2, text to 3; slot 0 holds the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.text, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentOnboardingPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentOnboardingPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Swaps the all-ones start value for 0x2 and requests a rebind, so the first pass writes
        // the views even with no page.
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
            // Any nonzero value, from setPage or invalidateAll, means a pass is owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the page id is accepted; any other returns false.
        if (BR.page == variableId) {
            setPage((OnboardingPage) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPage(@Nullable OnboardingPage Page) {
        this.mPage = Page;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and zeroed together under the lock, so a setPage during this pass sets a fresh
            // bit and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnboardingPage page = mPage;
        String pageTitle = null;
        String pageText = null;

        // Mask 0x3 catches either bit: flags 0x1 after setPage or 0x2 after invalidateAll both
        // rewrite the texts, while 0 skips them.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null page both strings stay null, clearing the two views.
            if (page != null) {
                pageTitle = page.title;
                pageText = page.text;
            }

            this.title.setText(pageTitle);
            this.text.setText(pageText);
        }
    }

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
