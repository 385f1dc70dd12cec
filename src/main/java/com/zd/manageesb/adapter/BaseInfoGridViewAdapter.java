/*
 * Shows a bean's photos in a grid, each cell an image with a caption, and opens a full-screen
 * viewer when an image is tapped. For every cell, getView loads the image and rebuilds the shared
 * lists of all photo URLs and digit-free names from the bean. Those lists go to the viewer
 * together with the tapped position. Both lists are adapter fields, so the click handler of every
 * cell sends whatever the latest getView built.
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

import com.bm.library.PhotoView;
import com.luck.picture.lib.photoview.PhotoViewAttacher;
import com.zd.manageesb.R;
import com.zd.manageesb.activity.PhotoViewActivity;
import com.zd.manageesb.bean.BasicInfoBean;
import com.zd.manageesb.utils.ImageLoaderUtils;

import java.util.ArrayList;

public class BaseInfoGridViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Parallel to imageNames: index n of each describes the n-th photo in the bean's list.
     */
    private ArrayList<String> imageUrls;
    private ArrayList<String> imageNames;
    private LayoutInflater inflater;
    PhotoViewAttacher photoViewAttacher;
    BasicInfoBean infoBean;

    public BaseInfoGridViewAdapter(Context context, BasicInfoBean infoBean) {
        this.context = context;
        this.infoBean = infoBean;
        inflater = LayoutInflater.from(context);
        imageUrls = new ArrayList<>();
        imageNames = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Only photoUrls may be null here; infoBean and its results must be present or this
        // throws.
        return infoBean.results.photoUrls != null?infoBean.results.photoUrls.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the photo entry itself, not its URL string.
        return infoBean.results.photoUrls.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        PhotoView photoView = new PhotoView(context);
        // Each call makes a new PhotoView with its own attacher, replacing the one held in
        // photoViewAttacher.
        photoViewAttacher = new PhotoViewAttacher(photoView);

        if (view == null){
            // Inflated with a null parent, so the layout_* attributes of the root are ignored.
            view = inflater.inflate(R.layout.item_image_grid,null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ImageLoaderUtils.getInstance().displayImage(infoBean.results.photoUrls.get(position).photourl,viewHolder.ivGridViewItem);
        viewHolder.tvGridViewItem.setText(infoBean.results.photoUrls.get(position).name);

        // 每次重建完整的图片列表，避免重复累加
        imageUrls.clear();
        imageNames.clear();
        for (BasicInfoBean.ResultsBean.PhotoUrlsBean photoUrlsBean : infoBean.results.photoUrls) {
            imageUrls.add(photoUrlsBean.photourl);
            // Every run of digits is removed: "Room3Wall12" becomes "RoomWall".
            String name = photoUrlsBean.name.replaceAll("\\d+", "");
            imageNames.add(name);
        }

        String displayName = infoBean.results.photoUrls.get(position).name.replaceAll("\\d+", "");
        viewHolder.ivGridViewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PhotoViewActivity.class);
                // NEW_TASK lets the start work even when context is not an activity; SINGLE_TOP
                // reuses the viewer if it is already on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The lists are read when the tap happens, not when this cell was bound.
                intent.putStringArrayListExtra("imageList", imageUrls);
                intent.putStringArrayListExtra("imageName", imageNames);
                // The tapped cell's position is also its place in both lists.
                intent.putExtra("index", position);
                context.startActivity(intent);

            }
        });
        photoViewAttacher.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photoViewAttacher.update();
        // Replaces the full name set earlier, so the caption shows the digit-free form.
        viewHolder.tvGridViewItem.setText(displayName);
        return view;
    }


    /**
     * Fields stay package-visible so the binding class can assign them during ButterKnife.bind.
     */
    static class ViewHolder{
        @BindView(R.id.iv_gridView_item)
        ImageView ivGridViewItem;
        @BindView(R.id.tv_gridView_item)
        TextView tvGridViewItem;

        ViewHolder(View view){
            ButterKnife.bind(this, view);

        }
    }
}
