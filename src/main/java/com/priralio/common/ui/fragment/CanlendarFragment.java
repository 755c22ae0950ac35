/*
 * Shows a month calendar that marks the days holding records and, below it, lists the records of
 * the chosen day. initData(Calendar) loads every record of the month containing a date into
 * commonBeanList and sends day markers to the calendar. setDayList then filters that list to one
 * day into dayList, which backs DataAdapter and item clicks, so the month must be loaded before
 * the day is filtered. calendarClick remembers the chosen day for reloads in onResume, after the
 * month arrows and when another screen returns result code 1000. A click on a future day is
 * refused, and a click on a day up to today that has no records opens the add screen.
 */
package com.priralio.common.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priralio.common.R;
import com.priralio.common.base.BaseFragment;
import com.priralio.common.db.DB;
import com.priralio.common.db.original.CommonBean;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.Conts;
import com.priralio.common.utils.DateUtils;
import com.priralio.common.utils.ServiceUtills;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CanlendarFragment extends BaseFragment implements CalendarView.OnCalendarSelectListener, View.OnClickListener {

    CalendarView mCalendarView;
    TextView tv_date;
    ImageView iv_top_month;
    ImageView iv_next_month;
    RecyclerView mRecyclerView;
    DataAdapter dataAdapter;
    /**
     * Holds all records of the loaded month; each initData(Calendar) call clears and refills it.
     */
    List<CommonBean> commonBeanList = new ArrayList<>();
    /**
     * Holds only the chosen day's records; setDayList rebuilds it from commonBeanList and
     * dataAdapter shows it.
     */
    List<CommonBean> dayList = new ArrayList<>();
    TextView tv_empty;
    /**
     * The day last chosen by a click or a non-click selection; initData() and onResume reload from
     * it, and a refused future click leaves it unchanged.
     */
    Calendar calendarClick;

    public CanlendarFragment() {
    }


    @Override
    protected void initView(View mRootView) {
        tv_date = mRootView.findViewById(R.id.tv_month_day);

        iv_top_month = mRootView.findViewById(R.id.iv_top_month);
        iv_top_month.setOnClickListener(this);
        iv_next_month = mRootView.findViewById(R.id.iv_next_month);
        iv_next_month.setOnClickListener(this);

        mRecyclerView = mRootView.findViewById(R.id.recyclerView);

        mCalendarView = mRootView.findViewById(R.id.calendarView);
        mCalendarView.setOnCalendarSelectListener(this);
        // The month is not zero-padded, so the third month appears as 3 after the dash.
        tv_date.setText(mCalendarView.getCurYear() + "-" + mCalendarView.getCurMonth());

        // Seeds the remembered day with the calendar's initial selection so the first initData()
        // has a date to load.
        calendarClick = mCalendarView.getSelectedCalendar();

        tv_empty = mRootView.findViewById(R.id.tv_empty);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        dataAdapter = new DataAdapter();
        mRecyclerView.setAdapter(dataAdapter);
        dataAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes dayList, the list setDayList hands to the adapter, and the
                // record's id opens it in the add screen.
                ServiceUtills.startAddActivity(((Activity) mContext),
                        dayList.get(position).getId());
            }
        });
    }

    @Override
    public void initData() {
        // Without a view or a remembered day there is nothing to load, so the call does nothing.
        if (mCalendarView != null && calendarClick != null) {
            initData(calendarClick);
        }
    }

    // 查询所选日期所在月份的全部记录，并在日历上标记
    protected void initData(Calendar calendar) {
        int year = calendar.getYear();

        java.util.Calendar itemCalendar = java.util.Calendar.getInstance();
        // The calendar view counts months from 1 while java.util.Calendar counts from 0, hence the
        // minus one.
        itemCalendar.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        java.util.Calendar monthCalendar =java.util.Calendar.getInstance() ;
        monthCalendar.setTimeInMillis(itemCalendar.getTimeInMillis());

        // The range runs from the first day of the chosen month at 00:00:00.000 to one millisecond
        // before the next month starts; for a day in a 30-day month, the end is day 30 at
        // 23:59:59.999.
        monthCalendar.set(java.util.Calendar.DATE,1);
        monthCalendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        monthCalendar.set(java.util.Calendar.MINUTE, 0);
        monthCalendar.set(java.util.Calendar.SECOND, 0);
        monthCalendar.set(java.util.Calendar.MILLISECOND, 0);
        long monthStart = monthCalendar.getTime().getTime();

        monthCalendar.add(java.util.Calendar.MONTH, 1);
        monthCalendar.add(java.util.Calendar.MILLISECOND, -1);
        long monthEnd =monthCalendar.getTime().getTime();
        Log.i("devtest", "selectTime=" + DateUtils.l2s(monthStart, "yyyy-MM-dd HH:mm:ss") +"-"+ DateUtils.l2s(monthEnd, "yyyy-MM-dd HH:mm:ss"));
        Map<String, Calendar> map = new HashMap<>();

        List<CommonBean> monthRecords = DB.commonDao()
                .selectTimeSpace(monthStart, monthEnd);
        // The list is cleared before refilling so records of a previously loaded month do not
        // remain; on a null or empty result it stays empty and an empty marker map is sent.
        commonBeanList.clear();
        if (monthRecords != null && monthRecords.size() > 0) {
            for (int i = 0; i < monthRecords.size(); i++) {
                Log.i("devtest", "selectTimeSpace=" + year +"   "+ DateUtils.l2s(monthRecords.get(i).getDateTime(), "yyyyMMdd") + monthRecords.get(i).toString());
                long time = monthRecords.get(i).getDateTime();
                java.util.Calendar tempCalendar = java.util.Calendar.getInstance();
                tempCalendar.setTimeInMillis(time);
                // Year and month come from the chosen date and only the day comes from the record,
                // which is valid because the query is limited to that month; the key is the
                // marker's string form, and the record time is its scheme text.
                map.put(getSchemeCalendar(year, calendar.getMonth(), tempCalendar.get(java.util.Calendar.DAY_OF_MONTH), 0xFF40db25, "" + time).toString(),
                        getSchemeCalendar(year, calendar.getMonth(), tempCalendar.get(java.util.Calendar.DAY_OF_MONTH), 0xFF40db25, "" + time));
                commonBeanList.add(monthRecords.get(i));
            }
        }
        mCalendarView.setSchemeDate(map);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // initData must run before setDayList, since the day list is filtered from the month
        // records that initData reloads.
        if (id == R.id.iv_next_month) {
            mCalendarView.scrollToNext();
            initData();
            setDayList(mCalendarView.getSelectedCalendar());
            CommUtils.report("event_homefragment_next_month");
        } else if (id == R.id.iv_top_month) {
            mCalendarView.scrollToPre();
            initData();
            setDayList(mCalendarView.getSelectedCalendar());
            CommUtils.report("event_homefragment_top_month");
        }
    }

    /**
     * Builds a marker for one day that carries the given color and scheme text, for use with
     * setSchemeDate.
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
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        tv_date.setText(calendar.getYear() + "-" + calendar.getMonth());
        if (isClick) {
            long today = 0;
            {
                // Hours, minutes and seconds are zeroed but the current milliseconds are kept, so
                // when the chosen day is today this value is never earlier than that day's
                // midnight.
                java.util.Calendar todayCalendar = java.util.Calendar.getInstance();
                todayCalendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
                todayCalendar.set(java.util.Calendar.MINUTE, 0);
                todayCalendar.set(java.util.Calendar.SECOND, 0);
                today = todayCalendar.getTimeInMillis();
            }

            long inputTime = 0;
            try {
                // Formatting to yyyy-MM-dd and parsing back drops the time of day, which gives the
                // chosen date's midnight; if parsing fails, the value stays 0 and the date is
                // treated as past.
                inputTime = DateUtils.stringToLong(DateUtils.l2s(calendar.getTimeInMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");
            } catch (ParseException p) {
                p.printStackTrace();
            }

            Log.i("devtest", "onCalendarSelect:" + DateUtils.l2s(today, "yyyy年MM月dd日 HH:mm:ss") + "   " + DateUtils.l2s(inputTime, "yyyy年MM月dd日 HH:mm:ss"));
            // Only days after today are refused, and the return leaves the list and calendarClick
            // as they were.
            if (inputTime > today) {
                Toast.makeText(getActivity(), "所选日期还没到", Toast.LENGTH_LONG).show();
                CommUtils.report("event_homefragment_calendar_select_click_outdate");
                return;
            }
            setDayList(calendar);
            calendarClick = calendar;
            // An empty day opens the add screen preset to the bike type and to that date formatted
            // as yyyyMMdd.
            if (dayList == null || dayList.size() == 0) {
                ServiceUtills.startAddActivity((Activity) mContext, Conts.type_bike,
                        DateUtils.l2s(calendar.getTimeInMillis(),"yyyyMMdd"));
            }
            CommUtils.report("event_homefragment_calendar_select_click");
        } else {
            // A selection that was not made by a click reloads the month of the given date, then
            // filters the day list from the view's selected date.
            initData(calendar);
            setDayList(mCalendarView.getSelectedCalendar());
            calendarClick = calendar;
            CommUtils.report("event_homefragment_calendar_select");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1000 reloads the month and its markers for the remembered day; onResume
        // rebuilds the day list itself.
        if (resultCode == 1000) {
            initData(calendarClick);
        }
    }

    public void setDayList(Calendar calendar) {
        // Days match by comparing the yyyy-MM-dd strings of the chosen date and of each record, so
        // the time of day is ignored.
        dayList.clear();
        if (commonBeanList.size() > 0) {
            Log.i("devtest", "onCalendarSelect111:" + DateUtils.l2s(calendar.getTimeInMillis(), "yyyy-MM-dd"));
            for (int i = 0; i < commonBeanList.size(); i++) {
                Log.i("devtest", "onCalendarSelect111222:" + DateUtils.l2s(commonBeanList.get(i).getDateTime(), "yyyy-MM-dd"));
                if (DateUtils.l2s(calendar.getTimeInMillis(), "yyyy-MM-dd").equals(DateUtils.l2s(commonBeanList.get(i).getDateTime(), "yyyy-MM-dd"))) {
                    dayList.add(commonBeanList.get(i));
                }
            }
            // The adapter gets the new day list, and either the list or the empty hint is shown
            // depending on whether the list has records.
            dataAdapter.setNewData(dayList);
            dataAdapter.notifyDataSetChanged();
            Log.i("devtest", "onCalendarSelect1114444:" + dayList.toString());
            if (dayList != null && dayList.size() > 0) {
                tv_empty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                tv_empty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
            Log.i("devtest", "onCalendarSelect111333:" + dayList.toString());
        } else {
            // When the month has no records, the adapter is not updated; only the empty hint is
            // shown and the list is hidden.
            tv_empty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_canlendar;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
        // Returning to the screen reloads the remembered month first and then filters its day, in
        // that order.
        setDayList(calendarClick);
    }

    public void setTodayInfo() {
        // Scrolls back one month and then forward one, ending on the month already shown.
        mCalendarView.scrollToPre();
        mCalendarView.scrollToNext();
    }

    /**
     * Formats each record as one line: type name and duration, then distance in kilometres to two
     * decimals or a whole-number count where the category has one.
     */
    public class DataAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {
        public DataAdapter() {
            super(R.layout.item_list_canlendar, new ArrayList<CommonBean>());
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, CommonBean item) {
            // 有距离的类型
            if (ServiceUtills.isTypeDistance(item.getCategory())) {
                baseViewHolder.setText(R.id.tv_content, ServiceUtills.getTypeName(item.getCategory()) +
                        ServiceUtills.timeHMS2(item.getTimeLength()) + ",距离"
                        + String.format("%.02f", (float) item.getTotalWork())
                        + "千米"
                );
                // 有数量的类型
            } else if (ServiceUtills.isTypeNum(item.getCategory())) {
                baseViewHolder.setText(R.id.tv_content, ServiceUtills.getTypeName(item.getCategory()) + ServiceUtills.timeHMS2(item.getTimeLength()) + ",数量" + (int) (item.getTotalWork()) + "个"
                );
                // 只有时间的类型
            } else if (ServiceUtills.isTypeTime(item.getCategory())) {
                baseViewHolder.setText(R.id.tv_content, ServiceUtills.getTypeName(item.getCategory()) + ServiceUtills.timeHMS2(item.getTimeLength()));
            }

        }
    }

}
