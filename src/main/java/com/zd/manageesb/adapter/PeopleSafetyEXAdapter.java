/*
 * Feeds a two-level expandable list in which each group is one result bean and its children are
 * that bean's tProjectemployees entries. Group rows are plain inflated layouts. Each child row is
 * inflated fresh and filled with the name, the masked or full ID number, the photo and the group's
 * role, plus a detail button and a checkbox. Ticking a checkbox writes the select flag back into
 * the employee bean, then reports the group and child positions to the listener set through
 * setOnItemCheckBoxChangeListener. The owning fragment's notEditing flag and the group role decide
 * whether checkboxes show.
 */
package com.zd.manageesb.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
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

import java.util.List;

/**
 * 人员身份信息EX适配器
 */

public class PeopleSafetyEXAdapter extends BaseExpandableListAdapter {
    /**
     * Held by reference from the constructor; a null list counts as zero groups. Each group's
     * tProjectemployees must be non-null, because child counts and child rows read it directly.
     */
    private List<PeopleSafetyBean.ResultsBean> resultList;
    private Context context;
    /**
     * Read on every child row for its notEditing flag.
     */
    private PeopleSafetyFragment fragment;
    /**
     * Both fields are overwritten by each child row built, so they hold the values of the last row
     * rendered, not of a row the user picked.
     */
    private int empId;
    public int projectEmpId;
    public PeopleSafetyEXAdapter(PeopleSafetyFragment fragment, List<PeopleSafetyBean.ResultsBean> resultList) {
        this.fragment=fragment;
        this.resultList = resultList;

        notifyDataSetChanged();

    }

    @Override
    public int getGroupCount() {
        if (resultList == null) {
            return 0;
        }
        return resultList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return resultList.get(groupPosition).tProjectemployees.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return resultList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return resultList.get(groupPosition).tProjectemployees.get(childPosition);//二级数据
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids restart at 0 in each group, so they are unique only within one group.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // The context is taken from the first parent seen and reused both for inflation and for
        // starting the detail activity.
        if (context == null) {
            context = parent.getContext();
        }

        // Group rows are recycled through convertView, but their holder binds no fields, so a
        // group row shows only what item_stair_ex itself contains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stair_ex, parent, false);
            GroupViewHolder groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        }else{
            GroupViewHolder groupViewHolder = (GroupViewHolder) convertView.getTag();//优化之引入ViewHolder
        }


        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        // convertView is ignored and every child row is inflated anew, so all row state must come
        // from the beans rather than from a reused view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_people_safety, parent, false);
        HolderView holderView = new HolderView(view);
        holderView.name.setText(resultList.get(groupPosition).tProjectemployees.get(childPosition).empName);
        holderView.idNum.setText(resultList.get(groupPosition).tProjectemployees.get(childPosition).idCard);
        ImageLoaderUtils.getInstance().displayImageWithOptions(resultList.get(groupPosition).tProjectemployees.get(childPosition).photoUrl, holderView.headIV);
        // The role is read from the group bean, so every child in one group shows the same
        // category.
        holderView.peoClass.setText(resultList.get(groupPosition).role);// 根据list索引获取人员类别
        /*根据用户类型决定是否隐藏部分身份证号*/
        String isEmployee= (String) SharedPrefsUtils.getInstance().get("isemployee", "");//获取用户权限
        // Only the stored value "0" masks the number; any other value, including the empty
        // default, shows it in full. The regex keeps the first 10 digits and the last 4 word
        // characters and stars the 4 digits between them, so "123456789012345678" becomes
        // "1234567890****5678". A string that does not match is left unchanged.
        if (isEmployee.equals("0")) {
            String idCard = resultList.get(groupPosition).tProjectemployees.get(childPosition).idCard;
            String id = idCard.replaceAll("(\\d{10})\\d{4}(\\w{4})", "$1****$2");
            holderView.idNum.setText(id);
        } else {
            holderView.idNum.setText(resultList.get(groupPosition).tProjectemployees.get(childPosition).idCard);
        }
        empId = resultList.get(groupPosition).tProjectemployees.get(childPosition).empid;
        Log.d("适配器里的empid>>>>>>>>>>>>", ""+empId);
        projectEmpId = resultList.get(groupPosition).tProjectemployees.get(childPosition).projectempid;
        holderView.detailIV.setTag(R.id.detailIV,childPosition);
        // The click handler captures the final positions and looks up empid only when tapped, then
        // passes it as the "empID" extra.
        holderView.detailIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PeoSafetyInfoActivity.class);
                int  empid = resultList.get(groupPosition).tProjectemployees.get(childPosition).empid;
                intent.putExtra("empID",empid);
                context.startActivity(intent);
            }
        });
        // The checked state comes from the bean's select flag, so it survives re-inflation of the
        // row. It is restored before the listener is set, so only a user's tick notifies.
        if  (resultList.get(groupPosition).tProjectemployees.get(childPosition).isSelect()){
            holderView.start.setChecked(true);
        }else{
            holderView.start.setChecked(false);
        }
        holderView.start.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    resultList.get(groupPosition).tProjectemployees.get(childPosition).setSelect(true);
                }else {
                    resultList.get(groupPosition).tProjectemployees.get(childPosition).setSelect(false);
                }
                // The listener is optional; the select flag is updated even when none is set.
                if (checkBoxListener != null) {
                    checkBoxListener.onItemCheckBoxChange(groupPosition, childPosition);
                }
            }
        });
        // Outside edit mode every checkbox is hidden. In edit mode only the "施工人员" group shows them, and
        // role must be non-null.
        if(fragment.notEditing){
            holderView.start.setVisibility(View.GONE);
        }else{
            if (! resultList.get(groupPosition).role.equals("施工人员")) {
                holderView.start.setVisibility(View.GONE);
            } else {
                holderView.start.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holder for group rows; it declares no bound views.
     */
    class GroupViewHolder {
        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * ButterKnife.bind uses the matching _ViewBinding class, which throws if any of these ids is
     * absent from item_people_safety.
     */
    class HolderView {

        @BindView(R.id.start)
        CheckBox start;
        @BindView(R.id.headIV)
        ImageView headIV;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.little)
        TextView little;
        @BindView(R.id.idNum)
        TextView idNum;
        @BindView(R.id.detailIV)
        ImageView detailIV;
        @BindView(R.id.peo_class)
        TextView peoClass;
        HolderView(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 子项复选框点击事件监听接口
     */
    public interface OnItemCheckBoxChangeListener{
        /**
         * Called after the employee bean's select flag is already updated, so the receiver can
         * read the new state from the list.
         */
        void onItemCheckBoxChange(int groupPosition,int childPosition);
    }
    /**
     * 声明接口对象
     */
    OnItemCheckBoxChangeListener checkBoxListener;

    /**
     * 设置子项复选框变化监听
     */
    public void setOnItemCheckBoxChangeListener(
            OnItemCheckBoxChangeListener listener){
        // Replaces any earlier listener; passing null stops notifications.
        this.checkBoxListener = listener;
    }
}
