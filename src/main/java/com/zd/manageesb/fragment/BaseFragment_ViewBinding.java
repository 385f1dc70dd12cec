/*
 * Root of the binding chain for BaseFragment: it binds no views and unbind does nothing, but
 * subclass bindings call its constructor and, as @CallSuper requires, super.unbind().
 */
package com.zd.manageesb.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

public class BaseFragment_ViewBinding implements Unbinder {

    @Deprecated
    @UiThread
    public BaseFragment_ViewBinding(BaseFragment target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public BaseFragment_ViewBinding(BaseFragment target, Context context) {
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
