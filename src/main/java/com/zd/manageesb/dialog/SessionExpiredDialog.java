/*
 * Tells the user the login has expired and sends them back to the login screen. Callers use the
 * static showExpiredDialog, which builds a standard AlertDialog on the given activity; the Dialog
 * subclass itself only inflates the layout id passed to its three-argument constructor.
 */
package com.zd.manageesb.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.zd.manageesb.APP;
import com.zd.manageesb.activity.LoginActivity;
import com.zd.manageesb.utils.ActivityStarter;
import com.zd.manageesb.utils.SharedPrefsUtils;

public class SessionExpiredDialog extends Dialog {
    private Context context;
    private int layoutId;
    /**
     * Static, and replaced by a new builder on each call.
     */
    public static AlertDialog.Builder builder;

    public SessionExpiredDialog(@NonNull Context context) {
        super(context);
    }

    public SessionExpiredDialog(Context context, int themeId, int layout) {
        super(context, themeId);

        this.context = context;
        this.layoutId = layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // layoutId is set only by the three-argument constructor.
        setContentView(layoutId);

    }

    public static void showExpiredDialog(final Activity activity) {
        builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("登录过期，请重新登录");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Clears every saved preference, the token included, before the login screen
                // opens.
                SharedPrefsUtils.getInstance().clear(); //清除已保存的内容
                // Started from the application context, so the launch does not depend on the
                // activity that is about to leave.
                ActivityStarter.startActivityWithTitles(APP.getAppContext(), LoginActivity.class);
                // Backs out of the current activity after the login screen has been started, so
                // the expired screen does not stay behind it.
                activity.onBackPressed();
                dialogInterface.dismiss();
            }
        });
        builder.show();

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
