/*
 * Base class for the app's fragments. It inflates the layout a subclass names, binds views with
 * ButterKnife, and then calls the subclass hooks in a fixed order: initData, initView, onLazyLoad,
 * setListener. The flags mIsPrepare and mIsVisible let onLazyLoad run again when a ViewPager page
 * becomes visible after its view exists. EventBus messages reach receiveEvent and
 * receiveStickyEvent on the main thread. A session-expired dialog is created for each view and
 * dismissed when that view is torn down.
 */
package com.zd.manageesb.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zd.manageesb.dialog.SessionExpiredDialog;
import com.zd.manageesb.utils.EventBusUtils;
import com.zd.manageesb.utils.EventMessage;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    protected FragmentActivity mActivity;

    protected View mRootView;
    /**
     * 标志位，标志该Fragment已经初始化完成。
     */
    protected boolean mIsPrepare;

    /**
     * Fragment当前状态是否可见。
     */
    protected boolean mIsVisible;
    //请求参数，序列化为 JSON 后发送
    public static final Map<String, String> map = new HashMap<>();
    /**
     * Computed once at class load, while map is still empty, so later puts into map do not change
     * this string.
     */
    public static final String json = new Gson().toJson(map);
    /**
     * Recreated on each onCreateView from mActivity, and dismissed in onDestroyView if it is still
     * showing.
     */
    SessionExpiredDialog dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached here because onCreateView builds the dialog from mActivity, so onAttach must run
        // first.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated only once; a later onCreateView returns the same root and runs the
        // binding and hooks below on it again.
        if (mRootView == null) {
            // With attachToRoot false, the container only supplies layout params; the fragment
            // manager adds the view itself.
            mRootView = inflater.inflate(setLayoutResourceId(), container, false);
        }
        ButterKnife.bind(this, mRootView);
        if (isRegisterEventBus()) {
            EventBusUtils.register(this);
        }
        dialog = new SessionExpiredDialog(mActivity);
        initData(getArguments());
        initView();
        // Set before onLazyLoad, so a later setUserVisibleHint(true) knows the views exist and can
        // load through onVisibleToUser.
        mIsPrepare = true;
        //加载发送请求
        onLazyLoad();
        setListener();
        return mRootView;
    }


    /**
     * 是否注册
     *
     * @return boolean
     */
    protected boolean isRegisterEventBus() {
        return EventBus.getDefault().isRegistered(this);
    }

    /**
     * Ignores null events; every other EventMessage goes to receiveEvent, which does nothing
     * unless a subclass overrides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage event) {
        if (event != null)
            receiveEvent(event);
    }

    /**
     * Sticky means the latest sticky EventMessage is also delivered when the fragment registers,
     * not only messages posted afterwards.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(EventMessage event) {
        if (event != null)
            receiveStickyEvent(event);
    }

    protected void receiveEvent(EventMessage event) {
    }

    protected void receiveStickyEvent(EventMessage event) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unregister happens in onDestroy, not onDestroyView, so a fragment whose view is
        // destroyed can still receive events.
        if (isRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
    }

    /**
     * 设置Fragment要显示的布局
     *
     * @return 布局的layout id
     */
    protected abstract int setLayoutResourceId();

    protected void initView() {
    }

    @OnClick({})
    protected void onClick() {
    }

    protected void setListener() {
    }

    protected void initData(Bundle bundle) {
    }

    /**
     * For example, if a page is made visible before onCreateView, mIsVisible becomes true but
     * mIsPrepare is still false, so loading waits for the direct onLazyLoad call in onCreateView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisibleToUser();
        }
    }

    /**
     * 可见时调用
     */
    protected void onVisibleToUser() {
        if (mIsPrepare && mIsVisible) {
            onLazyLoad();
        }
    }

    /**
     * 延迟加载
     * 子类按需重写此方法
     */
    protected void onLazyLoad() {
    }


    /**
     * Looks up a view in the cached root and returns null before inflation; the cast is unchecked,
     * so the wrong T fails with ClassCastException at the caller.
     */
    protected <T extends View> T findViewById(int id) {
        if (mRootView == null) {
            return null;
        }
        return (T) mRootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view teardown before onCreateView has created the dialog.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        super.onDestroyView();
    }
}
