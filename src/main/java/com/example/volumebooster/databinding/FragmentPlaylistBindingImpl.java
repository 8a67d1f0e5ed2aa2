/*
 * Locates the four mapped views of the playlist layout, passes them to the parent, and keeps one
 * dirty-flag word that records whether a rebind is pending. There are no variables or observed
 * fields, so executeBindings only clears that word.
 */
package com.example.volumebooster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.volumebooster.R;

public class FragmentPlaylistBindingImpl extends FragmentPlaylistBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the slot for each id: ad section 1, list 2, import row 3, import text 4; slot 0 is the
     * root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ad_layout, 1);
        sViewsWithIds.put(R.id.rv_play_list, 2);
        sViewsWithIds.put(R.id.layout_import_music, 3);
        sViewsWithIds.put(R.id.import_music, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPlaylistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots are the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPlaylistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: import_music sits in slot 4 but is the second
        // view argument. The ad slot becomes a nested binding only if a view was found there.
        super(bindingComponent, root, 0
            , bindings[1] != null ? com.example.volumebooster.databinding.NativeFrameLayoutBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding; invalidateAll then marks it dirty and schedules a
        // rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
