/*
 * Lists plan overview entries, one freshly inflated row per result, showing the project name, the
 * note and a completion bar. Tapping a row opens the plan detail activity with three extras: the
 * project id as a string, the raw progress text and the project name. The progress text must be an
 * integer followed by exactly one trailing character, normally "%".
 */
package com.zd.manageesb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zd.manageesb.R;
import com.zd.manageesb.activity.PlanOverDetailActivity;
import com.zd.manageesb.bean.PlanOverBean;

import java.util.List;

public class PlanOverviewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference from the constructor; null means an empty list.
     */
    private List<PlanOverBean.ResultsBean> items;
    private LayoutInflater inflater;

    public PlanOverviewAdapter(Context context, List<PlanOverBean.ResultsBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated on each call, which is why the
        // ViewHolder lint check is suppressed.
        View view = inflater.inflate(R.layout.item_plan_overview, parent, false);
        ViewHolder vh = new ViewHolder(view);
        view.setTag(vh);
        vh.textV.setText(items.get(position).projectname);
        vh.timeTv.setText(items.get(position).note);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,PlanOverDetailActivity.class);
                // NEW_TASK lets startActivity succeed when context is not an Activity.
                // EXCLUDE_FROM_RECENTS keeps the detail screen out of the recents list.
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("projeID", Integer.toString(items.get(position).projectid));//传进项目ID
                intent.putExtra("percent",items.get(position).length);//传进项目进度
                intent.putExtra("proName",items.get(position).projectname);//传进项目名称
                context.startActivity(intent);
            }
        });
        //设置进度条
        String length = items.get(position).length;
         // For "75%" this yields "75" and then percent 75. An empty string makes substring throw,
         // and text such as "75.5%" makes Integer.valueOf throw NumberFormatException.
         String digits = length.substring(0, length.length() - 1);//截取掉末尾的"%"
        int percent = Integer.valueOf(digits);
        vh.proBar.getProgress();
        int max = vh.proBar.getMax();
        // The bar is freshly inflated, so its progress starts at 0 and this call sets it to percent.
        vh.proBar.incrementProgressBy(percent);
        // The displayed number is percent as a share of the bar's max. For example, percent = 50
        // with max 100 gives share = 0.5 and "完成50%".
        float share = (float) percent / max;

        vh.number.setText("完成" + (int) (share * 100) + "%");
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.textV)
        TextView textV;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.proBar)
        ProgressBar proBar;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }

    }
}
