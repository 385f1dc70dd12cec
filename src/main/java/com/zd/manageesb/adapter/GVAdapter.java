/*
 * Adapter for a grid backed by a list of LocalMedia entries, with each cell inflated from
 * item_grid_view and holding one image view. getView recycles cells through a holder stored in the
 * tag and returns the cell. The count and the items come straight from mediaList.
 */
package com.zd.manageesb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.entity.LocalMedia;
import com.zd.manageesb.R;

import java.util.List;

public class GVAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * getCount reads its size directly, so it must be non-null before the grid asks for a count.
     */
    List<LocalMedia> mediaList;

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public Object getItem(int position) {
        return mediaList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Nothing assigns inflater, so it is taken from the parent on the first row.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            // Passing parent with attachToRoot false gives the cell its declared layout params
            // while leaving it to the grid to add.
            convertView = inflater.inflate(R.layout.item_grid_view, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled cell already carries its holder in the tag.
            holder = (ViewHolder) convertView.getTag();
        }

        return convertView;
    }

    static class ViewHolder{
        @BindView(R.id.add_iv)
        ImageView addIv;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
