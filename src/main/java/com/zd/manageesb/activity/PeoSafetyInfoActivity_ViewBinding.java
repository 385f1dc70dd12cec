/*
 * Connects PeoSafetyInfoActivity's view fields to the views of its layout and later clears them.
 * The constructors look up each field's view by its resource id in a source view, cast it to the
 * field's type and assign it on the activity. unbind drops the activity reference and sets every
 * one of those fields back to null. Binding has to happen after the layout is set, since the
 * lookups need the views to exist already, and unbind may run only once per binding.
 */
package com.zd.manageesb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.manageesb.R;

public class PeoSafetyInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private PeoSafetyInfoActivity target;

    @UiThread
    public PeoSafetyInfoActivity_ViewBinding(PeoSafetyInfoActivity target) {
        // Uses the window's decor view as the root, so each id is searched in the whole window
        // content of the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PeoSafetyInfoActivity_ViewBinding(PeoSafetyInfoActivity target, View source) {
        // The target is kept so that unbind can clear the same fields later.
        this.target = target;

        // Each lookup is required. If no view with that id exists under source, or the view has
        // another type, findRequiredViewAsType fails with an exception whose message uses the
        // given field description. The ids follow the fields' @BindView annotations; for example,
        // zige uses R.id.zige_ and proInfo uses R.id.now_project_info.
        target.headIcon = Utils.findRequiredViewAsType(source, R.id.headIcon, "field 'headIcon'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.ID = Utils.findRequiredViewAsType(source, R.id.ID, "field 'ID'", TextView.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
        target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
        target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TextView.class);
        target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
        target.papers = Utils.findRequiredViewAsType(source, R.id.papers, "field 'papers'", TextView.class);
        target.otherInfo = Utils.findRequiredViewAsType(source, R.id.otherInfo, "field 'otherInfo'", TextView.class);
        target.aptitude = Utils.findRequiredViewAsType(source, R.id.aptitude, "field 'aptitude'", TextView.class);
        target.isnot = Utils.findRequiredViewAsType(source, R.id.isnot, "field 'isnot'", TextView.class);
        target.zige = Utils.findRequiredViewAsType(source, R.id.zige_, "field 'zige'", TextView.class);
        target.notif = Utils.findRequiredViewAsType(source, R.id.notif, "field 'notif'", TextView.class);
        target.hege = Utils.findRequiredViewAsType(source, R.id.hege, "field 'hege'", TextView.class);
        target.xingbei = Utils.findRequiredViewAsType(source, R.id.xingbei, "field 'xingbei'", TextView.class);
        target.nianling = Utils.findRequiredViewAsType(source, R.id.nianling, "field 'nianling'", TextView.class);
        target.danwei = Utils.findRequiredViewAsType(source, R.id.danwei, "field 'danwei'", TextView.class);
        target.zhuzhi = Utils.findRequiredViewAsType(source, R.id.zhuzhi, "field 'zhuzhi'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.zhengjian = Utils.findRequiredViewAsType(source, R.id.zhengjian, "field 'zhengjian'", TextView.class);
        target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", TextView.class);
        target.zizhi = Utils.findRequiredViewAsType(source, R.id.zizhi, "field 'zizhi'", TextView.class);
        target.diangong = Utils.findRequiredViewAsType(source, R.id.diangong, "field 'diangong'", TextView.class);
        target.textAnguiInfo = Utils.findRequiredViewAsType(source, R.id.text_angui_info, "field 'textAnguiInfo'", TextView.class);
        target.textTijianInfo = Utils.findRequiredViewAsType(source, R.id.text_tijian_info, "field 'textTijianInfo'", TextView.class);
        target.textFenzhongxinInfo = Utils.findRequiredViewAsType(source, R.id.text_fenzhongxin_info, "field 'textFenzhongxinInfo'", TextView.class);
        target.textPeoClassInfo = Utils.findRequiredViewAsType(source, R.id.text_peoClass_info, "field 'textPeoClassInfo'", TextView.class);
        target.kaoshi = Utils.findRequiredViewAsType(source, R.id.kaoshi, "field 'kaoshi'", TextView.class);
        target.tijian = Utils.findRequiredViewAsType(source, R.id.tijian, "field 'tijian'", TextView.class);
        target.proInfo = Utils.findRequiredViewAsType(source, R.id.now_project_info, "field 'proInfo'", TextView.class);
        target.textSafePeo = Utils.findRequiredViewAsType(source, R.id.text_safePeo, "field 'textSafePeo'", TextView.class);
        target.textZhijian = Utils.findRequiredViewAsType(source, R.id.text_zhijian, "field 'textZhijian'", TextView.class);
        target.textManager = Utils.findRequiredViewAsType(source, R.id.text_manager, "field 'textManager'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PeoSafetyInfoActivity target = this.target;
        // A second call, or any call after the target was cleared, throws instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields so this binder no longer holds the activity,
        // even though the local copy is still used below.
        this.target = null;

        // Nulling each field lets the views be released together with the activity's window. After
        // this, the fields hold null until a new binding assigns them again.
        target.headIcon = null;
        target.name = null;
        target.ID = null;
        target.sex = null;
        target.age = null;
        target.city = null;
        target.adress = null;
        target.tel = null;
        target.papers = null;
        target.otherInfo = null;
        target.aptitude = null;
        target.isnot = null;
        target.zige = null;
        target.notif = null;
        target.hege = null;
        target.xingbei = null;
        target.nianling = null;
        target.danwei = null;
        target.zhuzhi = null;
        target.phone = null;
        target.zhengjian = null;
        target.other = null;
        target.zizhi = null;
        target.diangong = null;
        target.textAnguiInfo = null;
        target.textTijianInfo = null;
        target.textFenzhongxinInfo = null;
        target.textPeoClassInfo = null;
        target.kaoshi = null;
        target.tijian = null;
        target.proInfo = null;
        target.textSafePeo = null;
        target.textZhijian = null;
        target.textManager = null;
    }
}
