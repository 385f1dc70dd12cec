// Stand-in for PictureSelector 2.2 (com.luck.picture.lib.photoview.PhotoView): a plain ImageView, without zoom.
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }
}
