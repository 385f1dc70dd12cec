/*
 * Builds the pages of an image pager from two parallel lists: urls decides how many pages there
 * are, and names, which may be null or shorter, adds an optional caption at the same index. Each
 * page is built fresh in instantiateItem and is itself the page key. isViewFromObject therefore
 * matches a view by identity, and destroyItem removes that same view.
 */
package com.zd.manageesb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zd.manageesb.utils.ImageLoaderUtils;

import java.util.ArrayList;

/**
 * One page per image URL: the image fitted to the screen on black, with its name (when one is
 * given for that position) as a caption along the bottom.
 */
public class MyViewPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<String> urls;
    private ArrayList<String> names;

    public MyViewPagerAdapter(Context context, ArrayList<String> urls, ArrayList<String> names) {
        this.context = context;
        this.urls = urls;
        this.names = names;
    }

    @Override
    public int getCount() {
        // Only urls counts, so three URLs and one name give three pages, and only the first has a
        // caption.
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the key and the view are the same
        // object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The black frame fills the space that FIT_CENTER leaves around images whose aspect ratio
        // differs from the pager's.
        FrameLayout page = new FrameLayout(context);
        page.setBackgroundColor(Color.BLACK);

        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoaderUtils.getInstance().displayImage(urls.get(position), image);

        // The bounds check lets names be missing or shorter than urls without an
        // IndexOutOfBoundsException.
        if (names != null && position < names.size()) {
            TextView caption = new TextView(context);
            caption.setText(names.get(position));
            caption.setTextColor(Color.WHITE);
            // ARGB: alpha 0x80 over black, a half-transparent strip so the image shows through
            // under the text.
            caption.setBackgroundColor(0x80000000);
            caption.setGravity(Gravity.CENTER);
            // 8dp in pixels: on a density of 2.0 this is 16 px, and the cast drops any fraction.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            caption.setPadding(padding, padding, padding, padding);
            page.addView(caption, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }

        // The pager requires the page to be added to the container here; the returned object is
        // what destroyItem receives later.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
