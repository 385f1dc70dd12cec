package com.zd.manageesb.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zd.manageesb.R;
import com.zd.manageesb.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: a header (title and right text button) above the subclass's layout.
 * onCreate runs returnLayoutResID, setTitleInitLayout, ButterKnife.bind, initView, initData in
 * that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    // Request body of the subclass's calls, kept across requests
    public Map<String, String> param = new HashMap<>();

    private View titleBar;
    private TextView titleView;
    private TextView rightButton;
    private LoadingDialog progressDialog;

    public abstract int returnLayoutResID();

    // The header title; null hides the header
    public abstract String setTitleInitLayout();

    public void initView() {
    }

    public void initData() {
    }

    // Click on the header's right button
    public void rightClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        FrameLayout content = findViewById(R.id.base_content);
        LayoutInflater.from(this).inflate(returnLayoutResID(), content, true);

        titleBar = findViewById(R.id.base_title_bar);
        titleView = findViewById(R.id.base_title);
        rightButton = findViewById(R.id.head_right_text_button);
        // Set before ButterKnife.bind, so a subclass's own @OnClick on this id replaces it
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightClick(v);
            }
        });

        String title = setTitleInitLayout();
        if (title == null) {
            titleBar.setVisibility(View.GONE);
        } else {
            setTitle(title);
        }

        ButterKnife.bind(this);
        initView();
        initData();
    }

    // The header title follows Activity.setTitle
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getText(titleId));
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
        rightButton.setVisibility(View.VISIBLE);
    }

    public void setRightButtonTextColor(int colorResId) {
        rightButton.setTextColor(ContextCompat.getColor(this, colorResId));
    }

    // The caller shows the returned dialog
    public Dialog showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        return progressDialog;
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public String getIntentStringExtra(String key) {
        return getIntent().getStringExtra(key);
    }
}
