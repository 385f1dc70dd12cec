package com.zd.manageesb.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zd.manageesb.R;

/**
 * Two-button confirmation in the dialog_layout used by the logout dialog. The views are set up in
 * the constructor, so the setters work before or after show().
 */
public class ConfirmDialog extends Dialog {
    private TextView content;
    private TextView cancel;
    private TextView ok;

    public ConfirmDialog(Context context) {
        super(context, R.style.customDialog);
        setContentView(R.layout.dialog_layout);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("提示");
        content = (TextView) findViewById(R.id.content);
        cancel = (TextView) findViewById(R.id.cancel);
        ok = (TextView) findViewById(R.id.ok);
    }

    public void setMessage(String message) {
        content.setText(message);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        cancel.setText(text);
        cancel.setOnClickListener(listener);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        ok.setText(text);
        ok.setOnClickListener(listener);
    }
}
