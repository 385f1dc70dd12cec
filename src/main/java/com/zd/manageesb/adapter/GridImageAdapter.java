/*
 * Drives a RecyclerView grid of picked media with one extra "add" cell at the end while fewer than
 * maxSelectNum items are shown. Each media cell shows a thumbnail or audio placeholder, a duration
 * label, a delete button and an editable caption. Captions are kept in a map keyed by the media
 * and are also passed to OnPicActionListener.inputcheage as they are typed. Tapping the add cell
 * calls onAddPicClick. Deleting a cell removes it from the list last passed to setMedias, which is
 * held rather than copied.
 */
package com.zd.manageesb.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.StringUtils;
import com.zd.manageesb.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片
 */

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ImageViewHolder> {

    /**
     * Add cell type; TYPE_PICTURE below marks every media cell.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    protected OnItemClickListener itemClickListener;
    private LayoutInflater inflater;
    private List<LocalMedia> medias = new ArrayList<>();
    // The text typed under each media, kept here because holders are reused for other rows.
    private Map<LocalMedia, String> captions = new HashMap<>();
    private Context context;
    /**
     * Once medias.size() reaches this limit, getItemCount drops the add cell.
     */
    private int maxSelectNum = 9;
    /**
     * Add-cell clicks call this without a null check, so a listener must be given before the add
     * cell is tapped.
     */
    private OnPicActionListener callback;
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, OnPicActionListener callback) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.callback = callback;
        notifyDataSetChanged();
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    /**
     * No notify call is made here, so the caller must refresh the adapter after swapping the list.
     */
    public void setMedias(List<LocalMedia> medias) {
        this.medias = medias;
    }

    @Override
    public int getItemCount() {
        // With 3 media and a limit of 9 this returns 4, the last being the add cell. With 9 media
        // it returns 9 and no add cell appears.
        if (medias.size() < maxSelectNum) {
            return medias.size() + 1;
        } else {
            return medias.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_filter_image, parent, false);
        return new ImageViewHolder(view);
    }

    private boolean isAddPosition(int position) {
        // Both branches give medias.size(), so the add cell is always the position just past the
        // last media. For example, with 3 media it is position 3.
        return position == (medias.size() == 0 ? 0 : medias.size());
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        // The holder may have been bound to another row before; that row's watcher goes.
        holder.nameEdit.removeTextChangedListener(holder.nameWatcher);
        //表示是否是最后一个的采集照片
        if (viewType == TYPE_CAMERA) {
            holder.pictureView.setImageResource(R.drawable.add_img);
            holder.pictureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //直接调用拍摄照片和添加照片
                    callback.onAddPicClick();
                }
            });
            // INVISIBLE rather than GONE keeps the delete area's space, so the add cell lays out
            // like the others.
            holder.deleteLayout.setVisibility(View.INVISIBLE);
        } else {

            holder.deleteLayout.setVisibility(View.VISIBLE);

                holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = holder.getAdapterPosition();
                        // getAdapterPosition()有时会返回-1，排除后再删除以免下标越界
                        if (index != RecyclerView.NO_POSITION) {
                            // The medias list is shrunk first, then the removal and the shift of
                            // later rows are announced. The final full refresh rebinds every row,
                            // so each new watcher captures its current position.
                            medias.remove(index);
                            notifyItemRemoved(index);
                            notifyItemRangeChanged(index, medias.size());
                            notifyDataSetChanged();
                        }
                    }
                });
                final LocalMedia media = medias.get(position);
            // The reused EditText first shows this media's own caption (empty until one is typed),
            // which the media name then takes.
            holder.nameEdit.setText(captions.get(media));
            media.setName(holder.nameEdit.getText().toString());

                // A fresh watcher is built per bind because it captures this media and this
                // position. It is stored in the holder so the next bind can detach it.
                holder.nameWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Saving under the media key lets a later bind of any holder restore this
                        // text.
                        captions.put(media, s.toString());
                        if (callback!=null){
                            // The position passed is the one captured at bind time, not a live
                            // lookup.
                            callback.inputcheage(position,s.toString());
                        }
                    }
                };
                holder.nameEdit.addTextChangedListener(holder.nameWatcher);
                final int mimeType = media.getMimeType();
                String path = "";
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getPath();
                }
                if (media.isCompressed()) {
                    // Integer division by 1024 gives whole kilobytes, so 2,560,000 bytes logs as
                    // "2500k".
                    Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                    Log.i("压缩地址::", media.getCompressPath());
                }

                Log.i("原图地址::", media.getPath());
                int pictureType = PictureMimeType.isPictureType(media.getPictureType());
                if (media.isCut()) {
                    Log.i("裁剪地址::", media.getCutPath());
                }
                long duration = media.getDuration();
                // The label is shown only for video here. The audio branch below then forces it
                // visible.
                holder.durationView.setVisibility(pictureType == PictureConfig.TYPE_VIDEO ? View.VISIBLE : View.GONE);

                //文件描述显示
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.durationView.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.picture_audio);
                StringUtils.modifyTextViewDrawable(holder.durationView, drawable, 0);
            } else {
                // Every non-audio type gets the video icon, including images, whose label stays
                // hidden.
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.video_icon);
                StringUtils.modifyTextViewDrawable(holder.durationView, drawable, 0);
            }
            // The text is set even when the label is hidden.
            holder.durationView.setText(DateUtils.timeParse(duration));

            // Audio has no thumbnail to decode, so a fixed placeholder is used. Everything else
            // loads the path chosen above through Glide, centre-cropped and cached on disk.
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.pictureView.setImageResource(R.drawable.audio_placeholder);
            } else {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(holder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .into(holder.pictureView);
            }
        // This check runs only for media cells and only at bind time. A listener set later reaches
        // only rows bound after that.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it reflects removals made
                    // after this row was bound.
                    int adapterPosition = holder.getAdapterPosition();
                    itemClickListener.onItemClick(adapterPosition, v);
                }
            });
        }

    }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView pictureView;
        LinearLayout deleteLayout;
        TextView durationView;
        EditText nameEdit;
        /**
         * The watcher currently attached to nameEdit, kept so onBindViewHolder can remove it
         * before rebinding.
         */
        TextWatcher nameWatcher;

        public ImageViewHolder(View view) {
            super(view);
            pictureView = view.findViewById(R.id.fiv);
            deleteLayout = view.findViewById(R.id.ll_del);
            durationView = view.findViewById(R.id.tv_duration);
            nameEdit = view.findViewById(R.id.et);
        }
    }

    /**
     * The host must implement both methods: one opens media picking and the other receives each
     * caption change with its row index.
     */
    public interface OnPicActionListener {
        void onAddPicClick();
        void inputcheage(int position,String cheage);
    }
}
