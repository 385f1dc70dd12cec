// Stand-in for Android-PickerView, which no registry serves: a plain month picker dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for Android-PickerView's TimePickerView: a dialog with a year and a month NumberPicker
 * (starting at the current month) and a "确定" button that reports the first day of the chosen
 * month and closes the dialog. Built in code; the content container sits in a FrameLayout.
 */
public class TimePickerView {

    private final Dialog mDialog;
    private final LinearLayout mContainer;
    private final NumberPicker mYear;
    private final NumberPicker mMonth;

    public TimePickerView(Context context, final OnTimeSelectListener selectListener,
                          final OnTimeSelectChangeListener changeListener) {
        Calendar now = Calendar.getInstance();
        mYear = new NumberPicker(context);
        mYear.setMinValue(1900);
        mYear.setMaxValue(2100);
        mYear.setValue(now.get(Calendar.YEAR));
        mMonth = new NumberPicker(context);
        mMonth.setMinValue(1);
        mMonth.setMaxValue(12);
        mMonth.setValue(now.get(Calendar.MONTH) + 1);
        if (changeListener != null) {
            NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    changeListener.onTimeSelectChanged(getSelectedDate());
                }
            };
            mYear.setOnValueChangedListener(onChange);
            mMonth.setOnValueChangedListener(onChange);
        }

        LinearLayout wheels = new LinearLayout(context);
        wheels.addView(mYear, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(mMonth, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        mDialog = new Dialog(context);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListener.onTimeSelect(getSelectedDate(), v);
                mDialog.dismiss();
            }
        });

        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.addView(ok);
        mContainer.addView(wheels);
        FrameLayout root = new FrameLayout(context);
        root.addView(mContainer);
        mDialog.setContentView(root);
    }

    private Date getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        return calendar.getTime();
    }

    /**
     * Android-PickerView's picker is shown with its own show(); this one has no show method, so a
     * caller opens it through getDialog().show().
     */
    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }
}
