/*
 * Shows totals and a list of records for one activity category over a chosen time span. select()
 * works out the span for the chosen tab, stores it in calendarStartTime and calendarEndTime, and
 * calls initData. initData queries the database, sums the records and fills the summary through
 * setTotalData. The arrow clicks in onClick move the stored span back or forward and reload it,
 * and handleEventMessage reloads the same span on EventBus update strings. The category title
 * travels in the fragment arguments and must be there when initView runs.
 */
package com.priralio.common.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.priralio.common.R;
import com.priralio.common.base.BaseFragment;
import com.priralio.common.db.DB;
import com.priralio.common.db.original.CommonBean;
import com.priralio.common.ui.adapter.StatisticsAdapter;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.Conts;
import com.priralio.common.utils.DateUtils;
import com.priralio.common.utils.ServiceUtills;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataFragment extends BaseFragment {
    /**
     * Tab views in the order day, week, month, year, total; an index here equals the position
     * passed to select() and kept in selectType.
     */
    List<TextView> list = new ArrayList<>();
    TextView tv_day;
    TextView tv_week;
    TextView tv_month;
    TextView tv_year;
    TextView tv_total;
    TextView tv_date;
    ImageView iv_top_month;
    ImageView iv_next_month;

    RelativeLayout rl_tool;
    LinearLayout ll_distance;
    LinearLayout ll_average;
    LinearLayout ll_kal;
    LinearLayout ll_total;
    TextView tv_distance_text;
    TextView tv_distance_value;
    TextView tv_count_value;
    TextView tv_time_value;
    TextView tv_speed_value;
    TextView tv_speed_text;
    TextView tv_kal_value;
    RelativeLayout rl_empty;
    RecyclerView mRecyclerView;
    String title;
    /**
     * calendarStartTime and calendarEndTime hold the span shown now: select() sets them and the
     * arrows move them. They stay null until initView, and handleEventMessage relies on that.
     */
    Calendar calendar,calendarStartTime,calendarEndTime;
    StatisticsAdapter statisticsAdapter;
    /**
     * Records from the current load; the adapter gets this same list, so a clicked position
     * indexes into it.
     */
    List<CommonBean> commonBeanList;

    /**
     * The constructor the system uses when it re-creates the fragment; the title comes back from
     * the arguments in initView.
     */
    public DataFragment() {
        // Registration happens before any view exists; handleEventMessage checks for that case,
        // and onDestroy undoes the registration.
        EventBus.getDefault().register(this);
    }

    public DataFragment(String title) {
        this();
        this.title=title;
        // initView reads title back from this bundle and overwrites the field with it, so the
        // bundle is the value that counts.
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        setArguments(arguments);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data;
    }


    @Override
    protected void initView(View mRootView) {
        // Needs arguments that hold "title"; the title picks the category initData queries and the
        // branch setTotalData takes.
        title = getArguments().getString("title");
        tv_date=mRootView.findViewById(R.id.tv_date);
        iv_top_month=mRootView.findViewById(R.id.iv_top_month);
        iv_next_month=mRootView.findViewById(R.id.iv_next_month);
        // Creating these is what lets handleEventMessage start reloading; select(2) below gives
        // them their first values.
        calendarStartTime=Calendar.getInstance();
        calendarEndTime=Calendar.getInstance();


        ll_distance=mRootView.findViewById(R.id.ll_distance);
        ll_average=mRootView.findViewById(R.id.ll_average);
        ll_kal=mRootView.findViewById(R.id.ll_kal);
        ll_total=mRootView.findViewById(R.id.ll_total);
        tv_distance_text=mRootView.findViewById(R.id.tv_distance_text);
        tv_distance_value=mRootView.findViewById(R.id.tv_distance_value);
        tv_count_value=mRootView.findViewById(R.id.tv_count_value);
        tv_time_value=mRootView.findViewById(R.id.tv_time_value);
        tv_speed_value=mRootView.findViewById(R.id.tv_speed_value);
        tv_kal_value=mRootView.findViewById(R.id.tv_kal_value);

        rl_empty=mRootView.findViewById(R.id.rl_empty);
        rl_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // Opens the add screen for this category, passing today's date formatted as
                    // yyyyMMdd.
                    ServiceUtills.startAddActivity((Activity) mContext,title, DateUtils.l2s(new Date().getTime(),"yyyyMMdd"));
                    CommUtils.report("click_add_datafragment");



            }
        });
        mRecyclerView=mRootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        statisticsAdapter = new StatisticsAdapter();
        mRecyclerView.setAdapter(statisticsAdapter);
        statisticsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CommUtils.report("click_item");
                // Only loads that found records refresh the adapter, so commonBeanList matches its
                // rows then; after an empty load the list is hidden and can't be clicked.
                ServiceUtills.startAddActivity((Activity) mContext,commonBeanList.get(position).getId());
            }
        });

        // This order must match tab positions 0 to 4 in onClick and select; all five fields need
        // to be bound by now, or select fails on a null tab.
        list.add(tv_day);
        list.add(tv_week);
        list.add(tv_month);
        list.add(tv_year);
        list.add(tv_total);

        // Opens on the month tab, which matches selectType's starting value of 2, and does the
        // first load.
        select(2);

    }


    /**
     * Positions: 0 is all time without the summary row, 1 is week, 2 is month, 3 is year and 4 is
     * all time. The arrows step only 1 to 3.
     */
    int selectType=2;
    long startTime,endTime;

    protected void initData(long startTime,long endTime) {
        Log.i("erictest", "selectTimeSpace===="+DateUtils.l2s(startTime,"yyyyMMdd")+"--"+DateUtils.l2s(endTime,"yyyyMMdd"));
        // The query takes the span's ends in milliseconds and the category title; a null result is
        // handled like an empty one.
        List<CommonBean> list=DB.commonDao().selectTimeSpaceByCategory(startTime,endTime,title);
        commonBeanList=new ArrayList<>();
        if(list!=null&&list.size()>0){
            double totalWork=0;
            double totalTimeLength=0;
            double totalKal=0;
            // Sums distance or count, duration and a calorie figure over all records.
            for (int i = 0; i <list.size() ; i++) {
                Log.i("erictest", "selectTimeSpace="+DateUtils.l2s(list.get(i).getDateTime(),"yyyyMMdd")+list.get(i).toString());
                    commonBeanList.add(list.get(i));
                    totalWork+=list.get(i).getTotalWork();
                    totalTimeLength+=list.get(i).getTimeLength();
                    // rough calorie estimate from duration and distance
                    totalKal+=ServiceUtills.getKal(list.get(i).getTimeLength(),list.get(i).getTotalWork());
            }

            // Every branch gives distance and calories with two decimals and the count as the
            // number of records. Only bike uses getBikeSpeed for the average; the others use
            // getSpeed. For example, runs of 3.2 and 4.5 give "7.70" and "2".
            if(title.equals(Conts.type_run)){
                setTotalData(title,String.format("%.02f", (float) (totalWork)),commonBeanList.size()+"",ServiceUtills.timeHMS(totalTimeLength),ServiceUtills.getSpeed(totalTimeLength,totalWork),String.format("%.02f", (float) (totalKal)));
            }else if(title.equals(Conts.type_bike)){
                setTotalData(title,String.format("%.02f", (float) (totalWork)),commonBeanList.size()+"",ServiceUtills.timeHMS(totalTimeLength),ServiceUtills.getBikeSpeed(totalTimeLength,totalWork),String.format("%.02f", (float) (totalKal)));
            }else{
                setTotalData(title,String.format("%.02f", (float) (totalWork)),commonBeanList.size()+"",ServiceUtills.timeHMS(totalTimeLength),ServiceUtills.getSpeed(totalTimeLength,totalWork),String.format("%.02f", (float) (totalKal)));

            }



            // Only this branch updates the adapter; after an empty load the adapter keeps its old
            // rows, but the list is hidden.
            statisticsAdapter.setNewData(commonBeanList);
            mRecyclerView.setVisibility(View.VISIBLE);
            rl_empty.setVisibility(View.GONE);
        }else{
            Log.i("erictest", "selectTimeSpace=null");
            mRecyclerView.setVisibility(View.GONE);
            rl_empty.setVisibility(View.VISIBLE);
            // An empty span fills the summary with plain "0" strings, not formatted values such as
            // "0.00".
            setTotalData(title,"0","0","0","0","0");
        }

        // Per-month totals for the twelve months of the clock's current year; they ignore the
        // chosen span and this fragment's category.
        List<Double> chartList=new ArrayList<>();

        for (int i = 0; i <12 ; i++) {
            Calendar start= Calendar.getInstance();
            // MONTH is set before DAY_OF_MONTH, but Calendar computes the time only at
            // getTimeInMillis, so a current day of 31 does not roll month i over. For example, i=1
            // gives February 1 at 00:00:00.000.
            start.set(Calendar.MONTH,i);
            start.set(Calendar.DAY_OF_MONTH,1);
            start.set(Calendar.HOUR_OF_DAY,0);
            start.set(Calendar.MINUTE,0);
            start.set(Calendar.SECOND,0);
            start.set(Calendar.MILLISECOND,0);
            long cstartTime=start.getTimeInMillis();
            Log.i("erictest", "charttime:start="+DateUtils.l2s(start.getTimeInMillis(),"yyyy年MM月dd日 HH:mm:ss"));
            start.add(Calendar.MONTH,1);
            // The end is one second before the next month starts: i=1 ends on February 28 or 29 at
            // 23:59:59.000.
            start.add(Calendar.SECOND,-1);
            long cendTime=start.getTimeInMillis();
            Log.i("erictest", "charttime:end="+DateUtils.l2s(start.getTimeInMillis(),"yyyy年MM月dd日 HH:mm:ss"));
            List<CommonBean> monthList=DB.commonDao().selectTimeSpaceByCategory(cstartTime,cendTime,Conts.type_run);
            double totalWorkRun=0;
            for (int j = 0; j <monthList.size() ; j++) {
                totalWorkRun+=monthList.get(j).getTotalWork();
            }
            chartList.add(totalWorkRun);


        }

    }

    /**
     * Count and time are always written, and the rest depends on the kind of title. Title stays
     * fixed after initView, so each fragment always takes the same branch and never needs a hidden
     * view shown again.
     */
    private void setTotalData(String title,String value,String itemcount, String time, String speed,String kal) {
        tv_count_value.setText(itemcount);
        tv_time_value.setText(time);
        if(ServiceUtills.isTypeDistance(title)){
            tv_distance_value.setText(value);
            // Distance titles other than run, walk, bike and youyong keep the speed label they
            // already have.
            if(title.equals(Conts.type_run)||title.equals(Conts.type_walk)){
                tv_speed_text.setText("配速");
            }else if(title.equals(Conts.type_bike)||title.equals(Conts.type_youyong)){
                tv_speed_text.setText("时速");
            }
            tv_speed_value.setText(speed);
            tv_kal_value.setText(kal);
            ll_average.setVisibility(View.VISIBLE);
            ll_kal.setVisibility(View.VISIBLE);
        }else if(ServiceUtills.isTypeNum(title)){
            // Count-type titles reuse the distance box for the total count and give it a new
            // label.
            tv_distance_text.setText("总数量");
            tv_distance_value.setText(value);
            ll_kal.setVisibility(View.GONE);
            ll_average.setVisibility(View.GONE);
        }else if(ServiceUtills.isTypeTime(title)){
            ll_distance.setVisibility(View.GONE);
            ll_average.setVisibility(View.GONE);
            ll_kal.setVisibility(View.GONE);
        }
    }


    /**
     * Both arrows and all five tabs reach this method through the binder.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_top_month:
                if(selectType==1){
                    // Shifting both ends by seven calendar days keeps the Monday-to-Sunday span,
                    // also across a daylight-saving change.
                    calendarStartTime.add(Calendar.DAY_OF_YEAR,-7);
                    calendarEndTime.add(Calendar.DAY_OF_YEAR,-7);
                    tv_date.setText(DateUtils.l2s(calendarStartTime.getTimeInMillis(),"yyyy.MM.dd")+"-"+DateUtils.l2s(calendarEndTime.getTimeInMillis(),"yyyy.MM.dd"));

                }else if(selectType==2){
                    // Only the start moves by a month, and the end is rebuilt as one millisecond
                    // before the start plus one month, because months differ in length. Moving the
                    // end from March 31 23:59:59.999 back a month would clamp it to February 28,
                    // and moving it forward again would stop at March 28.
                    calendarStartTime.add(Calendar.MONTH,-1);
                    Calendar calendar=Calendar.getInstance();
                    calendar.setTimeInMillis(calendarStartTime.getTimeInMillis());
                    calendar.add(Calendar.MONTH,1);
                    calendarEndTime.setTimeInMillis(calendar.getTimeInMillis()-1);
                    tv_date.setText(DateUtils.l2s(calendarStartTime.getTimeInMillis(),"yyyy.MM"));

                }else if(selectType==3){
                    // Year spans run from January 1 to December 31, and both days exist in every
                    // year, so moving both ends by a year keeps the span exact.
                    calendarStartTime.add(Calendar.YEAR,-1);
                    calendarEndTime.add(Calendar.YEAR,-1);
                    tv_date.setText(DateUtils.l2s(calendarStartTime.getTimeInMillis(),"yyyy"));
                }
                // For the all-time tabs no branch runs, and the same span is loaded again; those
                // tabs hide the arrow bar.
                initData(calendarStartTime.getTimeInMillis(),calendarEndTime.getTimeInMillis());

                break;
            case R.id.iv_next_month:
                if(selectType==1){
                    calendarStartTime.add(Calendar.DAY_OF_YEAR,7);
                    calendarEndTime.add(Calendar.DAY_OF_YEAR,7);
                    tv_date.setText(DateUtils.l2s(calendarStartTime.getTimeInMillis(),"yyyy.MM.dd")+"-"+DateUtils.l2s(calendarEndTime.getTimeInMillis(),"yyyy.MM.dd"));

                }else if(selectType==2){
                    calendarStartTime.add(Calendar.MONTH,1);
                    Calendar calendar=Calendar.getInstance();
                    calendar.setTimeInMillis(calendarStartTime.getTimeInMillis());
                    calendar.add(Calendar.MONTH,1);
                    calendarEndTime.setTimeInMillis(calendar.getTimeInMillis()-1);
                    tv_date.setText(DateUtils.l2s(calendarStartTime.getTimeInMillis(),"yyyy.MM"));

                }else if(selectType==3){
                    calendarStartTime.add(Calendar.YEAR,1);
                    calendarEndTime.add(Calendar.YEAR,1);
                    tv_date.setText(DateUtils.l2s(calendarStartTime.getTimeInMillis(),"yyyy"));
                }
                initData(calendarStartTime.getTimeInMillis(),calendarEndTime.getTimeInMillis());
                break;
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
        }
    }

    /**
     * Highlights the chosen tab, records selectType and works out the span from the current time.
     * It copies the span into calendarStartTime and calendarEndTime, then loads it.
     */
    private void select(int position){
        CommUtils.report("click_datafregment_date"+position);
        for (int i = 0; i <list.size() ; i++) {
            TextView tab=list.get(i);
            if(position==i){
                tab.setBackgroundResource(R.drawable.bg_rect_white_5);
            }else{
                tab.setBackgroundResource(R.drawable.bg_rect_gray2_5);
            }
        }
        selectType=position;
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(new Date());
        if(position==0){
            rl_tool.setVisibility(View.GONE);
            ll_total.setVisibility(View.GONE);
            // The first tab covers all time, from 0 up to Long.MAX_VALUE, the same as the total
            // tab, but it also hides the summary row.
            startTime=0;
            endTime=Long.MAX_VALUE;

        }else if(position==1){
            rl_tool.setVisibility(View.VISIBLE);
            ll_total.setVisibility(View.VISIBLE);
            //获取本周的开始时间

            calendar.set(Calendar.HOUR_OF_DAY,0);
            calendar.set(Calendar.MINUTE,0);
            calendar.set(Calendar.SECOND,0);
            calendar.set(Calendar.MILLISECOND,0);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the week starts on Monday.
            // Wednesday (4) moves back 2 days and Sunday moves back 6, so both land on Monday.
            if(calendar.get(Calendar.DAY_OF_WEEK)==1){
                calendar.add(Calendar.DAY_OF_YEAR,-6);
            }else{
                calendar.add(Calendar.DAY_OF_YEAR,-calendar.get(Calendar.DAY_OF_WEEK)+2);
            }
            startTime=calendar.getTimeInMillis();
            calendar.add(Calendar.DAY_OF_YEAR,7);
            // The end is the last millisecond before the next Monday, which is Sunday at
            // 23:59:59.999.
            endTime=calendar.getTimeInMillis()-1;
            tv_date.setText(DateUtils.l2s(startTime,"yyyy.MM.dd")+"-"+DateUtils.l2s(endTime,"yyyy.MM.dd"));

        }else if(position==2){
            rl_tool.setVisibility(View.VISIBLE);
            ll_total.setVisibility(View.VISIBLE);

            //获取当前月第一天
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY,0);
            calendar.set(Calendar.MINUTE,0);
            calendar.set(Calendar.SECOND,0);
            calendar.set(Calendar.MILLISECOND,0);
            startTime=calendar.getTimeInMillis();
            calendar.add(Calendar.MONTH,1);
            // For example, a start of March 1 gives an end of March 31 at 23:59:59.999.
            endTime=calendar.getTimeInMillis()-1;
            tv_date.setText(DateUtils.l2s(startTime,"yyyy.MM"));


        }else if(position==3){
            rl_tool.setVisibility(View.VISIBLE);
            ll_total.setVisibility(View.VISIBLE);
            calendar.set(Calendar.MONTH, 0);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY,0);
            calendar.set(Calendar.MINUTE,0);
            calendar.set(Calendar.SECOND,0);
            calendar.set(Calendar.MILLISECOND,0);
            startTime=calendar.getTimeInMillis();
            calendar.add(Calendar.YEAR,1);
            endTime=calendar.getTimeInMillis()-1;
            tv_date.setText(DateUtils.l2s(startTime,"yyyy"));

        }else if(position==4){
            startTime=0;
            endTime=Long.MAX_VALUE;
            rl_tool.setVisibility(View.GONE);
            ll_total.setVisibility(View.VISIBLE);
        }


        // The arrow handlers and handleEventMessage work from these copies, not from startTime and
        // endTime.
        calendarStartTime.setTimeInMillis(startTime);
        calendarEndTime.setTimeInMillis(endTime);
        initData(calendarStartTime.getTimeInMillis(),calendarEndTime.getTimeInMillis());
    }

    /**
     * Views are touched on reload, so delivery is on the main thread. Any string containing
     * "update" reloads the current range once the view exists; initView loads it itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventMessage(String cmd) {
        if (cmd.contains("update") && calendarStartTime != null){
            initData(calendarStartTime.getTimeInMillis(),calendarEndTime.getTimeInMillis());
        }
    }

    /**
     * The base-class hook stays empty; loading goes through select() from initView and through the
     * ranged overload.
     */
    @Override
    protected void initData() {


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the constructor's registration, so a destroyed fragment gets no more reload
        // events.
        EventBus.getDefault().unregister(this);
    }
}
