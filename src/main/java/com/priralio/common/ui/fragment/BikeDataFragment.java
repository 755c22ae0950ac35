/*
 * Shows the history of exercise records in one category for a chosen day, week, month, year or all
 * time, with totals and an editable list. select highlights a tab, computes the window as
 * inclusive millisecond bounds and stores them in calendarStartTime and calendarEndTime. The arrow
 * clicks move those same calendars. Each path ends in initData, which queries the database for the
 * window and category, fills the list and writes the totals through setTotalData. The edit dialogs
 * and the EventBus handler change or delete rows and then reload from the shared calendars, so
 * initView must have created them first.
 */
package com.priralio.common.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.priralio.common.R;
import com.priralio.common.base.BaseFragment;
import com.priralio.common.db.DB;
import com.priralio.common.db.original.CommonBean;
import com.priralio.common.ui.adapter.BikeStatisticsAdapter;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.Conts;
import com.priralio.common.utils.DateUtils;
import com.priralio.common.utils.DialogUtils;
import com.priralio.common.utils.ServiceUtills;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 历史界面
 */
public class BikeDataFragment extends BaseFragment {
    TextView tv_day;
    TextView tv_week;
    TextView tv_month;
    TextView tv_year;
    TextView tv_total;
    ImageView iv_top_month;
    ImageView iv_next_month;
    TextView tv_date;
    /**
     * Tabs in the order day, week, month, year, total; each tab's index is the selectType value
     * that select gives it.
     */
    List<TextView> list = new ArrayList<>();
    /**
     * startTime and endTime are the inclusive window bounds that select computes before copying
     * them into the calendars.
     */
    long startTime;//时间戳
    long endTime;
    int selectType = 2;//0 天（2017.06.06）1：周（2017.06.06-2017.06.012）2：月（2017.06）3：年（2017） 4：全部
    /**
     * Rows shown in the list; item clicks index it by adapter position, so it must stay the same
     * list that was handed to the adapter.
     */
    List<CommonBean> commonBeanList;
    TextView tv_speed_value;
    TextView tv_count_value;
    TextView tv_time_value;
    TextView tv_kal_value;
    TextView tv_distance_text;
    TextView tv_distance_value;
    LinearLayout ll_distance;
    LinearLayout ll_average;
    LinearLayout ll_kal;
    LinearLayout ll_total;

    Calendar calendar;
    /**
     * calendarStartTime and calendarEndTime hold the current window's first and last millisecond;
     * arrows, dialogs and event reloads all read and move these.
     */
    Calendar calendarStartTime;
    Calendar calendarEndTime;

    BikeStatisticsAdapter statisticsAdapter;
    RecyclerView mRecyclerView;
    RelativeLayout rl_empty;

    RelativeLayout rl_tool;
    TextView tv_speed_text;
    String title;

    /**
     * The constructor the system uses when it re-creates the fragment; the title comes back from
     * the arguments in initView.
     */
    public BikeDataFragment() {
        EventBus.getDefault().register(this);
    }

    /**
     * title picks the record category that is queried and the branch taken in setTotalData. It is
     * set only here and kept in the arguments, so those choices never change for this instance.
     * The registration through this() is paired with the unregister in onDestroy.
     */
    public BikeDataFragment(String title) {
        this();
        this.title = title;
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        setArguments(arguments);
    }


    @Override
    protected void initView(View mRootView) {
        title = getArguments().getString("title");
        tv_date = mRootView.findViewById(R.id.tv_date);
        iv_top_month = mRootView.findViewById(R.id.iv_top_month);
        iv_next_month = mRootView.findViewById(R.id.iv_next_month);
        // The calendars are created before select(2) below and before any reload can read them;
        // handleEventMessage checks calendarStartTime for null to skip events that arrive earlier.
        calendarStartTime = Calendar.getInstance();
        calendarEndTime = Calendar.getInstance();
        ll_distance = mRootView.findViewById(R.id.ll_distance);
        ll_average = mRootView.findViewById(R.id.ll_average);
        ll_kal = mRootView.findViewById(R.id.ll_kal);
        ll_total = mRootView.findViewById(R.id.ll_total);
        tv_distance_text = mRootView.findViewById(R.id.tv_distance_text);
        tv_distance_value = mRootView.findViewById(R.id.tv_distance_value);
        tv_count_value = mRootView.findViewById(R.id.tv_count_value);
        tv_time_value = mRootView.findViewById(R.id.tv_time_value);
        tv_speed_value = mRootView.findViewById(R.id.tv_speed_value);
        tv_kal_value = mRootView.findViewById(R.id.tv_kal_value);
        rl_empty = mRootView.findViewById(R.id.rl_empty);
        mRecyclerView = mRootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        statisticsAdapter = new BikeStatisticsAdapter();
        mRecyclerView.setAdapter(statisticsAdapter);
        // A row click opens the edit dialog for the row's record: the distance dialog for distance
        // categories and the number dialog for count categories; any other category opens nothing.
        statisticsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CommUtils.report("click_item");
                if (ServiceUtills.isTypeDistance(title)) {
                    showSetDistanceDialog(getActivity(), commonBeanList.get(position));
                } else if (ServiceUtills.isTypeNum(title)) {
                    showSetNumDialog(getActivity(), commonBeanList.get(position));
                }
            }
        });
        // The order of adding fixes the mapping from tab index to selectType that select relies on
        // when it highlights.
        list.add(tv_day);
        list.add(tv_week);
        list.add(tv_month);
        list.add(tv_year);
        list.add(tv_total);
        // Opens on the month tab, matching the initial selectType of 2.
        select(2);
    }

    /**
     * Reloads the list and totals for records of this title whose time falls between the two
     * inclusive bounds, then builds per-month totals. Every caller passes the current values of
     * the shared calendars.
     */
    protected void initData(long startTime, long endTime) {
        Log.i("erictest", "selectTimeSpace====" + DateUtils.l2s(startTime, "yyyy-MM-dd HH:mm") + "--" + DateUtils.l2s(endTime, "yyyy-MM-dd HH:mm"));
        List<CommonBean> originalBeanList = DB.commonDao().selectTimeSpaceByCategory(startTime, endTime, title);

        // A new list is built on each call, so positions in the adapter match this query's result.
        commonBeanList = new ArrayList<>();
        double totalCount = 0;
        double totalTime = 0;
        double totalKal = 0;
        // A null or empty result takes the else branch, which shows the empty view instead of the
        // list.
        if (originalBeanList != null && originalBeanList.size() > 0) {
            for (int i = 0; i < originalBeanList.size(); i++) {
                Log.i("erictest", "selectTimeSpace=" + DateUtils.l2s(originalBeanList.get(i).getDateTime(), "yyyyMMdd") + originalBeanList.get(i).toString());
                commonBeanList.add(originalBeanList.get(i));
                totalCount += originalBeanList.get(i).getTotalWork();
                totalTime += originalBeanList.get(i).getTimeLength();
                // Records with zero or negative work add no calories.
                totalKal += ServiceUtills.getKal(originalBeanList.get(i).getTimeLength(), originalBeanList.get(i).getTotalWork());//卡路里估算
            }
            // The branches differ only in the speed value: the bike category uses getBikeSpeed and
            // every other category uses getSpeed. Sums are formatted with two decimals, so a
            // totalCount of 3.456 becomes "3.46", and num is the record count.
            if (title.equals(Conts.type_run)) {
                setTotalData(title, String.format("%.02f", (float) totalCount), "" + commonBeanList.size(), ServiceUtills.timeHMS(totalTime), ServiceUtills.getSpeed(totalTime, totalCount), String.format("%.02f", (float) totalKal));
            } else if (title.equals(Conts.type_bike)) {
                setTotalData(title, String.format("%.02f", (float) totalCount), "" + commonBeanList.size(), ServiceUtills.timeHMS(totalTime), ServiceUtills.getBikeSpeed(totalTime, totalCount), String.format("%.02f", (float) totalKal));
            } else {
                setTotalData(title, String.format("%.02f", (float) totalCount), "" + commonBeanList.size(), ServiceUtills.timeHMS(totalTime), ServiceUtills.getSpeed(totalTime, totalCount), String.format("%.02f", (float) totalKal));
            }
            // Updating the adapter before showing the list means the visible rows are already the
            // new ones.
            statisticsAdapter.setNewData(commonBeanList);
            mRecyclerView.setVisibility(View.VISIBLE);
            rl_empty.setVisibility(View.GONE);
        } else {
            Log.i("erictest", "selectTimeSpace=null");
            mRecyclerView.setVisibility(View.GONE);
            rl_empty.setVisibility(View.VISIBLE);
            // All totals are reset to "0" so figures from the previous window are not left on
            // screen.
            setTotalData(title, "0", "0", "0", "0", "0");
        }

        // For each month of the current year, sums totalWork of records in the run category,
        // whatever this fragment's title is.
        List<Double> chartList = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            Calendar startCalendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so i = 0 is January and i = 11 is December; the year
            // is taken from the current time.
            startCalendar.set(Calendar.MONTH, i);
            startCalendar.set(Calendar.DAY_OF_MONTH, 1);
            startCalendar.set(Calendar.HOUR_OF_DAY, 0);
            startCalendar.set(Calendar.MINUTE, 0);
            startCalendar.set(Calendar.SECOND, 0);
            startCalendar.set(Calendar.MILLISECOND, 0);
            long monthStartTime = startCalendar.getTimeInMillis();
            Log.i("erictest", "charttime:start=" + DateUtils.l2s(startCalendar.getTimeInMillis(), "yyyy年MM月dd日 HH:mm:ss"));

            // Adding one month and subtracting one second puts the end at 23:59:59 on the month's
            // last day, whatever its length.
            startCalendar.add(Calendar.MONTH, 1);
            startCalendar.add(Calendar.SECOND, -1);
            long monthEndTime = startCalendar.getTimeInMillis();
            Log.i("erictest", "charttime:end=" + DateUtils.l2s(startCalendar.getTimeInMillis(), "yyyy年MM月dd日 HH:mm:ss"));
            double totalCurrentMonth = 0;
            List<CommonBean> currentBeanList = DB.commonDao().selectTimeSpaceByCategory(monthStartTime, monthEndTime, Conts.type_run);
            for (CommonBean originalBean : currentBeanList) {
                totalCurrentMonth += originalBean.getTotalWork();
            }
            chartList.add(totalCurrentMonth);
        }
    }

    /**
     * Writes the totals into the summary views, and the category's kind decides which blocks are
     * shown. The distance kind shows distance, speed and calories. The number kind relabels the
     * distance block as a total count and hides calories and the average. The time kind hides all
     * three, which leaves count and time. A category that matches none of the kinds only gets
     * count and time set.
     */
    private void setTotalData(String title, String count, String num, String time, String speed, String kal) {
        tv_count_value.setText(num);
        tv_time_value.setText(time);
        if (ServiceUtills.isTypeDistance(title)) {
            tv_distance_value.setText(count);
            // Run and walk get the pace label, bike and youyong get the per-hour speed label; any
            // other distance category keeps the current label text.
            if (title.equals(Conts.type_run) || title.equals(Conts.type_walk)) {
                tv_speed_text.setText("配速");
            } else if (title.equals(Conts.type_bike) || title.equals(Conts.type_youyong)) {
                tv_speed_text.setText("时速");
            }
            tv_speed_value.setText(speed);
            tv_kal_value.setText(kal);
            ll_average.setVisibility(View.VISIBLE);
        } else if (ServiceUtills.isTypeNum(title)) {
            tv_distance_text.setText("总数量");
            tv_distance_value.setText(count);
            ll_kal.setVisibility(View.GONE);
            ll_average.setVisibility(View.GONE);
        } else if (ServiceUtills.isTypeTime(title)) {
            ll_distance.setVisibility(View.GONE);
            ll_average.setVisibility(View.GONE);
            ll_kal.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for every view the binder wired, routed by view ID. The tabs call select with
     * their index. The arrows move the current window one period back or forward, update tv_date
     * and reload. When selectType is 4 no arrow branch matches, so the window is reloaded
     * unchanged.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_day:
                select(0);
                break;
            case R.id.tv_week:
                select(1);
                break;
            case R.id.tv_month:
                select(2);
                break;
            case R.id.tv_year:
                select(3);
                break;
            case R.id.tv_total:
                select(4);
                break;
            case R.id.iv_top_month:
                if (selectType == 0) {
                    // The start moves one day and the end is recomputed as the next day's start
                    // minus 1 ms, so the window stays one full calendar day.
                    calendarStartTime.add(Calendar.DATE, -1);
                    Calendar dayEndCalendar = Calendar.getInstance();
                    dayEndCalendar.setTimeInMillis(calendarStartTime.getTimeInMillis());
                    dayEndCalendar.add(Calendar.DATE, 1);
                    calendarEndTime.setTimeInMillis(dayEndCalendar.getTimeInMillis() - 1);
                    tv_date.setText(DateUtils.l2s(calendarStartTime.getTimeInMillis(), "yyyy.MM.dd"));
                } else if (selectType == 1) {
                    // Week mode shifts both bounds by seven calendar days.
                    calendarStartTime.add(Calendar.DATE, -7);
                    calendarEndTime.add(Calendar.DATE, -7);
                    tv_date.setText(DateUtils.l2s(calendarStartTime.getTimeInMillis(), "yyyy.MM.dd") + "-" + DateUtils.l2s(calendarEndTime.getTimeInMillis(), "yyyy.MM.dd"));
                } else if (selectType == 2) {
                    // The end is recomputed from the new start because months differ in length: an
                    // end on the 30th of a 30-day month, moved by a month, would land on the 30th
                    // of a 31-day month and drop its last day.
                    calendarStartTime.add(Calendar.MONTH, -1);
                    Calendar monthEndCalendar = Calendar.getInstance();
                    monthEndCalendar.setTimeInMillis(calendarStartTime.getTimeInMillis());
                    monthEndCalendar.add(Calendar.MONTH, 1);
                    calendarEndTime.setTimeInMillis(monthEndCalendar.getTimeInMillis() - 1);
                    tv_date.setText(DateUtils.l2s(calendarStartTime.getTimeInMillis(), "yyyy.MM"));
                } else if (selectType == 3) {
                    // Both bounds move a year; year windows start on the first day of the year, so
                    // the end stays that year's last millisecond.
                    calendarStartTime.add(Calendar.YEAR, -1);
                    calendarEndTime.add(Calendar.YEAR, -1);
                    tv_date.setText(DateUtils.l2s(calendarStartTime.getTimeInMillis(), "yyyy"));
                }
                // Reloads with the moved calendars; the list and totals follow the label just set.
                initData(calendarStartTime.getTimeInMillis(), calendarEndTime.getTimeInMillis());
                break;
            case R.id.iv_next_month:
                // Mirrors the backward step: a day or a month recomputes the end from the new
                // start, and a week or a year moves both bounds.
                if (selectType == 0) {
                    calendarStartTime.add(Calendar.DATE, 1);
                    Calendar dayEndCalendar = Calendar.getInstance();
                    dayEndCalendar.setTimeInMillis(calendarStartTime.getTimeInMillis());
                    dayEndCalendar.add(Calendar.DATE, 1);
                    calendarEndTime.setTimeInMillis(dayEndCalendar.getTimeInMillis() - 1);
                    tv_date.setText(DateUtils.l2s(calendarStartTime.getTimeInMillis(), "yyyy.MM.dd"));
                } else if (selectType == 1) {
                    calendarStartTime.add(Calendar.DATE, 7);
                    calendarEndTime.add(Calendar.DATE, 7);
                    tv_date.setText(DateUtils.l2s(calendarStartTime.getTimeInMillis(), "yyyy.MM.dd") + "-" + DateUtils.l2s(calendarEndTime.getTimeInMillis(), "yyyy.MM.dd"));
                } else if (selectType == 2) {
                    calendarStartTime.add(Calendar.MONTH, 1);
                    Calendar monthEndCalendar = Calendar.getInstance();
                    monthEndCalendar.setTimeInMillis(calendarStartTime.getTimeInMillis());
                    monthEndCalendar.add(Calendar.MONTH, 1);
                    calendarEndTime.setTimeInMillis(monthEndCalendar.getTimeInMillis() - 1);
                    tv_date.setText(DateUtils.l2s(calendarStartTime.getTimeInMillis(), "yyyy.MM"));
                } else if (selectType == 3) {
                    calendarStartTime.add(Calendar.YEAR, 1);
                    calendarEndTime.add(Calendar.YEAR, 1);
                    tv_date.setText(DateUtils.l2s(calendarStartTime.getTimeInMillis(), "yyyy"));
                }
                initData(calendarStartTime.getTimeInMillis(), calendarEndTime.getTimeInMillis());
                break;
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bike_data;
    }

    /**
     * Makes tab pos active: highlights it, stores selectType, computes the window from the current
     * time, sets the date label, copies the bounds into the calendars and reloads. Each end is the
     * next period's start minus 1 ms, so the bounds are inclusive and never overlap the next
     * period.
     */
    private void select(int pos) {
        // The arrow bar is hidden for all time, since there is no period to step through or label.
        if (pos == 4) {
            rl_tool.setVisibility(View.GONE);
        } else {
            rl_tool.setVisibility(View.VISIBLE);
        }
        CommUtils.report("click_datafregment_date" + pos);
        // The selected tab gets the red background with white text and the rest get the gray
        // background with dark text, so exactly one tab is highlighted.
        for (int i = 0; i < list.size(); i++) {
            TextView textView = list.get(i);
            if (pos == i) {
                textView.setBackgroundResource(R.drawable.bg_rect_red2_5);
                textView.setTextColor(getResources().getColor(R.color.white));
            } else {
                textView.setBackgroundResource(R.drawable.bg_rect_gray2_5);
                textView.setTextColor(getResources().getColor(R.color.color_222));
            }
        }
        selectType = pos;
        // This local calendar shadows the field and always starts from now, so switching tabs
        // resets the view to the current period.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        if (pos == 0) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            startTime = calendar.getTimeInMillis();
            calendar.add(Calendar.DATE, 1);
            endTime = calendar.getTimeInMillis() - 1;
            tv_date.setText(DateUtils.l2s(startTime, "yyyy.MM.dd"));
        } else if (pos == 1) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // Weeks start on Monday. DAY_OF_WEEK is 1 for Sunday and 2 for Monday, so a Wednesday
            // (4) moves back 4 - 2 = 2 days, and a Sunday moves back 6 days to the Monday before
            // it.
            if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
                calendar.add(Calendar.DAY_OF_YEAR, -6);
            } else {
                calendar.add(Calendar.DAY_OF_YEAR, -calendar.get(Calendar.DAY_OF_WEEK) + 2);
            }
            startTime = calendar.getTimeInMillis();
            // The end is the next Monday at 00:00 minus 1 ms, which is Sunday 23:59:59.999.
            calendar.add(Calendar.DATE, 7);
            endTime = calendar.getTimeInMillis() - 1;
            tv_date.setText(DateUtils.l2s(startTime, "yyyy.MM.dd") + "-" + DateUtils.l2s(endTime, "yyyy.MM.dd"));
        } else if (pos == 2) {
            // In a 30-day month the window runs from day 1 at 00:00:00.000 to day 30 at
            // 23:59:59.999.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            startTime = calendar.getTimeInMillis();
            calendar.add(Calendar.MONTH, 1);
            endTime = calendar.getTimeInMillis() - 1;
            tv_date.setText(DateUtils.l2s(startTime, "yyyy.MM"));
        } else if (pos == 3) {
            // MONTH 0 is January, so the year window runs from its first millisecond to the last
            // millisecond of its last day.
            calendar.set(Calendar.MONTH, 0);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            startTime = calendar.getTimeInMillis();
            calendar.add(Calendar.YEAR, 1);
            endTime = calendar.getTimeInMillis() - 1;
            tv_date.setText(DateUtils.l2s(startTime, "yyyy"));
        } else if (pos == 4) {
            // 0 to Long.MAX_VALUE takes in every record time; tv_date keeps the text from the
            // previous tab.
            startTime = 0;
            endTime = Long.MAX_VALUE;
        }
        // The window goes into the calendars so that later arrow steps and reloads start from it.
        calendarStartTime.setTimeInMillis(startTime);
        calendarEndTime.setTimeInMillis(endTime);
        initData(calendarStartTime.getTimeInMillis(), calendarEndTime.getTimeInMillis());
    }

    /**
     * Delivered on the main thread, so the view updates in initData are allowed. Any posted String
     * containing "update" reloads the window currently shown, once the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void handleEventMessage(String msg) {
        if (msg.contains("update") && calendarStartTime != null) {
            initData(calendarStartTime.getTimeInMillis(), calendarEndTime.getTimeInMillis());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the bus keeps a reference to the fragment and goes on delivering strings to
        // it after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Edit dialog for a distance record: it is prefilled with the stored totalWork, confirm saves
     * a new value, and delete removes the record after a second confirmation. Both actions reload
     * the current window, and setCancelable(false) leaves the dialog's own buttons as the only way
     * to close it.
     */
    public void showSetDistanceDialog(Context cxt, CommonBean mCommonBean) {
        final AlertDialog alertDialog = new AlertDialog.Builder(cxt).create();
        View view = View.inflate(cxt, R.layout.dialog_set_distance, null);
        alertDialog.setView(view, 0, 0, 0, 0);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        alertDialog.setCancelable(false);
        TextView tv_delete = view.findViewById(R.id.tv_delete);
        tv_delete.setVisibility(View.VISIBLE);
        View v_delete = view.findViewById(R.id.v_delete);
        v_delete.setVisibility(View.VISIBLE);
        EditText et_name = view.findViewById(R.id.et_name);
        // Concatenating the double gives text such as "5.0".
        et_name.setText(mCommonBean.getTotalWork() + "");
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double distance = 0.0;
                // Empty input saves 0. Text ending in "." such as "5." shows a toast and returns,
                // which leaves the dialog open.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    distance = 0;
                } else {
                    if (!et_name.getText().toString().endsWith(".")) {
                        distance = Double.parseDouble(et_name.getText().toString());
                    } else {
                        ServiceUtills.showToast("输入不正确！");
                        return;
                    }
                }
                // The row is read again by id, so the new value is written onto the stored record
                // rather than the list's copy.
                CommonBean commonBean = DB.commonDao().selectId(mCommonBean.getId());
                commonBean.setTotalWork(distance);
                DB.commonDao().upDate(commonBean);
                Log.i("erictest", "update=" + commonBean.toString());
                // The reload runs before dismiss, so the list and totals already show the change
                // when the dialog closes.
                initData(calendarStartTime.getTimeInMillis(), calendarEndTime.getTimeInMillis());
                alertDialog.dismiss();
                KeyboardUtils.hideSoftInput(et_name);
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only OK acts; cancel and close do nothing, which leaves the edit dialog open.
                DialogUtils.showCommonDialog(getActivity(), "提示", "确定删除本条记录吗？", "确定", "取消", new DialogUtils.OnClick() {
                    @Override
                    public void onClickOk() {
                        // The record is read again by id before deleting, then the current window
                        // is reloaded and the edit dialog closed.
                        CommonBean commonBean = DB.commonDao().selectId(mCommonBean.getId());
                        DB.commonDao().del(commonBean);
                        Log.i("erictest", "delete=" + commonBean.toString());
                        initData(calendarStartTime.getTimeInMillis(), calendarEndTime.getTimeInMillis());
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onClickCancle() {

                    }

                    @Override
                    public void onClickClose() {

                    }
                });
            }
        });
    }

    /**
     * Same flow as the distance dialog for count records, but the prefill is shown as a whole
     * number and empty input is refused rather than saved as 0.
     */
    public void showSetNumDialog(Context cxt, CommonBean mCommonBean) {
        final AlertDialog alertDialog = new AlertDialog.Builder(cxt).create();
        View view = View.inflate(cxt, R.layout.dialog_set_num, null);
        alertDialog.setView(view, 0, 0, 0, 0);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        alertDialog.setCancelable(false);
        TextView tv_delete = view.findViewById(R.id.tv_delete);
        tv_delete.setVisibility(View.VISIBLE);
        View v_delete = view.findViewById(R.id.v_delete);
        v_delete.setVisibility(View.VISIBLE);
        EditText et_name = view.findViewById(R.id.et_name);
        // The (int) cast drops the fraction, so a stored 12.7 is shown as "12".
        et_name.setText((int) mCommonBean.getTotalWork() + "");
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and keeps the dialog open; nothing is written.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    ServiceUtills.showToast("输入数量！");
                    return;
                }
                CommonBean commonBean = DB.commonDao().selectId(mCommonBean.getId());
                // Parsed as a double, so a decimal count is accepted and stored as entered.
                commonBean.setTotalWork(Double.parseDouble(et_name.getText().toString()));
                DB.commonDao().upDate(commonBean);
                Log.i("erictest", "update=" + commonBean.toString());
                initData(calendarStartTime.getTimeInMillis(), calendarEndTime.getTimeInMillis());
                alertDialog.dismiss();
                KeyboardUtils.hideSoftInput(et_name);
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showCommonDialog(getActivity(), "提示", "确定删除本条记录吗？", "确定", "取消", new DialogUtils.OnClick() {
                    @Override
                    public void onClickOk() {
                        // The record is read again by id and deleted, then the list is reloaded
                        // before the edit dialog closes.
                        CommonBean commonBean = DB.commonDao().selectId(mCommonBean.getId());
                        DB.commonDao().del(commonBean);
                        Log.i("erictest", "delete=" + commonBean.toString());
                        initData(calendarStartTime.getTimeInMillis(), calendarEndTime.getTimeInMillis());
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onClickCancle() {

                    }

                    @Override
                    public void onClickClose() {

                    }
                });
            }
        });
    }

}
