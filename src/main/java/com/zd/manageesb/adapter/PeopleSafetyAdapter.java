/*
 * Lists project workers from a PeopleSafetyBean, showing each record's role and its first
 * employee's name, photo and ID card number. The ID number is partly masked when the saved
 * isemployee preference is 0. A detail icon opens PeoSafetyInfoActivity for that employee. A
 * checkbox, shown only while the owning fragment is editing, writes the employee's select flag and
 * reports the row to an optional listener.
 */
package com.zd.manageesb.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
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
import com.zd.manageesb.activity.PeoSafetyInfoActivity;
import com.zd.manageesb.bean.PeopleSafetyBean;
import com.zd.manageesb.fragment.PeopleSafetyFragment;
import com.zd.manageesb.utils.ImageLoaderUtils;
import com.zd.manageesb.utils.SharedPrefsUtils;

public class PeopleSafetyAdapter extends BaseAdapter {
    private PeopleSafetyFragment fragment;
    private Context context;
    private PeopleSafetyBean bean;
    /**
     * empId and projectEmpId are overwritten on every getView call, so they hold the ids of
     * whichever row was bound last, not of a chosen row.
     */
    private int empId;
    public int projectEmpId;

    /**
     * Receives the row position after that row's checkbox changes.
     */
    public interface OnSelectChangeListener {
        void onSelectChanged(int position);
    }

    /**
     * May be null; onSelectChanged is called only when it is set.
     */
    OnSelectChangeListener selectListener;

    public PeopleSafetyAdapter(PeopleSafetyFragment fragment, PeopleSafetyBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public int getCount() {
        // A null bean gives no rows; a non-null bean must have a results list, and every record
        // needs at least one employee for getView.
        if (bean == null) {
            return 0;
        } else {
            return bean.results.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return bean.results.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The constructor takes no context, so the first getView takes it from the parent and
        // later calls reuse it.
        if (context == null) {
            context = parent.getContext();
        }
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_people_safety, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each row shows the first employee of its own record.
        viewHolder.name.setText(bean.results.get(position).tProjectemployees.get(0).empName);
        viewHolder.peoClass.setText(bean.results.get(position).role);
        String isemployee = (String) SharedPrefsUtils.getInstance().get("isemployee", "");
        //根据isemployee的值判定身份证显示的状态（完整的或部分替换的）
        if (isemployee.equals("0")) {
            String idCard = bean.results.get(position).tProjectemployees.get(0).idCard;
            // The pattern keeps the first ten digits and the last four word characters and
            // replaces the four digits between them with ****. For an 18-character number,
            // characters 11 to 14 are masked. Text that does not match is shown unchanged.
            String idCardStr = idCard.replaceAll("(\\d{10})\\d{4}(\\w{4})", "$1****$2");
            viewHolder.idNum.setText(idCardStr);
        } else {
            String idCard = bean.results.get(position).tProjectemployees.get(0).idCard;
            viewHolder.idNum.setText(idCard);
        }
        //加载头像图片
        ImageLoaderUtils.getInstance().displayImageWithOptions(bean.results.get(position).tProjectemployees.get(0).photoUrl, viewHolder.headIV);
        //工人id
        empId = bean.results.get(position).tProjectemployees.get(0).empid;
        Log.d("适配器里的empid>>>>>>>>>>>>", "" + empId);

        projectEmpId = bean.results.get(position).tProjectemployees.get(0).projectempid;



        //详细信息图片点击跳转事件
        viewHolder.detailIV.setTag(R.id.detailIV, position);
        // The listener reads the employee through the captured position at tap time, so it follows
        // the state of the data list then.
        viewHolder.detailIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PeoSafetyInfoActivity.class);
                intent.putExtra("empID", bean.results.get(position).tProjectemployees.get(0).empid);
                context.startActivity(intent);
            }
        });
        // The tick is restored from the employee's select flag with no listener attached. The
        // listener is then replaced, so a toggle updates this row's employee and reports this
        // position.
        viewHolder.cb.setOnCheckedChangeListener(null);
        viewHolder.cb.setChecked(bean.results.get(position).tProjectemployees.get(0).isSelect());
        viewHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.results.get(position).tProjectemployees.get(0).setSelect(isChecked);
                if (selectListener != null) {
                    // Runs after the flag is stored, so the listener already sees the new
                    // selection state.
                    selectListener.onSelectChanged(position);
                }
            }
        });
        // The checkbox is shown in edit mode and hidden otherwise.
        if (fragment.notEditing) {
            viewHolder.cb.setVisibility(View.GONE);
        } else {
            viewHolder.cb.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Holds the six row views; it is bound once per inflated row and then reused through the view
     * tag.
     */
    static class ViewHolder {
        @BindView(R.id.start)
        CheckBox cb;
        @BindView(R.id.headIV)
        ImageView headIV;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.detailIV)
        ImageView detailIV;
        @BindView(R.id.idNum)
        TextView idNum;
        @BindView(R.id.peo_class)
        TextView peoClass;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
