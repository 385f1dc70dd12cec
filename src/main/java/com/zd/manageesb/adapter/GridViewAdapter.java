/*
 * Feeds a grid of schedule photos from a ScheduleImgBean: each cell loads one photo URL into its
 * image view and shows a caption cut from that photo's name. Every getView call also refills two
 * shared lists with all URLs and captions. A tap on a cell starts PhotoViewActivity with those
 * lists and the tapped position. Cell views are reused through a ViewHolder kept in the view's
 * tag.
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
import com.zd.manageesb.bean.ScheduleImgBean;
import com.zd.manageesb.utils.ImageLoaderUtils;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    ScheduleImgBean scheduleImg;
    PhotoViewAttacher photoViewAttacher;
    /**
     * Shared by every cell's click listener and refilled on each getView call, so in order they
     * hold one entry per photo in the bean.
     */
    private ArrayList<String> imageUrls;
    private ArrayList<String> imageNames;

    public GridViewAdapter(Context context, ScheduleImgBean scheduleImgBean) {
        this.context = context;
        this.scheduleImg=scheduleImgBean;
        inflater = LayoutInflater.from(context);
        imageUrls = new ArrayList<String>();
        imageNames= new ArrayList<String>();
    }

    @Override
    public int getCount() {
        // A null bean gives an empty grid; a non-null bean must have results and photoUrls set, or
        // this line throws.
        return scheduleImg !=null?scheduleImg.results.photoUrls.size():0;
    }

    @Override
    public Object getItem(int position) {
        return scheduleImg.results.photoUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        PhotoView photoView = new PhotoView(context);
        photoViewAttacher= new PhotoViewAttacher(photoView);
        if (convertView == null) {
            // The holder is bound once per inflated view and kept in the tag, so recycled views
            // skip the id lookups.
            convertView = inflater.inflate(R.layout.item_image_grid, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageLoaderUtils.getInstance().displayImage(scheduleImg.results.photoUrls.get(position).photourl,holder.photo);
        // rebuild the full lists handed to the image viewer
        imageUrls.clear();
        imageNames.clear();
        for(ScheduleImgBean.ResultsBean.PhotoUrlsBean photoUrlsBean:scheduleImg.results.photoUrls){
            imageUrls.add(photoUrlsBean.photourl);
            String name= photoUrlsBean.name;
            name.replaceAll("\\d+","");
            // Captions drop the first 13 characters of the name, so names must be at least 13
            // characters long; for example, a 20-character name yields its last 7 characters.
            String displayName= name.substring(13,name.length());
            imageNames.add(displayName);
        }
        // The same cut gives this cell's own caption.
        String name= scheduleImg.results.photoUrls.get(position).name;
        String displayName= name.substring(13,name.length());
        // The listener captures position but reads imageUrls and imageNames at tap time, so the
        // viewer gets whatever the lists hold then.
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PhotoViewActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context that is not an
                // activity; SINGLE_TOP reuses the viewer if it is already on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putStringArrayListExtra("imageList", imageUrls);
                intent.putStringArrayListExtra("imageName",imageNames);
                intent.putExtra("index", position);
                context.startActivity(intent);

            }
        });
        photoViewAttacher.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photoViewAttacher.update();
        holder.tvGridViewItem.setText(displayName);
        return convertView;
    }
    static class ViewHolder {
        @BindView(R.id.iv_gridView_item)
        ImageView photo;
        @BindView(R.id.tv_gridView_item)
        TextView tvGridViewItem;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
        }
    }
