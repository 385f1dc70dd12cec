// Stand-in for Android-PickerView, which no registry serves: a plain month picker dialog.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Stand-in for Android-PickerView's OnTimeSelectListener: told the confirmed date. */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
