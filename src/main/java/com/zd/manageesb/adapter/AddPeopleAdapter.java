/*
 * Lists people for selection, each row showing a photo, a name, an identity number and a detail
 * button beside a check box. getView recycles rows through a tagged holder, fills them from the
 * bean's results list, and opens a detail screen from the button. Ticking a box writes the new
 * state into that person's entry, then tells the registered OnItemCheckBoxChangeListener the row
 * position. The selection therefore lives in the bean, not in the views.
 */
package com.zd.manageesb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zd.manageesb.R;
import com.zd.manageesb.activity.AddPeopleActivity;
import com.zd.manageesb.activity.PeoSafetyInfoActivity;
import com.zd.manageesb.bean.AddPeopleBean;
import com.zd.manageesb.utils.ImageLoaderUtils;
import com.zd.manageesb.utils.SharedPrefsUtils;

public class AddPeopleAdapter extends BaseAdapter {
    private AddPeopleBean peopleBean;
    /**
     * Null until the first getView, which takes it from the parent list; the detail click handler
     * relies on it being set by then.
     */
    private Context context;

    public AddPeopleAdapter(AddPeopleActivity activity, AddPeopleBean peopleBean) {
        this.peopleBean = peopleBean;
        this.activity = activity;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null bean gives an empty list.
        if (peopleBean == null) {
            return 0;
        }
        // The count comes from the bean's size field while getItem and getView index results, so
        // size must not exceed the length of the results list.
        return peopleBean.size;
    }

    @Override
    public Object getItem(int i) {
        return peopleBean.results.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        final ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false keeps the row's layout params
            // while leaving the adding to the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_people, parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 设置人员名字
        holder.nameAdd.setText(peopleBean.results.get(position).name);
        //如果不是员工，就拿身份证中间4个显示*，员工则是全部显示
        if(((String)SharedPrefsUtils.getInstance().get("isemployee","")).equals("0")){
            // Masking applies only when isemployee is "0"; any other stored value, including the
            // empty default, shows the number in full. The first 10 digits and the last 4 word
            // characters stay, and the 4 digits between become stars: 12345678901234567X becomes
            // 1234567890****567X. A string the pattern does not match is shown unchanged.
            String maskedIdCard = peopleBean.results.get(position).idcard.replaceAll("(\\d{10})\\d{4}(\\w{4})", "$1****$2");
            holder.littleAdd.setText(maskedIdCard);
        }else{
            holder.littleAdd.setText(peopleBean.results.get(position).idcard);
        }
        //设置人员头像
        ImageLoaderUtils.getInstance().displayImageWithOptions(peopleBean.results.get(position).photourl, holder.headIVAdd);
        //详情按钮
        holder.detailIVAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PeoSafetyInfoActivity.class);
                // Each click builds a fresh intent with the row's empid under the key empID,
                // captured through the final position.
                intent.putExtra("empID", peopleBean.results.get(position).empid);
                context.startActivity(intent);
            }

        });

        //判断是否被选中
        // A recycled box's old listener is removed first, so restoring this row's state notifies
        // nobody; only a user's tick does.
        holder.cbAdd.setOnCheckedChangeListener(null);
        if (peopleBean.results.get(position).isSelect()) {
            holder.cbAdd.setChecked(true);
        } else {
            holder.cbAdd.setChecked(false);
        }
        //更新人员的选中状态并通知监听
        holder.cbAdd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    peopleBean.results.get(position).setSelect(true);
                } else {
                    peopleBean.results.get(position).setSelect(false);
                }
                // With no listener registered the state is still stored; only the notification is
                // skipped.
                if (listener != null) {
                    listener.onItemCheckBoxChange(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Fields stay package-visible so the binding class can fill them when the constructor calls
     * ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.cbAdd)
        CheckBox cbAdd;
        @BindView(R.id.headIVAdd)
        ImageView headIVAdd;
        @BindView(R.id.nameAdd)
        TextView nameAdd;
        @BindView(R.id.littleAdd)
        TextView littleAdd;
        @BindView(R.id.detailIVAdd)
        ImageView detailIVAdd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // 监听接口
    public interface OnItemCheckBoxChangeListener {
        /**
         * Receives the position of the row whose box changed; the new state is already in that
         * entry when this runs.
         */
        void onItemCheckBoxChange(int position);
    }

    /**
     * Null until setOnItemCheckBoxChangeListener runs.
     */
    OnItemCheckBoxChangeListener listener;
    AddPeopleActivity activity;

    public void setOnItemCheckBoxChangeListener(OnItemCheckBoxChangeListener listener) {
        this.listener = listener;
    }
}
