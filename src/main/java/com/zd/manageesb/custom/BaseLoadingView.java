package com.zd.manageesb.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinner in base_progress: an indeterminate ProgressBar that spins while visible.
 */
public class BaseLoadingView extends ProgressBar {

    public BaseLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void startLoading() {
        setVisibility(VISIBLE);
    }

    public void stopLoading() {
        setVisibility(INVISIBLE);
    }
}
