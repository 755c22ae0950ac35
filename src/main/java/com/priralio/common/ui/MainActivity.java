/*
 * Runs the main tabbed screen. Five fragments sit stacked in one frame, and choosing a tab hides
 * all of them and shows one. initView registers with EventBus, reuses any fragments the
 * FragmentManager restored under their tags, adds the others in a single transaction and shows tab
 * 0. initData then either opens the app store on certain counter values or shows a full-screen ad.
 * EventBus string messages trigger ads or a calendar refresh until onDestroy unregisters the
 * activity.
 */
package com.priralio.common.ui;

import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.priralio.common.R;
import com.priralio.common.ui.fragment.CanlendarFragment;
import com.priralio.common.ui.fragment.MyFragment;
import com.priralio.common.ui.fragment.RecordFragment;
import com.priralio.common.ui.fragment.StatisticsFragment;
import com.priralio.common.ui.fragment.TimeFragment;
import com.priralio.common.utils.ADUtils;
import com.priralio.common.utils.AppMarketUtil;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.Conts;
import com.priralio.common.utils.ServiceUtills;
import com.priralio.siyobase.utils.UpdateUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    private long exitTime = 0;
    FrameLayout mContentFrame;
    RadioGroup rgGroup;

    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager mSupportFragmentManager;

    TimeFragment timeFragment;
    RecordFragment recordFragment;
    CanlendarFragment homeFragment;
    StatisticsFragment statisticsFragment;
    MyFragment myFragment;

    public MainActivity() {
    }

    /**
     * Opts out of the shared title layout, so activity_main is inflated directly and no title
     * views are looked up.
     */
    @Override
    protected boolean useComTitleLayout() {
        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Registered once per onCreate and unregistered in onDestroy, so each activity instance is
        // subscribed for exactly its own lifetime.
        EventBus.getDefault().register(this);

        mContentFrame = findViewById(R.id.mContentFrame);
        rgGroup = findViewById(R.id.rg_group);
        mSupportFragmentManager = getSupportFragmentManager();

        //初始化fragment对象; after a re-creation the manager has already restored them, under their
        // tags, and those are the ones kept
        timeFragment = restoredOr("time", new TimeFragment());
        recordFragment = restoredOr("record", new RecordFragment());
        homeFragment = restoredOr("home", new CanlendarFragment());
        statisticsFragment = restoredOr("statistics", new StatisticsFragment());
        myFragment = restoredOr("my", new MyFragment());

        //开启事务管理 将Fragment数据装进一个容器中
        FragmentTransaction transaction = mSupportFragmentManager.beginTransaction();

        //判断该Fragment是否存在
        // List order sets the tab index used by setTab: 0 time, 1 record, 2 calendar, 3
        // statistics, 4 my.
        fragmentList.add(timeFragment);            //将该Fragment实例加入到要管理的集合中
        // isAdded is true only for a fragment the manager restored. Adding an already-added
        // fragment throws, so only fresh instances go into the transaction.
        if (!timeFragment.isAdded()) {
            //把Fragment对象添加到事务管理器中
            transaction.add(R.id.mContentFrame, timeFragment, "time");
        }

        //判断该Fragment是否存在
        fragmentList.add(recordFragment);            //将该Fragment实例加入到要管理的集合中
        if (!recordFragment.isAdded()) {
            //把Fragment对象添加到事务管理器中
            transaction.add(R.id.mContentFrame, recordFragment, "record");
        }

        //判断该Fragment是否存在
        fragmentList.add(homeFragment);            //将该Fragment实例加入到要管理的集合中
        if (!homeFragment.isAdded()) {
            //把Fragment对象添加到事务管理器中
            transaction.add(R.id.mContentFrame, homeFragment, "home");
        }

        //判断该Fragment是否存在
        fragmentList.add(statisticsFragment);            //将该Fragment实例加入到要管理的集合中
        if (!statisticsFragment.isAdded()) {
            //把Fragment对象添加到事务管理器中
            transaction.add(R.id.mContentFrame, statisticsFragment, "statistics");
        }

        //判断该Fragment是否存在
        fragmentList.add(myFragment);            //将该Fragment实例加入到要管理的集合中
        if (!myFragment.isAdded()) {
            //把Fragment对象添加到事务管理器中
            transaction.add(R.id.mContentFrame, myFragment, "my");
        }
        // commit runs later, not at once. The transaction from setTab is queued after this one, so
        // its hide and show act on fragments that are already added.
        transaction.commit();
        setTab(0);

        //检测更新
        UpdateUtils.checkUpdata(this,
                "http://www.updates.example/news/bike/update.json",false);
    }

    @Override
    public void initData() {
        // Opening the store and showing the ad exclude each other: a launch whose counter reads 3
        // or 10 opens the store, reports, and skips the ad.
        if (ServiceUtills.getYearTime("addSport") == 3 || ServiceUtills.getYearTime("addSport") == 10) {
            AppMarketUtil.goStore();
            ServiceUtills.addYearTime("addSport");
            CommUtils.report("star_add_sport");
        } else {
            // With a default of true, the ad shows until key_isInsertAd has been stored as false.
            if (SPStaticUtils.getBoolean(Conts.key_isInsertAd, true)) {
                ADUtils.showFullScreenVideoAd(this);
            }
        }
    }

    @Override
    public void initListener() {
        // Each radio id maps to a fixed fragmentList index, for example rb_home to 2 (calendar)
        // and rb_time to 0. Any other id changes nothing.
        rgGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_home:  //主页
                    setTab(2);
                    break;
                case R.id.rb_main:  //记录
                    setTab(1);
                    break;
                case R.id.rb_mine:  //我的
                    setTab(4);
                    break;
                case R.id.rb_time:  //时间
                    setTab(0);
                    break;
                case R.id.rb_tongji:    //统计
                    setTab(3);
                    break;
                default:
                    break;
            }
        });
    }


    @SuppressWarnings("unchecked")
    private <T extends Fragment> T restoredOr(String tag, T fragment) {
        // After re-creation the manager already holds the restored fragment, so the fresh instance
        // passed in is dropped. The unchecked cast relies on each tag always having been added
        // with the same fragment type.
        Fragment restored = mSupportFragmentManager.findFragmentByTag(tag);
        return restored != null ? (T) restored : fragment;
    }

    public void setTab(int pos) {
        if (mSupportFragmentManager == null) {
            mSupportFragmentManager = getSupportFragmentManager();
        }
        //开启事务管理 将Fragment数据装进一个容器中
        FragmentTransaction transaction = mSupportFragmentManager.beginTransaction();

        // Hiding every fragment and then showing one leaves exactly one visible. pos must be
        // between 0 and 4, or get throws IndexOutOfBoundsException.
        for (int i = 0; i < fragmentList.size(); i++) {
            transaction.hide(fragmentList.get(i));
        }
        // commitAllowingStateLoss lets a tab switch after state has been saved go through without
        // throwing. If that happens, the new visibility may be lost when the activity is restored.
        transaction.show(fragmentList.get(pos));
        //提交事务
        transaction.commitAllowingStateLoss();

        // Each switch reports an event such as click_main_tab_3. Only tab 1 (record) turns
        // status-bar light mode off, and every other tab turns it on.
        CommUtils.report("click_main_tab_" + pos);
        if (pos == 1) {
            BarUtils.setStatusBarLightMode(this, false);
        }else {
            BarUtils.setStatusBarLightMode(this, true);
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen straight away instead of using the default back handling.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventMessage(String msg) {
        // Matching is by substring, so a single message containing both showAd and update runs
        // both branches.
        if (msg.contains("showAd")) {
            if (SPStaticUtils.getBoolean(Conts.key_isInsertAd, true)) {
                ADUtils.showFullScreenVideoAd(this);
            }
        }
        if (msg.contains("update")) {
            // homeFragment is the calendar fragment at tab index 2. It is refreshed even while it
            // is hidden.
            homeFragment.setTodayInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this call, strings posted to EventBus no longer reach this activity.
        EventBus.getDefault().unregister(this);
    }
}
