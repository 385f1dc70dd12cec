/*
 * Shows a transparent, undimmed dialog holding a BaseLoadingView animation and an optional
 * message. setupView builds everything in the constructor; show starts the animation before the
 * dialog appears, and dismiss stops it only if the dialog was showing. setMessage can change the
 * text at any time and returns the dialog for chaining.
 */
package com.zd.manageesb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zd.manageesb.R;
import com.zd.manageesb.custom.BaseLoadingView;

public class LoadingDialog extends Dialog {
    private Context context;
    private String message;
    /**
     * Never changed from true in this class, so the back key can cancel the dialog while touches
     * outside it cannot.
     */
    private boolean cancelable = true;

    public LoadingDialog(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        this.context = context;

        setupView();
    }

    private void setupView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.base_progress, null);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Adding the view first attaches it to the dialog window, which the dialog-level
        // findViewById for the loading view below needs.
        addContentView(view, params);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A dim amount of 0 leaves the screen behind fully visible.
        getWindow().getAttributes().dimAmount = 0.0f;

        setCanceledOnTouchOutside(false);
        setCancelable(cancelable);

        messageView = (TextView) view.findViewById(R.id.dialog_progress_tv);
        loadingView = (BaseLoadingView) findViewById(R.id.loading);

        // message is still null during construction, so the text view starts hidden until
        // setMessage gives it text.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }

        setContentView(view);
    }

    TextView messageView;
    BaseLoadingView loadingView;

    public LoadingDialog setMessage(String message) {
        this.message = message;
        // An empty or null message hides the line; otherwise the text is set and the line is shown
        // again, even after an earlier empty call.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    public void show() {
        loadingView.startLoading();

        super.show();
    }

    @Override
    public void dismiss() {
        // The guard makes a repeated dismiss do nothing, so stopLoading runs once per shown
        // dialog.
        if (isShowing()) {
            super.dismiss();
            loadingView.stopLoading();
        }
    }
}
