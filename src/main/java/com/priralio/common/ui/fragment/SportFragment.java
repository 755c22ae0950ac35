/*
 * Shows one sport type's month on a calendar: each load queries the database for that type's
 * records in the month of a given day, marks the days that have records, lists the records and
 * fills monthly totals. The type comes from the "type" argument and decides, through
 * ServiceUtills, whether the summary shows distance, count or time figures. Loads run on first
 * display, on non-click calendar selection, on the month arrows, on an EventBus string containing
 * "update", on a result code of 1000, and on resume once a day has been picked. calendarClick
 * carries that picked day from the click to the later reload. EventBus registration in initView is
 * undone in onDestroy.
 */
package com.priralio.common.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.priralio.common.R;
import com.priralio.common.base.BaseFragment;
import com.priralio.common.db.DB;
import com.priralio.common.db.original.CommonBean;
import com.priralio.common.ui.activity.SportAddActivity;
import com.priralio.common.ui.activity.TimeActivity;
import com.priralio.common.ui.adapter.StatisticsAdapter;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.Conts;
import com.priralio.common.utils.DateUtils;
import com.priralio.common.utils.ServiceUtills;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 运动日历记录
 */

public class SportFragment extends BaseFragment implements CalendarView.OnCalendarSelectListener, View.OnClickListener {

    ImageView iv_menu_left, iv_menu_right, iv_top_month, iv_next_month;
    TextView iv_add;
    TextView mTextMonthDay;
    TextView mTextCurrentDay;
    TextView tv_type;
    CalendarView mCalendarView;
    RecyclerView mRecyclerView;
    RelativeLayout rl_empty;
    CalendarLayout mCalendarLayout;
    RelativeLayout mRelativeTool;
    LinearLayout ll_total, ll_speed, ll_kal;
    TextView tv_distance_text, tv_distance_value, tv_count_value, tv_time_value, tv_speed_text, tv_speed_value, tv_kal_value;
    /**
     * Sport type key from the fragment arguments; it picks both the database rows and the summary
     * layout used by initData.
     */
    String type;
    View fl_current;
    /**
     * Day kept from a calendar click or the add button; it stays null until then, so onResume
     * loads nothing on first display.
     */
    Calendar calendarClick;

    StatisticsAdapter sportAdapter;

    /**
     * Same list instance the adapter shows; item clicks index into it by position, so its order
     * must match the adapter's.
     */
    List<CommonBean> commonBeanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sport;
    }

    @Override
    protected void initView(View mRootView) {
        // Registering here lets handleEventMessage run any time until onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The fragment must be created with arguments holding a "type" string; if getArguments()
        // returns null this line throws.
        type = getArguments().getString("type");
        tv_type = mRootView.findViewById(R.id.tv_type);
        ll_total = mRootView.findViewById(R.id.ll_total);
        ll_speed = mRootView.findViewById(R.id.ll_speed);
        ll_kal = mRootView.findViewById(R.id.ll_kal);
        tv_speed_text = mRootView.findViewById(R.id.tv_speed_text);
        tv_distance_text = mRootView.findViewById(R.id.tv_distance_text);
        tv_distance_value = mRootView.findViewById(R.id.tv_distance_value);
        tv_count_value = mRootView.findViewById(R.id.tv_count_value);
        tv_time_value = mRootView.findViewById(R.id.tv_time_value);
        tv_speed_value = mRootView.findViewById(R.id.tv_speed_value);
        tv_kal_value = mRootView.findViewById(R.id.tv_kal_value);

        fl_current = mRootView.findViewById(R.id.fl_current);
        fl_current.setOnClickListener(this);
        iv_menu_left = mRootView.findViewById(R.id.iv_menu_left);
        iv_menu_left.setOnClickListener(this);
        iv_menu_right = mRootView.findViewById(R.id.iv_menu_right);
        iv_menu_right.setOnClickListener(this);
        iv_add = mRootView.findViewById(R.id.iv_add);
        iv_add.setOnClickListener(this);
        mTextMonthDay = mRootView.findViewById(R.id.tv_month_day);
        iv_top_month = mRootView.findViewById(R.id.iv_top_month);
        iv_top_month.setOnClickListener(this);
        iv_next_month = mRootView.findViewById(R.id.iv_next_month);
        iv_next_month.setOnClickListener(this);

        mRelativeTool = mRootView.findViewById(R.id.rl_tool);
        mCalendarView = mRootView.findViewById(R.id.calendarView);
        mTextCurrentDay = mRootView.findViewById(R.id.tv_current_day);
        mCalendarLayout = mRootView.findViewById(R.id.calendarLayout);
        mCalendarView.setOnCalendarSelectListener(this);
        // Labels start at today's month and day as the calendar view reports them;
        // onCalendarSelect updates the month label later.
        mTextMonthDay.setText(String.valueOf(mCalendarView.getCurMonth()) + "月");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));

        rl_empty = mRootView.findViewById(R.id.rl_empty);
        mRecyclerView = mRootView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        sportAdapter = new StatisticsAdapter();
        mRecyclerView.setAdapter(sportAdapter);

        sportAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the add screen with the id of the record at the tapped position in
                // commonBeanList.
                ServiceUtills.startAddActivity((Activity) mContext, commonBeanList.get(position).getId());
                Log.i("erictest111", commonBeanList.get(position).toString());
                CommUtils.report("event_sportfragment_adapter_click");
            }
        });
    }

    @Override
    protected void initData() {

        tv_type.setText(ServiceUtills.getTypeName(type));
        // Loads the month of whatever day the calendar currently has selected.
        initData(mCalendarView.getSelectedCalendar());
    }

    /**
     * Reloads everything for the month that contains mCalendar: records of this type between its
     * first and last day, calendar marks, list and totals. Callers pass the selected, clicked or
     * saved day; a null day throws at getYear.
     */
    protected void initData(Calendar mCalendar) {
        double totalWork = 0.0;
        double kalValue = 0.0;
        double timeValue = 0.0;
        Map<String, Calendar> map = new HashMap<>();
        int year = mCalendar.getYear();
        java.util.Calendar update = java.util.Calendar.getInstance();
        // The calendar library counts months from 1 while java.util.Calendar counts from 0, hence
        // the minus one; March from the view becomes month index 2.
        update.set(mCalendar.getYear(), mCalendar.getMonth() - 1, mCalendar.getDay());


        java.util.Calendar c = java.util.Calendar.getInstance();//获得一个日历的实例
        c.setTimeInMillis(update.getTimeInMillis());
        // Clearing the time fields and then moving to day 1 gives local midnight of the month's
        // first day.
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        long start = c.getTime().getTime();

        // Adding a month and stepping back a day lands on the last day, still at 00:00:00.000: 1
        // Feb 2024 becomes 1 Mar, then 29 Feb.
        c.add(java.util.Calendar.MONTH, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -1);
        long end = c.getTime().getTime();

        // Only records of the current type between start and end come back.
        List<CommonBean> listTotal = DB.commonDao().selectTimeSpaceByCategory(start, end, type);

        if(listTotal != null && listTotal.size()>0){
            commonBeanList.clear();
            for (int i = 0; i < listTotal.size(); i++) {
                Log.i("erictest", "selectTimeSpace=" + DateUtils.l2s(listTotal.get(i).getDateTime(), "yyyyMMdd") + listTotal.get(i).toString());
                long dateTime = listTotal.get(i).getDateTime();
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                calendar.setTimeInMillis(dateTime);
                // The map key is the marker's toString, so several records on one day give a
                // single mark. Year and month come from mCalendar and only the day comes from the
                // record, and every mark uses the same color and text.
                map.put(getSchemeCalendar(year, mCalendar.getMonth(), calendar.get(java.util.Calendar.DAY_OF_MONTH), 0xFF40db25, "假").toString(),
                        getSchemeCalendar(year, mCalendar.getMonth(), calendar.get(java.util.Calendar.DAY_OF_MONTH), 0xFF40db25, "假"));
                commonBeanList.add(listTotal.get(i));
                mRecyclerView.setVisibility(View.VISIBLE);
                rl_empty.setVisibility(View.GONE);

                // totalWork sums each record's getTotalWork; the summary reads it as kilometres or
                // as a count depending on type, while timeValue sums record lengths for every
                // type.
                totalWork = totalWork + listTotal.get(i).getTotalWork();
                timeValue = timeValue + listTotal.get(i).getTimeLength();
                if (ServiceUtills.isTypeDistance(type)) {
                    // A record with no distance adds no calories.
                    kalValue = kalValue + ServiceUtills.getKal(listTotal.get(i).getTimeLength(), listTotal.get(i).getTotalWork());
                }
            }
            // Handing over the same list instance and calling notifyDataSetChanged makes the
            // adapter redraw all rows.
            sportAdapter.setNewInstance(commonBeanList);
            sportAdapter.notifyDataSetChanged();
        }else{
            Log.i("erictest", "selectTimeSpace=" + "null");
            mRecyclerView.setVisibility(View.GONE);
            rl_empty.setVisibility(View.VISIBLE);
        }




        // Distance types show distance, calories, an average pace or speed picked per sport, and a
        // record count. The count is the number of listed records only when the distance total is
        // nonzero, so two records totalling 0 km show 0.
        if (ServiceUtills.isTypeDistance(type)) {
            tv_distance_text.setText("本月里程(公里)");
            // "%.02f" gives two decimals with the default locale's decimal mark, so 3.456 shows as
            // 3.46.
            tv_distance_value.setText(String.format("%.02f", (float) totalWork));
            tv_kal_value.setText(String.format("%.02f", (float) kalValue));
            if(type.equals(Conts.type_run)||type.equals(Conts.type_walk)){
                tv_speed_text.setText("平均配速");
                tv_speed_value.setText(ServiceUtills.getSpeed(timeValue,totalWork));
            }else if(type.equals(Conts.type_bike)){
                tv_speed_text.setText("平均时速");
                tv_speed_value.setText(ServiceUtills.getBikeSpeed(timeValue,totalWork));
            }else if(type.equals(Conts.type_youyong)){
                tv_speed_text.setText("平均配速");
                tv_speed_value.setText(ServiceUtills.getSwimSpeed(timeValue,totalWork));
            }
            tv_count_value.setText(totalWork != 0 ? "" + commonBeanList.size() : "0");
        } else if (ServiceUtills.isTypeNum(type)) {
            tv_distance_text.setText("本月数量");
            tv_distance_value.setText("" + (int) totalWork);
            ll_speed.setVisibility(View.GONE);
            ll_kal.setVisibility(View.GONE);
            tv_count_value.setText(totalWork != 0 ? "" + commonBeanList.size() : "0");
        } else if (ServiceUtills.isTypeTime(type)) {
            ll_speed.setVisibility(View.GONE);
            ll_kal.setVisibility(View.GONE);
            ll_total.setVisibility(View.GONE);
            tv_count_value.setText(timeValue != 0 ? "" + commonBeanList.size() : "0");
        }
        // Total time is shown for every type, formatted by ServiceUtills.timeHMS.
        tv_time_value.setText(ServiceUtills.timeHMS(timeValue));
        // The whole map of marks is handed to the calendar view at once, after the totals are set.
        mCalendarView.setSchemeDate(map);

    }







    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu_left:
                // The left icon finishes the host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.iv_menu_right:
                Intent intent = new Intent(getActivity(), TimeActivity.class);
                startActivity(intent);
                // Saves in preferences that the timer has been opened.
                SPStaticUtils.put("sp_hasClickTimer", true);  //点过计时
                CommUtils.report("event_sportfragment_timer");
                break;
            case R.id.iv_add:
                // The add screen gets today's date as yyyyMMdd, while calendarClick keeps the
                // selected day; onResume reloads that day's month on return.
                calendarClick = mCalendarView.getSelectedCalendar();
                CommUtils.report("event_sportfragment_add_record");
                ServiceUtills.startAddActivity((Activity) mContext, type, DateUtils.l2s(new Date().getTime(), "yyyyMMdd"));
                break;
            case R.id.iv_top_month:
                // Each arrow scrolls the calendar by one month, then reloads from whatever day it
                // reports as selected.
                mCalendarView.scrollToPre();
                initData();
                CommUtils.report("event_sportfragment_top_month");
                break;
            case R.id.iv_next_month:
                mCalendarView.scrollToNext();
                initData();
                CommUtils.report("event_sportfragment_next_month");
                break;
            case R.id.fl_current:
                // No reload is called directly here; any data change comes through the calendar's
                // selection callback.
                mCalendarView.scrollToCurrent();
                CommUtils.report("event_sportfragment_scrollToCurrent");
                break;
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Builds a marker day for the calendar; month is the library's 1-based month, and a color set
     * here is used for this day alone.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // The month label follows every selection, clicked or not.
        mTextMonthDay.setText(String.valueOf(calendar.getMonth()) + "月");

        if (isClick) {
            // now is today with hours, minutes and seconds cleared. Picking today gives select at
            // midnight, which is not after now, so today is accepted; tomorrow is later and is
            // refused.
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.set(java.util.Calendar.HOUR_OF_DAY, 0);
            c.set(java.util.Calendar.MINUTE, 0);
            c.set(java.util.Calendar.SECOND, 0);
            long now = c.getTimeInMillis();

            long select = 0;
            try {
                // Formatting to yyyy-MM-dd and parsing back drops the time of day, leaving local
                // midnight of the picked date. If parsing fails, select stays 0 and the date
                // counts as past.
                select = DateUtils.stringToLong(DateUtils.l2s(calendar.getTimeInMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Log.i("erictest", "onCalendarSelect:" + DateUtils.l2s(now, "yyyy年MM月dd日 HH:mm:ss") + "   " + DateUtils.l2s(select, "yyyy年MM月dd日 HH:mm:ss"));
            if (select > now) {
                ToastUtils.showLong("所选日期还没到");
                CommUtils.report("event_homefragment_calendar_select_click_outdate");
            } else {
                // The clicked day is kept so the result and resume handlers can reload its month.
                calendarClick = calendar;
                Intent intent = new Intent(getActivity(), SportAddActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("date", DateUtils.l2s(calendar.getTimeInMillis(), "yyyyMMdd"));
                // The request code is 1000, but onActivityResult checks only the result code.
                startActivityForResult(intent, 1000);
                CommUtils.report("event_homefragment_calendar_select_click");
            }

        } else {
            // Selections that are not clicks, such as those made by scrolling months, reload that
            // month without opening anything.
            initData(calendar);
            CommUtils.report("event_homefragment_calendar_select");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the returning screen sets result code 1000, using the day saved in
        // calendarClick before it opened.
        if (resultCode == 1000) {
            initData(calendarClick);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks matter: before initView the calendar is not bound, and before any day is
        // picked there is nothing saved, so the first display relies on initData alone.
        if (mCalendarView != null) {
            if (calendarClick != null) {
                initData(calendarClick);
            }
        }
    }

    /**
     * Any posted String containing "update" reloads the selected month on the main thread; other
     * strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventMessage(String str) {
        if (str.contains("update")) {  //更新
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on, EventBus posts no longer reach this fragment.
        EventBus.getDefault().unregister(this);
    }
}
