/*
 * Hosts the bottom tab bar and swaps four fragments in one container by hiding all of them and
 * then showing or adding the chosen one. Each fragment gets a tag so it can be found again after
 * the activity is recreated. The stored role id decides whether the home tab or the leader tab is
 * visible and which tab opens first. Tab clicks reset all tabs to their plain look, highlight the
 * clicked one and call showFragment. The activity is registered with the event bus for its
 * lifetime, so a BusEvent makes the home fragment reload its data.
 */
package com.zd.manageesb;

import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.Utils;

import com.zd.manageesb.event.BusEvent;
import com.zd.manageesb.fragment.HomeFragment;
import com.zd.manageesb.fragment.LeaderFragment;
import com.zd.manageesb.fragment.MyFragment;
import com.zd.manageesb.fragment.OverviewFragment;
import com.zd.manageesb.utils.EventBusUtils;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zd.manageesb.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends FragmentActivity implements View.OnClickListener {
    @BindView(R.id.home)
    LinearLayout home;
    @BindView(R.id.overview)
    LinearLayout overview;
    @BindView(R.id.my)
    LinearLayout my;
    @BindView(R.id.leaderLL)
    LinearLayout leaderLL;
    @BindView(R.id.homeTV)
    TextView homeTV;
    @BindView(R.id.overviewTV)
    TextView overviewTV;
    @BindView(R.id.myTV)
    TextView myTV;
    @BindView(R.id.leaderTV)
    TextView leaderTV;
    @BindView(R.id.homeIV)
    ImageView homeIV;
    @BindView(R.id.overviewIV)
    ImageView overviewIV;
    @BindView(R.id.myIV)
    ImageView myIV;
    @BindView(R.id.leaderIV)
    ImageView leaderIV;

    /**
     * Set in onCreate before the first showFragment call; every transaction uses it.
     */
    private FragmentManager fragmentManager;
    /**
     * Starts at 0, so the first back press is always treated as the first of a pair.
     */
    private long lastBackPressTime;
    /**
     * Each fragment field stays null until it is restored by tag or created in showFragment; both
     * hideFragments and showFragment check for null.
     */
    private HomeFragment homeFragment;
    private LeaderFragment leaderFragment;
    private OverviewFragment overviewFragment;
    private MyFragment myFragment;

    @Override
    @Subscribe
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Paired with the unregister in onDestroy; without it, updateTabUI is never called.
        EventBusUtils.register(this);
        // Must run before the view fields are touched below, otherwise they are still null.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//android 7.0以上
            // Replaces the VM policy with one that has no checks enabled, on Android 7.0 and later
            // only.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }

        // Requests all listed permissions on every creation with request code 100, without first
        // checking which are already granted.
        ActivityCompat.requestPermissions(MainActivity.this, Utils.arrayOf(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_LOGS",
                "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO",
                "android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.MOUNT_UNMOUNT_FILESYSTEMS",
                "android.permission.SET_DEBUG_APP",
                "android.permission.SYSTEM_ALERT_WINDOW",
                "android.permission.GET_ACCOUNTS"), 100);

        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the added fragments itself; finding them
        // by tag keeps showFragment from adding a second copy.
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("home");//重建时找回已恢复的页面
        overviewFragment = (OverviewFragment) fragmentManager.findFragmentByTag("overview");
        leaderFragment = (LeaderFragment) fragmentManager.findFragmentByTag("leader");
        myFragment = (MyFragment) fragmentManager.findFragmentByTag("my");
        // A missing role reads as "" and takes the else branch, which hides home, shows the leader
        // tab and opens overview.
        if (SharedPrefsUtils.getInstance().get("roleid", "").equals("3")) {//角色为3时直接展示首页
            homeIV.setBackgroundResource(R.drawable.home_72);
            homeTV.setTextColor(getResources().getColor(R.color.main_bottom_text));
            home.setVisibility(View.VISIBLE);
            leaderLL.setVisibility(View.GONE);
            showFragment(1);
        } else {
            overviewIV.setBackgroundResource(R.drawable.overview_72);
            overviewTV.setTextColor(getResources().getColor(R.color.main_bottom_text));
            home.setVisibility(View.GONE);
            leaderLL.setVisibility(View.VISIBLE);
            showFragment(2);
        }
    }

    @OnClick({R.id.home, R.id.overview, R.id.my,R.id.leaderLL})
    @Override
    public void onClick(View v) {
        // Resets every tab first so that only the clicked tab ends up highlighted.
        resetTabIcons();
        switch (v.getId()) {
            case R.id.home:
                homeIV.setBackgroundResource(R.drawable.home_72);
                homeTV.setTextColor(getResources().getColor(R.color.main_bottom_text));
                showFragment(1);
                break;
            case R.id.overview:
                // Overview is the only tab that also forces its icon and label visible.
                overviewIV.setVisibility(View.VISIBLE);
                overviewIV.setBackgroundResource(R.drawable.overview_72);
                overviewTV.setVisibility(View.VISIBLE);
                overviewTV.setTextColor(getResources().getColor(R.color.main_bottom_text));
                showFragment(2);
                break;
            case R.id.my:
                myIV.setBackgroundResource(R.drawable.my_72);
                myTV.setTextColor(getResources().getColor(R.color.main_bottom_text));
                showFragment(4);
                break;

            case R.id.leaderLL:
                leaderIV.setBackgroundResource(R.drawable.leader_72);
                leaderTV.setTextColor(getResources().getColor(R.color.main_bottom_text));
                showFragment(3);
                break;

        }
    }

    /**
     * Index 1 is home, 2 overview, 3 leader and 4 my; any other value only hides the existing
     * fragments and commits.
     */
    public void showFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 1:
                if (homeFragment != null) {
                    transaction.show(homeFragment);
                } else {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fragmentLayout, homeFragment, "home");
                }
                break;
            case 2:
                if (overviewFragment != null) {
                    transaction.show(overviewFragment);
                } else {
                    overviewFragment = new OverviewFragment();
                    transaction.add(R.id.fragmentLayout, overviewFragment, "overview");
                }
                break;
            case 3:
                if (leaderFragment != null) {
                    transaction.show(leaderFragment);
                } else {
                    leaderFragment = new LeaderFragment();
                    transaction.add(R.id.fragmentLayout, leaderFragment, "leader");
                }
                break;
            case 4:
                if (myFragment != null) {
                    transaction.show(myFragment);
                } else {
                    myFragment = new MyFragment();
                    transaction.add(R.id.fragmentLayout, myFragment, "my");
                }
                break;
        }
        // The commit is scheduled rather than applied at once, and it throws if called after the
        // activity state has been saved.
        transaction.commit();
    }


    public void resetTabIcons() {
        // The plain drawables (home72 and the others) are the unselected look; the *_72 variants
        // mark the selected tab.
        homeIV.setBackgroundResource(R.drawable.home72);  //底部导航图
        overviewIV.setBackgroundResource(R.drawable.overview72);    //底部导航图
        myIV.setBackgroundResource(R.drawable.my72);            //底部导航图
        leaderIV.setBackgroundResource(R.drawable.leader72);

        homeTV.setTextColor(getResources().getColor(R.color.gray_text));    //底部导航字体颜色
        overviewTV.setTextColor(getResources().getColor(R.color.gray_text));    //底部导航字体颜色
        myTV.setTextColor(getResources().getColor(R.color.gray_text));          //底部导航字体颜色
        leaderTV.setTextColor(getResources().getColor(R.color.gray_text));
    }

    /**
     * Hides only the fragments created so far, so the container shows just the one that
     * showFragment then adds or shows.
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (overviewFragment != null) {
            transaction.hide(overviewFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
        if (leaderFragment != null) {
            transaction.hide(leaderFragment);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // For example, a first press at 10000 ms shows the toast and stores 10000; a second
            // press at 11500 ms is only 1500 ms later, so the app exits.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.getInstance(this).show("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                // Ends the whole process, not just this activity.
                System.exit(0);
            }
            // Consumes the back key in both branches, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    //eventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTabUI(BusEvent event) {
        Log.e("12313131312","12313131233  updateTabUI ");
        if (null!=homeFragment){
            homeFragment.requestData();
        }
    }

    @Override
    @Subscribe
    protected void onDestroy() {
        super.onDestroy();
        // Removes the bus registration so events are not delivered to a destroyed activity.
        EventBusUtils.unregister(this);
    }
}
