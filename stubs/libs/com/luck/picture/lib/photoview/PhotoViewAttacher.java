// Stand-in for PictureSelector 2.2 (com.luck.picture.lib.photoview.PhotoViewAttacher): no zoom
// gestures; it passes the scale type to the view.
package com.luck.picture.lib.photoview;

import android.widget.ImageView;

public class PhotoViewAttacher {
    private final ImageView imageView;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    /** Redraws the view. */
    public void update() {
        imageView.invalidate();
    }
}
