// Stand-in for Android-PickerView, which no registry serves: a plain month picker dialog.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Stand-in for Android-PickerView's OnTimeSelectChangeListener: told the date whenever a wheel moves. */
public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
