package com.zd.manageesb.custom;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid for the photo pickers. GridLayoutManager already measures all its rows when the
 * RecyclerView wraps its content, so nothing is added.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
