/*
 * Finds the home screen views in one pass and also owns the binding of an included knobs_free
 * layout. mapBindings fills a 21-entry array from both the include table and the id table. The
 * constructor casts each slot in the superclass's parameter order, then registers the included
 * binding as observed local field 0. Invalidation, pending checks, the lifecycle owner and
 * execution are all passed on to that child, and a change the child reports sets dirty flag 0x1
 * for the next rebind.
 */
package com.example.volumebooster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.volumebooster.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the 21 slots. The include sits inside the view at slot 1,
        // is matched by the tag knobs_free, and its binding goes into slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"knobs_free"},
            new int[] {3},
            new int[] {com.example.volumebooster.R.layout.knobs_free});
        // Ids skip slots 0, 1 and 3, which hold the root, the view containing the include, and the
        // included binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ad_layout, 2);
        sViewsWithIds.put(R.id.radio_group, 4);
        sViewsWithIds.put(R.id.radio_mute, 5);
        sViewsWithIds.put(R.id.radio_normal, 6);
        sViewsWithIds.put(R.id.radio_75, 7);
        sViewsWithIds.put(R.id.radio_100, 8);
        sViewsWithIds.put(R.id.radio_125, 9);
        sViewsWithIds.put(R.id.radio_150, 10);
        sViewsWithIds.put(R.id.radio_175, 11);
        sViewsWithIds.put(R.id.radio_max, 12);
        sViewsWithIds.put(R.id.progress_card, 13);
        sViewsWithIds.put(R.id.img, 14);
        sViewsWithIds.put(R.id.seek_bar, 15);
        sViewsWithIds.put(R.id.song_card, 16);
        sViewsWithIds.put(R.id.song_name, 17);
        sViewsWithIds.put(R.id.previous, 18);
        sViewsWithIds.put(R.id.play_pause, 19);
        sViewsWithIds.put(R.id.next, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: root 0, include container 1, ad view 2, included binding 3, and ids 4 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for knobsLayout. knobsLayout already arrives from
        // slot 3 as a binding, while the ad view at slot 2 is wrapped here and becomes null if
        // absent.
        super(bindingComponent, root, 1
            , bindings[2] != null ? com.example.volumebooster.databinding.NativeFrameLayoutBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[14]
            , (com.example.volumebooster.databinding.KnobsFreeBinding) bindings[3]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[7]
            , (com.wayne.constraintradiogroup.ConstraintRadioGroup) bindings[4]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.SeekBar) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // Registers the child so its changes come back through onFieldChange and a rebind it
        // requests is routed through this binding. This call needs super to have stored
        // knobsLayout first.
        setContainedBinding(this.knobsLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is the ConstraintLayout that wraps the include; its tag is cleared just like the
        // root's.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this layout's own flag. The child is invalidated separately, so both
                // bindings rebind.
                mDirtyFlags = 0x2L;
        }
        knobsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (knobsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so both bindings observe the same lifecycle.
        knobsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // localFieldId 0 is the field that setContainedBinding gave to knobsLayout.
            case 0 :
                return onChangeKnobsLayout((com.example.volumebooster.databinding.KnobsFreeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeKnobsLayout(KnobsFreeBinding KnobsLayout, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets flag 0x1 and returns true, which lets the base class schedule a
            // rebind; any other field id changes nothing.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared before the child's bindings run, so a change the child raises while
        // executing sets a new flag instead of being wiped.
        executeBindingsOn(knobsLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): knobsLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
