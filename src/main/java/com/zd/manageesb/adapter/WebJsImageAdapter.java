/*
 * Shows the photos in a SafetyOverDetailBean's results.photoUrls as a grid. Each cell loads its
 * image through ImageLoaderUtils and shows a caption cut from the photo's name. Every getView call
 * rebuilds the shared url and name lists from photoUrls. Tapping an image opens PhotoViewActivity
 * with both lists and the tapped index.
 */
package com.zd.manageesb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.photoview.PhotoViewAttacher;
import com.zd.manageesb.R;
import com.zd.manageesb.activity.PhotoViewActivity;
import com.zd.manageesb.bean.SafetyOverDetailBean;
import com.zd.manageesb.utils.ImageLoaderUtils;

import java.util.ArrayList;

/**
 * 图片视图适配器
 */
public class WebJsImageAdapter extends BaseAdapter {
    SafetyOverDetailBean detailBean;
    private ArrayList<String> imageUrls;
    private ArrayList<String> imageNames;
    private LayoutInflater inflater;
    PhotoViewAttacher photoViewAttacher;
    private Context context;

    public WebJsImageAdapter(Context context, SafetyOverDetailBean detailBean) {
        this.context=context;
        this.detailBean = detailBean;
        inflater = LayoutInflater.from(this.context);
        imageUrls = new ArrayList<>();
        imageNames = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // detailBean and its results must be non-null. A null photoUrls list gives an empty grid.
        if (detailBean.results.photoUrls != null){
            return detailBean.results.photoUrls.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return detailBean.results.photoUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoView photoView = new PhotoView(context);
        photoViewAttacher = new PhotoViewAttacher(photoView);
        WebJsImageAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_image_grid, null);
            holder = new WebJsImageAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (WebJsImageAdapter.ViewHolder) convertView.getTag();

        }
        // A recycled holder gets this position's image loaded over whatever it showed before.
        ImageLoaderUtils.getInstance().displayImage(detailBean.results.photoUrls.get(position).photourl,holder.ivGridViewItem);

        // imageUrls and imageNames are emptied, then filled in the same loop, so index i in one
        // list matches index i in the other and each photo is in them once.
        imageUrls.clear();
        imageNames.clear();
        for (SafetyOverDetailBean.ResultsBean.PhotoUrlsBean bean:detailBean.results.photoUrls) {
            imageUrls.add(bean.photourl);
            String name = bean.name;
            // The first 13 characters are dropped, so a 20-character name yields its last 7. Any
            // name shorter than 13 characters throws StringIndexOutOfBoundsException.
            String displayName = name.substring(13,name.length());
            imageNames.add(displayName);
        }
        // The same cut, applied to this cell's own photo for its caption.
        String name = detailBean.results.photoUrls.get(position).name;
        String displayName = name.substring(13,name.length());
        holder.ivGridViewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, PhotoViewActivity.class);
                // NEW_TASK lets the viewer start from a non-Activity context. EXCLUDE_FROM_RECENTS
                // keeps it out of the recents list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // The lists are read at click time, so the activity gets the contents left by the
                // latest getView call.
                intent.putStringArrayListExtra("imageList", imageUrls);
                intent.putStringArrayListExtra("imageName", imageNames);
                // The index matches both lists because they are built in photoUrls order.
                intent.putExtra("index", position);
                context.startActivity(intent);
            }
        });

        photoViewAttacher.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photoViewAttacher.update();
        holder.tvGridViewItem.setText(displayName);
        return convertView;
    }

    /**
     * Both fields are filled by ButterKnife.bind in the constructor, which fails if either id is
     * missing from the row layout.
     */
    static class ViewHolder {
        @BindView(R.id.iv_gridView_item)
        ImageView ivGridViewItem;
        @BindView(R.id.tv_gridView_item)
        TextView tvGridViewItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
