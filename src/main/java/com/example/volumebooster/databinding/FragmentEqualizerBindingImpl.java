/*
 * Finds every equalizer view in one pass and hands the views to the abstract holder. The static
 * table assigns 31 view ids to slots 1 to 31, mapBindings walks the root and fills a 32-entry
 * array, and the constructor casts each slot in the superclass's parameter order, wrapping the ad
 * slot in its own binding. There are no variables or observed fields, so the only state is one
 * dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.example.volumebooster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.volumebooster.R;

public class FragmentEqualizerBindingImpl extends FragmentEqualizerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the order of this table, while the constructor passes views in field
        // order. Each cast there must use the slot given here, so renumbering an id means editing
        // its index in the constructor too.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 holds the ad area's view, which the constructor turns into a nested binding.
        sViewsWithIds.put(R.id.ad_layout, 1);
        sViewsWithIds.put(R.id.rv_equalizer_type, 2);
        sViewsWithIds.put(R.id.equalizer_type_card, 3);
        sViewsWithIds.put(R.id.iv_equalizer, 4);
        sViewsWithIds.put(R.id.tv_selected_equalizer, 5);
        sViewsWithIds.put(R.id.equalizer_switch, 6);
        sViewsWithIds.put(R.id.equalizer_seekbar_bg, 7);
        // Each numbered group takes three adjacent slots in the order wrapper, seek bar, label, so
        // group 1 uses 8, 9 and 10 and group 5 uses 20, 21 and 22.
        sViewsWithIds.put(R.id.seekbar_wrapper1, 8);
        sViewsWithIds.put(R.id.seekBar1, 9);
        sViewsWithIds.put(R.id.tv1, 10);
        sViewsWithIds.put(R.id.seekbar_wrapper2, 11);
        sViewsWithIds.put(R.id.seekBar2, 12);
        sViewsWithIds.put(R.id.tv2, 13);
        sViewsWithIds.put(R.id.seekbar_wrapper3, 14);
        sViewsWithIds.put(R.id.seekBar3, 15);
        sViewsWithIds.put(R.id.tv3, 16);
        sViewsWithIds.put(R.id.seekbar_wrapper4, 17);
        sViewsWithIds.put(R.id.seekBar4, 18);
        sViewsWithIds.put(R.id.tv4, 19);
        sViewsWithIds.put(R.id.seekbar_wrapper5, 20);
        sViewsWithIds.put(R.id.seekBar5, 21);
        sViewsWithIds.put(R.id.tv5, 22);
        sViewsWithIds.put(R.id.disabled_equalizer_bg, 23);
        sViewsWithIds.put(R.id.bass_card, 24);
        sViewsWithIds.put(R.id.bass_knob, 25);
        sViewsWithIds.put(R.id.virtualizer_card, 26);
        sViewsWithIds.put(R.id.virtualizer_knob, 27);
        sViewsWithIds.put(R.id.disabled_bass_card, 28);
        sViewsWithIds.put(R.id.disabled_virtualizer_card, 29);
        sViewsWithIds.put(R.id.bass, 30);
        sViewsWithIds.put(R.id.virtualizer, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEqualizerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 slots: the root in slot 0 plus the 31 ids numbered 1 to 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentEqualizerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example, bass comes
        // second but reads slot 30. The ad view is passed through NativeFrameLayoutBinding.bind
        // only when its slot was filled, and null is passed otherwise. Local field count 0 means
        // nothing is observed.
        super(bindingComponent, root, 0
            , bindings[1] != null ? com.example.volumebooster.databinding.NativeFrameLayoutBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[30]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (com.example.volumebooster.shared.utils.progress.Knob) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[29]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar) bindings[9]
            , (com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar) bindings[12]
            , (com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar) bindings[15]
            , (com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar) bindings[18]
            , (com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar) bindings[21]
            , (com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper) bindings[8]
            , (com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper) bindings[11]
            , (com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper) bindings[14]
            , (com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper) bindings[17]
            , (com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[31]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (com.example.volumebooster.shared.utils.progress.Knob) bindings[27]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root is the ConstraintLayout in slot 0. Its plain tag is cleared, then setRootTag
        // stores this binding on the root so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty, so the first frame after construction triggers a rebind.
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
        // There are no variable fields here, so nothing is stored and every id returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step; no view values are set here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
