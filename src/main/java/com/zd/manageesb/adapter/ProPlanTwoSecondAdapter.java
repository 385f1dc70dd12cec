/*
 * Shows the result list of one ProPlanTwoBean as ListView rows, one row per entry of
 * planBean.results, with name, amount, type, unit, planned time and a check state. getView
 * inflates item_pro_plan_second only when no recycled row with a holder is offered, then fills the
 * ViewHolder's fields from the entry at that position. The islate, ischeck and istrue strings of
 * the entry choose the state label and the color and text of the actual-time field.
 */
package com.zd.manageesb.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zd.manageesb.R;
import com.zd.manageesb.activity.ProjectPlanActivity;
import com.zd.manageesb.bean.ProPlanTwoBean;

public class ProPlanTwoSecondAdapter extends BaseAdapter {

    /**
     * The constructor does not set this; getView takes it from the parent ViewGroup on first use
     * and keeps it for later rows.
     */
    private Context context;
    ProjectPlanActivity activity;
    private ProPlanTwoBean planBean;

    public ProPlanTwoSecondAdapter(ProPlanTwoBean planBean, ProjectPlanActivity activity) {
        super();
        this.planBean = planBean;
        this.activity = activity;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null results list counts as empty, so the list asks for no rows; getItem and getView
        // index the same list without that check.
        return  planBean.results == null ? 0 : planBean.results.size();

    }

    @Override
    public Object getItem(int i) {
        return planBean.results.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Log.d("适配器走一波没","***/**//*//*/*/**/");
        if (context == null){
            context = viewGroup.getContext();
        }
        ViewHolder viewHolder;
        // A recycled view without a ViewHolder tag is handled like no view at all, so a fresh row
        // is inflated and tagged.
        if (view == null || (viewHolder = (ViewHolder) view.getTag()) == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_pro_plan_second,viewGroup,false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        viewHolder.name.setText(planBean.results.get(i).name);
        viewHolder.num.setText(planBean.results.get(i).amount);
        viewHolder.xinghao.setText(planBean.results.get(i).type);
        viewHolder.danwei.setText(planBean.results.get(i).unit);
        viewHolder.planTime.setText(planBean.results.get(i).submittime+"(计)");
        // Red for late entries (islate "1") and green for anything else; the
        // checked-but-unsatisfied branch below overrides this with text_color.
        if (planBean.results.get(i).islate.equals("1")){
            viewHolder.realityTime.setTextColor(context.getResources().getColor(R.color.red));
        }else {
            viewHolder.realityTime.setTextColor(context.getResources().getColor(R.color.green));
        }
        // Only the ischeck/istrue pairs 0/0, 1/0 and 1/1 set the state. A pending row clears the
        // realityTime text a reused row view may still hold.
        if (planBean.results.get(i).ischeck.equals("0")&&planBean.results.get(i).istrue.equals("0")){
            viewHolder.realityTime.setText("");
            viewHolder.stateTV.setText("待核查");
            viewHolder.stateTV.setBackgroundResource(R.drawable.text_bg_yellow);
            Log.d("为何查dddd","<><><><><><><>");
        }else if (planBean.results.get(i).ischeck.equals("1")&&planBean.results.get(i).istrue.equals("0")){
            viewHolder.realityTime.setText("无");
            viewHolder.realityTime.setTextColor(context.getResources().getColor(R.color.text_color));
            viewHolder.stateTV.setText("未满足");
            viewHolder.stateTV.setBackgroundResource(R.drawable.text_red);
            Log.d("为满足", "getView:《》《》《》《》 ");
        }else if(planBean.results.get(i).istrue.equals("1")&&planBean.results.get(i).ischeck.equals("1")){
            viewHolder.stateTV.setText("已满足");
            viewHolder.realityTime.setText(planBean.results.get(i).realtime+"(实)");
            viewHolder.stateTV.setBackgroundResource(R.drawable.text_bg_green);
            Log.d("以满足","  》《》《》《》《");
        }
        return view;
    }
    /**
     * Holds the views of one row. ProPlanTwoSecondAdapter$ViewHolder_ViewBinding fills its fields
     * when the constructor calls ButterKnife.bind, and the holder is stored as the row view's tag
     * so a recycled row can reuse it.
     */
    static
    class ViewHolder {
        @BindView(R.id.stateTV)
        TextView stateTV;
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
