/*
 * Shows images in ImageViews. URL loads go through Universal Image Loader's global instance, with
 * or without the avatar options. Byte arrays are loaded through Glide, optionally cropped to a
 * circle, and bitmapToBytes produces those bytes from a Bitmap.
 */
package com.zd.manageesb.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zd.manageesb.R;

import java.io.ByteArrayOutputStream;

/**
 * Image display: URLs through Universal Image Loader (initialised in APP), bytes through Glide.
 */
public class ImageLoaderUtils {
    private static ImageLoaderUtils instance;

    // Avatars: cached, with the default head icon while loading, for an empty URL or a failure
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.demo_little_icon)
            .showImageForEmptyUri(R.drawable.demo_little_icon)
            .showImageOnFail(R.drawable.demo_little_icon)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    private ImageLoaderUtils() {
    }

    /**
     * A synchronized lazy singleton, so the options object is built once.
     */
    public static synchronized ImageLoaderUtils getInstance() {
        if (instance == null) {
            instance = new ImageLoaderUtils();
        }
        return instance;
    }

    public void displayImage(String url, ImageView imageView) {
        // Uses the loader's default options: no placeholder, and nothing set here for an empty URL
        // or a failure.
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    public void displayImageWithOptions(String url, ImageView imageView) {
        // Same load with the avatar options, so an empty or failing URL still shows the head icon.
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    public void displayResImage(int resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }

    // circle: crop the image to a circle (the avatar)
    public static void loadGlideImage(Context context, byte[] bytes, ImageView imageView, boolean circle) {
        RequestOptions requestOptions = circle ? RequestOptions.circleCropTransform() : new RequestOptions();
        // Glide ties the request to the context's lifecycle, and the request is dropped when that
        // screen is destroyed.
        Glide.with(context).load(bytes).apply(requestOptions).into(imageView);
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect and the alpha channel is kept.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
