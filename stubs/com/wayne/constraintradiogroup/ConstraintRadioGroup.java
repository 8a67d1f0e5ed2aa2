// Stand-in for com.wayne.constraintradiogroup.ConstraintRadioGroup (the constraint radio group
// library), which no registry serves here. It is a stand-in written from the app's calls, not the
// library.
package com.wayne.constraintradiogroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout whose CompoundButtons (RadioButtons), at any depth, form one radio group: at
 * most one is checked, and checking one, by the user or by code (setChecked), unchecks the others.
 *
 * The listener hears only the user's checks: a click (a tap or performClick) that leaves the
 * button checked. A check made in code (setChecked / isChecked = true) just moves the check.
 */
public class ConstraintRadioGroup extends ConstraintLayout {

    private OnCheckedChangeListener checkedChangeListener;
    /** Set while the other buttons are being unchecked, so those changes are not handled again. */
    private boolean unchecking;

    private final CompoundButton.OnCheckedChangeListener buttonWatcher =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    if (isChecked && !unchecking) {
                        uncheckOthers(button);
                    }
                }
            };

    /**
     * A click ends with the button sending TYPE_VIEW_CLICKED (View.performClick does so whether or
     * not accessibility is on), after the click has toggled the button; code checks send none.
     * The buttons' own OnClickListeners stay free for the app.
     */
    private final View.AccessibilityDelegate clickWatcher = new View.AccessibilityDelegate() {
        @Override
        public void sendAccessibilityEvent(View host, int eventType) {
            super.sendAccessibilityEvent(host, eventType);
            if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED
                    && checkedChangeListener != null
                    && ((CompoundButton) host).isChecked()) {
                checkedChangeListener.onCheckedChanged(ConstraintRadioGroup.this, (CompoundButton) host);
            }
        }
    };

    public ConstraintRadioGroup(Context context) {
        super(context);
    }

    public ConstraintRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    /**
     * An inflated child arrives with its own children already in it, so walking it here reaches
     * every button of the layout.
     */
    @Override
    public void onViewAdded(View view) {
        super.onViewAdded(view);
        watchButtons(view);
    }

    private void watchButtons(View view) {
        if (view instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) view;
            button.setOnCheckedChangeListener(buttonWatcher);
            button.setAccessibilityDelegate(clickWatcher);
            if (button.isChecked()) {
                uncheckOthers(button);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watchButtons(group.getChildAt(i));
            }
        }
    }

    private void uncheckOthers(CompoundButton checked) {
        unchecking = true;
        uncheckIn(this, checked);
        unchecking = false;
    }

    private void uncheckIn(ViewGroup group, CompoundButton checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CompoundButton) {
                if (child != checked) {
                    ((CompoundButton) child).setChecked(false);
                }
            } else if (child instanceof ViewGroup) {
                uncheckIn((ViewGroup) child, checked);
            }
        }
    }
}
