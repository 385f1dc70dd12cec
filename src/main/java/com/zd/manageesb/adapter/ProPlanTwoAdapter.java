/*
 * Shows the items of one plan bean as rows with name, amount, type, unit, planned and actual
 * times, a status label and a checkbox. The status label is chosen from the ischeck and istrue
 * strings, and the actual-time colour from islate. Checkbox state lives in a boolean array indexed
 * by position, so it survives the fresh inflation of every row. A tick updates the array, tags the
 * checkbox "1" or "0" and reports the position and the checkbox to the listener.
 */
package com.zd.manageesb.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zd.manageesb.R;
import com.zd.manageesb.bean.ProPlanTwoBean;

public class ProPlanTwoAdapter extends BaseAdapter {
    private Context context;
    private ProPlanTwoBean bean;
    /**
     * One slot per result, sized when the adapter is built. It stays null when results is null,
     * and then getCount returns 0 so no row reads it. Results added after construction have no
     * slot.
     */
    private boolean[] checkedStates;
    public ProPlanTwoAdapter(Context context, ProPlanTwoBean bean) {
        this.context = context;
        this.bean = bean;
        if (bean.results!=null){
            checkedStates = new boolean[bean.results.size()];
        }
        notifyDataSetChanged();
    }

    @Override
    public  int getCount() {
        if (bean.results==null){
            return 0;
        }else {
            return bean.results.size();
        }

    }

    @Override
    public Object getItem(int position) {
        return bean.results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        // A new row is inflated on every call and convertView is ignored.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_pro_plan_two, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        holder.name.setText(bean.results.get(position).name);
        holder.num.setText(bean.results.get(position).amount);
        holder.xinghao.setText(bean.results.get(position).type);
        holder.danwei.setText(bean.results.get(position).unit);
        holder.planTime.setText(bean.results.get(position).submittime+"(计)");//计划时间
        String realtime = bean.results.get(position).realtime;
        // Any islate other than "0" colours the actual time red. islate, ischeck and istrue must
        // all be non-null strings.
        if (bean.results.get(position).islate.equals("0")){
            holder.realityTime.setTextColor(context.getResources().getColor(R.color.green));
        }else {
            holder.realityTime.setTextColor(context.getResources().getColor(R.color.red));
        }
        // ischeck "0" with istrue "0" gives 待核查. ischeck "1" with istrue "0" gives 未满足, with the
        // actual time shown as "无" in the neutral colour. Both "1" gives 已满足, with the real time
        // plus "(实)". Any other pair leaves the label and the actual time as the layout defines
        // them.
        if (bean.results.get(position).ischeck.equals("0") && bean.results.get(position).istrue.equals("0")){
            holder.stateTV.setText("待核查");
            holder.stateTV.setBackgroundResource(R.drawable.text_bg_yellow);
            Log.d("为何查dddd", "<><><><><><><>");
        }else if (bean.results.get(position).ischeck.equals("1") && bean.results.get(position).istrue.equals("0")){
            holder.realityTime.setText("无");
            holder.realityTime.setTextColor(context.getResources().getColor(R.color.text_color));
            holder.stateTV.setText("未满足");
            holder.start.setChecked(false);
            holder.stateTV.setBackgroundResource(R.drawable.text_red);
            Log.d("为满足", "getView:《》《》《》《》 ");

        }else  if (bean.results.get(position).istrue.equals("1") && bean.results.get(position).ischeck.equals("1")){
            holder.stateTV.setText("已满足");
            holder.realityTime.setText(realtime+"(实)");
            holder.stateTV.setBackgroundResource(R.drawable.text_bg_green);
            Log.d("以满足", "  》《》《》《》《");
        }
        // 根据数组状态设置复选框的勾选情况
        // Restored before the listener is attached, so only a user's tick notifies.
        holder.start.setChecked(checkedStates[position]);
        holder.start.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 勾选状态变化时，更新数组相应位置的值
                checkedStates[position] = isChecked;
                if (isChecked){
                    // The tag mirrors the checked state as "1" or "0", so a listener that holds
                    // only the view can read it.
                    buttonView.setTag("1");
                }else {
                    buttonView.setTag("0");
                }
                if (listener != null) {
                    listener.onItemCheckBoxChange(position,buttonView);
                }
            }
        });
        return itemView;
    }

    public class ViewHolder {

        @BindView(R.id.start)
        CheckBox start;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.xinghao)
        TextView xinghao;
        @BindView(R.id.danwei)
        TextView danwei;
        @BindView(R.id.num)
        TextView num;
        @BindView(R.id.plan_time)
        TextView planTime;
        @BindView(R.id.reality_time)
        TextView realityTime;
        @BindView(R.id.stateTV)
        TextView stateTV;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 子项复选框点击事件监听接口
     */
    public interface OnItemCheckBoxChangeListener{
        /**
         * view is the checkbox whose state changed, and its tag holds "1" or "0".
         */
        void onItemCheckBoxChange(int position,@Nullable View view);
    }
    /**
     * 声明接口对象
     */
    OnItemCheckBoxChangeListener listener;

    /**
     * 设置复选框变化监听
     */
    public void setOnItemCheckBoxChangeListener(
            OnItemCheckBoxChangeListener listener){
        // Replaces any earlier listener. With null, ticks are still recorded in checkedStates but
        // no one is notified.
        this.listener = listener;
    }
}
