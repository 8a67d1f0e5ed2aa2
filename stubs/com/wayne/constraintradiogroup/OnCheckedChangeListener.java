// Stand-in for com.wayne.constraintradiogroup.OnCheckedChangeListener (the constraint radio group
// library), which no registry serves here. It is a stand-in written from the app's calls, not the
// library.
package com.wayne.constraintradiogroup;

import android.widget.CompoundButton;

public interface OnCheckedChangeListener {

    /**
     * checkedButton is the button the user has just checked (clicked) in group.
     */
    void onCheckedChanged(ConstraintRadioGroup group, CompoundButton checkedButton);
}
