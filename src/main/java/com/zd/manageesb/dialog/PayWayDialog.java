/*
 * Shows three choices in a full-width panel pinned to the bottom of the screen and reports the
 * tapped one to a listener as an int before closing. The layout and click wiring happen in
 * onCreate, which Dialog runs on the first show, so the views exist only after that. setListener
 * must be called before any option is tapped, since listener is assigned nowhere else.
 */
package com.zd.manageesb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zd.manageesb.R;

public class PayWayDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private TextView exitView, wxPayView, payBaoView;

    public PayWayDialog(Context context) {
        // Uses a theme meant for entry from the bottom; the gravity and width are set in onCreate.
        this(context, R.style.Theme_Dialog_From_Bottom);
    }

    public PayWayDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;

        setupDialog();
    }

    private void setupDialog() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_select_picway);


        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is the display width in pixels, so the panel spans the screen from edge to
        // edge.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.gravity = Gravity.BOTTOM;

        window.setAttributes(layoutParams);

        bindViews();
    }

    private void bindViews() {
        exitView = (TextView) findViewById(R.id.dialog_exit);
        wxPayView = (TextView) findViewById(R.id.wx_pay);
        payBaoView = (TextView) findViewById(R.id.pay_bao);

        exitView.setOnClickListener(this);

        wxPayView.setOnClickListener(this);
        payBaoView.setOnClickListener(this);
    }

    // 0: cancel, 1: WeChat pay, 2: Alipay
    @Override
    public void onClick(View view) {
        // Each option reports its code first and then dismisses, so the listener runs while the
        // dialog is still showing.
        switch (view.getId()) {
            case R.id.dialog_exit:
                listener.onSelect(0);
                dismiss();
                break;

            case R.id.wx_pay:
                listener.onSelect(1);
                dismiss();
                break;

            case R.id.pay_bao:
                listener.onSelect(2);

                dismiss();
                break;

        }
    }

    public interface OnSelectListener {
        void onSelect(int payWay);
    }

    public OnSelectListener listener;

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }
}
