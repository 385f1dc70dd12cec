/*
 * Lists the files of a SafetyOverDetailBean result by name and opens the tapped one in
 * TbsActivity. Rows are recycled through a holder kept in the view's tag. Each bind sets the name
 * text and installs a new row-wide click listener that sends the file's URL as the url extra.
 */
package com.zd.manageesb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zd.manageesb.R;
import com.zd.manageesb.activity.TbsActivity;
import com.zd.manageesb.bean.SafetyOverDetailBean;

import java.util.List;

public class FileUrlNameAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null is allowed and gives an empty list.
     */
    private List<SafetyOverDetailBean.ResultsBean.FileUrlsBean> files;

    public FileUrlNameAdapter(Context context, List<SafetyOverDetailBean.ResultsBean.FileUrlsBean> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files == null ? 0:files.size();
    }

    @Override
    public Object getItem(int i) {
        // i must lie within files.
        return files.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null){
            // The parent is passed only for layout params; false leaves adding the row to the
            // list.
            view = LayoutInflater.from(context).inflate(R.layout.item_file_name,viewGroup,false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.fileName.setText(files.get(position).name);

        // Replacing the listener on every bind ties a recycled row to its current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TbsActivity.class);
                // NEW_TASK is needed to start an activity from a non-activity context;
                // EXCLUDE_FROM_RECENTS keeps the viewer out of recents.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // files is read when the tap happens, so the URL belongs to whatever entry sits at
                // this position then.
                intent.putExtra("url", files.get(position).fileurl);
                context.startActivity(intent);
            }
        });

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.file_name)
        TextView fileName;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
