/*
 * Shows a form for adding, editing or deleting one sport record: a day in yyyyMMdd form, a type,
 * an optional distance or count, a duration and a remark. initData picks the record to edit,
 * either by the "id" extra or as the last stored record for the given date and type, and moves its
 * values onto the wheels; with no record the screen inserts instead. The fields type, date and
 * commonBean are shared: initData sets them, the header menu can replace type, and the save and
 * delete handlers read all three. Saving turns wheel selections into totalWork and a duration in
 * minutes, writes through DB.commonDao(), and posts "update" on EventBus.
 */
package com.priralio.common.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.priralio.common.R;
import com.priralio.siyobase.ui.activity.BaseActivity;
import com.priralio.common.db.DB;
import com.priralio.common.db.original.CommonBean;
import com.priralio.common.ui.view.PunchSuccessDialog;
import com.priralio.common.ui.view.WheelView;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.Conts;
import com.priralio.common.utils.DateUtils;
import com.priralio.common.utils.DialogUtils;
import com.priralio.common.utils.PopWindowUtils;
import com.priralio.common.utils.ServiceUtills;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SportAddActivity extends BaseActivity {

    ImageView iv_menu;
    EditText et_remark;
    TextView tv_save;
    TextView tv_delete;
    /**
     * Count wheels for thousands (0–10), hundreds (0–9) and a 0–99 remainder, combined on save as
     * k*1000 + b*100 + rest.
     */
    WheelView wv_k;
    WheelView wv_b;
    WheelView wv;
    /**
     * Distance wheels for whole kilometres (0–200), tenths (0–9) and a 0–99 thousandths part,
     * combined on save as km + tenths/10 + rest/1000.
     */
    WheelView wv_km;
    WheelView wv_bm;
    WheelView wv_m;

    /**
     * Duration wheels for hours, minutes and seconds; the duration is stored as minutes with the
     * seconds as a fraction.
     */
    WheelView wv_hour;
    WheelView wv_min;
    WheelView wv_sec;
    /**
     * Every list holds decimal strings, so the selected item can be read back with
     * Integer.parseInt on save.
     */
    private ArrayList<String> mKList = new ArrayList<>();
    private ArrayList<String> mBList = new ArrayList<>();
    private ArrayList<String> mList = new ArrayList<>();

    private ArrayList<String> mKmList = new ArrayList<>();
    private ArrayList<String> mBmList = new ArrayList<>();
    private ArrayList<String> mMList = new ArrayList<>();

    private ArrayList<String> mHourList = new ArrayList<>();
    private ArrayList<String> mMinuteList = new ArrayList<>();
    private ArrayList<String> mSecList = new ArrayList<>();
    TextView tv_num;
    TextView tv_distance;
    TextView tv_length;
    LinearLayout ll_num;
    LinearLayout ll_distance;
    LinearLayout ll_length;
    TextView tv_date;
    /**
     * Set only when the screen is opened with an "id" extra.
     */
    long id;
    /**
     * Decides which wheels setView shows, which check save runs and how totalWork is computed; the
     * header menu can replace it after initData.
     */
    String type;
    /**
     * Day as a yyyyMMdd string; the header text and a new record's dateTime are both parsed from
     * it.
     */
    String date;
    ImageView iv_back;
    /**
     * Null means save inserts a new record and delete is hidden; non-null means save updates this
     * record and delete removes it.
     */
    CommonBean commonBean;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        CommUtils.report("Page_SportAddActivity");
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_menu = findViewById(R.id.iv_menu);
        tv_num = findViewById(R.id.tv_num);
        tv_distance = findViewById(R.id.tv_distance);
        tv_length = findViewById(R.id.tv_length);
        ll_num = findViewById(R.id.ll_num);
        ll_distance = findViewById(R.id.ll_distance);
        ll_length = findViewById(R.id.ll_length);
        tv_date = findViewById(R.id.tv_date);
        // Tapping the date header opens the type menu built in addMenu.
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addMenu();
                CommUtils.report("click_addmenu");
            }
        });
        et_remark = findViewById(R.id.et_remark);
        tv_save = findViewById(R.id.tv_save);
        tv_delete = findViewById(R.id.tv_delete);
        wv_k = findViewById(R.id.wv_k);
        wv_b = findViewById(R.id.wv_b);
        wv = findViewById(R.id.wv);
        wv_km = findViewById(R.id.wv_km);
        wv_bm = findViewById(R.id.wv_bm);
        wv_m = findViewById(R.id.wv_m);

        wv_hour = findViewById(R.id.wv_hour);
        wv_min = findViewById(R.id.wv_min);
        wv_sec = findViewById(R.id.wv_sec);

        // With 0–10, 0–9 and 0–99 the largest count is 10*1000 + 9*100 + 99 = 10999.
        for (int i = 0; i <= 10; i++) {
            mKList.add(i + "");
        }
        for (int i = 0; i < 10; i++) {
            mBList.add(i + "");
        }
        for (int i = 0; i < 100; i++) {
            mList.add(i + "");
        }
        // With 0–200, 0–9 and 0–99 the largest distance is 200 + 0.9 + 0.099 = 200.999 km.
        for (int i = 0; i <= 200; i++) {
            mKmList.add(i + "");
        }
        for (int i = 0; i < 10; i++) {
            mBmList.add(i + "");
        }
        for (int i = 0; i < 100; i++) {
            mMList.add(i + "");
        }

        for (int i = 0; i <= 23; i++) {
            mHourList.add(i + "");
        }
        for (int i = 0; i <= 59; i++) {
            mMinuteList.add(i + "");
            mSecList.add(i + "");
        }

        // Each list starts at "0", so a selection index equals the number shown; initData may
        // replace these defaults with a stored record's values.
        wv_k.setSeletion(0);
        wv_k.setItems(mKList);
        // All wheel listeners are empty: selections are only read when save is tapped.
        wv_k.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

            }
        });

        wv_b.setSeletion(0);
        wv_b.setItems(mBList);
        wv_b.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

            }
        });

        wv.setSeletion(0);
        wv.setItems(mList);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

            }
        });
        // Default of 5 km, so a distance type can pass the distance check without touching the
        // wheels.
        wv_km.setSeletion(5);
        wv_km.setItems(mKmList);
        wv_km.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

            }
        });

        wv_bm.setSeletion(0);
        wv_bm.setItems(mBmList);
        wv_bm.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

            }
        });

        wv_m.setSeletion(0);
        wv_m.setItems(mMList);
        wv_m.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

            }
        });

        wv_hour.setSeletion(0);
        wv_hour.setItems(mHourList);
        wv_hour.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

            }
        });
        // Default of 30 minutes, so the duration check passes unless the user sets all three time
        // wheels to 0.
        wv_min.setSeletion(30);
        wv_min.setItems(mMinuteList);
        wv_min.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

            }
        });
        wv_sec.setSeletion(0);
        wv_sec.setItems(mSecList);
        wv_sec.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommUtils.report("Page_SportAddActivity_Save");
                // A distance type needs at least one non-zero distance wheel and a count type one
                // non-zero count wheel; other types skip this check.
                if (ServiceUtills.isTypeDistance(type)) {
                    if (Integer.parseInt(wv_km.getSeletedItem()) != 0 ||
                            Integer.parseInt(wv_bm.getSeletedItem()) != 0 ||
                            Integer.parseInt(wv_m.getSeletedItem()) != 0) {

                    } else {
                        ToastUtils.showLong("请选择距离");
                        return;
                    }


                } else if (ServiceUtills.isTypeNum(type)) {
                    if (Integer.parseInt(wv_k.getSeletedItem()) != 0 ||
                            Integer.parseInt(wv_b.getSeletedItem()) != 0 ||
                            Integer.parseInt(wv.getSeletedItem()) != 0) {

                    } else {
                        ToastUtils.showLong("请选择数量");
                        return;
                    }
                }


                // Every type, including those with no distance or count, needs a non-zero
                // duration.
                if (Integer.parseInt(wv_hour.getSeletedItem()) != 0 ||
                        Integer.parseInt(wv_min.getSeletedItem()) != 0 ||
                        Integer.parseInt(wv_sec.getSeletedItem()) != 0) {

                } else {
                    ToastUtils.showLong("请选择时间");
                    return;
                }

                // Update path: the loaded record keeps its id, dateTime and punch flag and only
                // the fields below are overwritten.
                if (commonBean != null) {
                    // A type picked from the menu becomes the record's category.
                    commonBean.setCategory(type);
                    // An empty remark field leaves the stored remark as it was.
                    if (!TextUtils.isEmpty(et_remark.getText().toString())) {
                        commonBean.setRemark(et_remark.getText().toString());
                    }
                    // totalWork is rewritten only for distance and count types; for other types
                    // the record keeps its earlier value.
                    if (ServiceUtills.isTypeDistance(type)) {

                        // Example: 5 km, tenths 3 and 25 give 5 + 3/10 + 25/1000 = 5.325.
                        double kmAdd = Integer.parseInt(wv_km.getSeletedItem());
                        kmAdd += Double.valueOf(wv_bm.getSeletedItem()) / 10;
                        kmAdd += Double.valueOf(wv_m.getSeletedItem()) / 1000;
                        commonBean.setTotalWork(kmAdd);
                    } else if (ServiceUtills.isTypeNum(type)) {
                        // Example: wheels 1, 2 and 34 give 1*1000 + 2*100 + 34 = 1234.
                        commonBean.setTotalWork(Integer.parseInt(wv_k.getSeletedItem()) * 1000 + Integer.parseInt(wv_b.getSeletedItem()) * 100 + Integer.parseInt(wv.getSeletedItem()));
                    }
                    // Example: 1 h, 5 min and 30 s give 1*60 + 5 + 30/60 = 65.5 minutes.
                    double timeLength = Integer.parseInt(wv_hour.getSeletedItem()) * 60 + Integer.parseInt(wv_min.getSeletedItem());
                    timeLength += Double.valueOf(wv_sec.getSeletedItem()) / 60;
                    commonBean.setTimeLength(timeLength);
                    DB.commonDao().upDate(commonBean);
                    CommUtils.report("event_SportAddActivity_update");
                    // setResult must come before finish so the caller receives code 1000.
                    setResult(1000);
                    finish();
                    EventBus.getDefault().post("update");
                } else {
                    // Insert path: the same wheel values are converted as in the update path, and
                    // the new record also gets its day and punch flag.
                    commonBean = new CommonBean();
                    commonBean.setCategory(type);
                    if (ServiceUtills.isTypeDistance(type)) {
                        double kmAdd = Integer.parseInt(wv_km.getSeletedItem());
                        kmAdd += Double.valueOf(wv_bm.getSeletedItem()) / 10;
                        kmAdd += Double.valueOf(wv_m.getSeletedItem()) / 1000;
                        commonBean.setTotalWork(kmAdd);
                    } else if (ServiceUtills.isTypeNum(type)) {
                        commonBean.setTotalWork(Integer.parseInt(wv_k.getSeletedItem()) * 1000 + Integer.parseInt(wv_b.getSeletedItem()) * 100 + Integer.parseInt(wv.getSeletedItem()));
                    }
                    double timeLength = Integer.parseInt(wv_hour.getSeletedItem()) * 60 + Integer.parseInt(wv_min.getSeletedItem());
                    timeLength += Double.valueOf(wv_sec.getSeletedItem()) / 60;
                    commonBean.setTimeLength(timeLength);
                    try {
                        // If date does not parse, the trace is printed and dateTime stays at the
                        // bean's default.
                        commonBean.setDateTime(DateUtils.stringToLong(date, "yyyyMMdd"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    commonBean.setPunch(true);
                    if (!TextUtils.isEmpty(et_remark.getText().toString())) {
                        commonBean.setRemark(et_remark.getText().toString());
                    }
                    DB.commonDao().insert(commonBean);
                    // Raises the "addSport" counter for today; "showAd" is posted only when the
                    // count reads exactly 3 after this insert, so later inserts that day do not
                    // post it.
                    ServiceUtills.addTodayTime("addSport");
                    int count = ServiceUtills.getTodayTime("addSport");
                    if (count == 3) {
                        EventBus.getDefault().post("showAd");
                    }
                    ServiceUtills.addYearTime("addSport");
                    CommUtils.report("event_SportAddActivity_insert");
                    // The result code and finish wait for the dialog's callback, so the screen
                    // stays open behind the dialog.
                    new PunchSuccessDialog(ActivityUtils.getTopActivity(), () -> {
                        setResult(1000);
                        finish();
                    }).show();
                    // Posted right away, before the dialog is closed, so listeners refresh while
                    // the screen is still showing.
                    EventBus.getDefault().post("update");
                }
            }
        });

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion happens only after the user confirms; cancel and close do nothing.
                DialogUtils.showCommonDialog(SportAddActivity.this, "提示", "确定删除本条记录吗？", "确定", "取消", new DialogUtils.OnClick() {
                    @Override
                    public void onClickOk() {
                        // Guard for a null record, although the delete button is only made visible
                        // when initData loaded a record.
                        if (commonBean != null) {
                            DB.commonDao().del(commonBean);
                            EventBus.getDefault().post("update");
                            CommUtils.report("event_SportAddActivity_delete");
                            setResult(1000);
                            finish();
                        }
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

    @Override
    protected void initData() {
        // Two entry modes: without "id" the type and optional date come from the intent, with "id"
        // both come from the stored record.
        if (!getIntent().hasExtra("id")) {
            type = getIntent().getStringExtra("type");
            setView(type);
            if (getIntent().hasExtra("date")) {
                date = getIntent().getStringExtra("date");
            } else {
                // With no "date" extra the form targets today, formatted to match the yyyyMMdd
                // pattern parsed elsewhere.
                date = DateUtils.l2s(System.currentTimeMillis(), "yyyyMMdd");
            }
            try {
                tv_date.setText(DateUtils.l2s(DateUtils.stringToLong(date, "yyyyMMdd"), "MM.dd") + "(" + ServiceUtills.getTypeName(type) + ")");
                // If that day already has records of this type, the last one in the returned list
                // is loaded, so the form edits it instead of adding another.
                List<CommonBean> listT = DB.commonDao().selectTime(DateUtils.stringToLong(date, "yyyyMMdd"), type);
                if (listT != null && listT.size() > 0) {
                    commonBean = listT.get(listT.size() - 1);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // This path reads type and date from the record, and uses the views and wheel lists
            // that initViews set up.
            id = getIntent().getLongExtra("id", 0);
            commonBean = DB.commonDao().selectId(id);
            type = commonBean.getCategory();
            date = DateUtils.l2s(commonBean.getDateTime(), "yyyyMMdd");
            tv_date.setText(DateUtils.l2s(commonBean.getDateTime(), "MM.dd") + "(" + ServiceUtills.getTypeName(type) + ")");
            setView(type);
        }


        // Moves a loaded record onto the wheels, replacing the defaults set in initViews.
        if (commonBean != null) {
            if (ServiceUtills.isTypeDistance(type) || ServiceUtills.isTypeNum(type)) {
                Log.i("devtest", commonBean.toString());
                // For distance, totalWork is scaled by 1000 and rounded, so the split below gives
                // km, tenths and thousandths instead of thousands, hundreds and units.
                double totalWork = commonBean.getTotalWork();
                // split into thousands, hundreds and the rest for the three wheels
                int totalWorkInt = (int) Math.round((ServiceUtills.isTypeDistance(type)) ? totalWork * 1000 : totalWork);
                // Example: 5.325 km becomes 5325, giving k = 5, b = 325/100 = 3 and the rest 25,
                // the same wheels that produced it; a count of 1234 gives 1, 2 and 34.
                int k = totalWorkInt >= 1000 ? totalWorkInt / 1000 : 0;
                int b = totalWorkInt >= 100 ? totalWorkInt % 1000 / 100 : 0;
                int l = totalWorkInt % 1000 % 100;
                if (ServiceUtills.isTypeDistance(type)) {
                    wv_km.setSeletion(k);
                    wv_bm.setSeletion(b);
                    wv_m.setSeletion(l);
                } else if (ServiceUtills.isTypeNum(type)) {
                    wv_k.setSeletion(k);
                    wv_b.setSeletion(b);
                    wv.setSeletion(l);
                }
            }
            // timeLength is in minutes, so it is turned into whole seconds first; 65.5 becomes
            // 3930, and elements 0, 1 and 2 of the result go to the hour, minute and second
            // wheels.
            int[] time = ServiceUtills.secToTime((int) Math.round(commonBean.getTimeLength() * 60));
            wv_hour.setSeletion(time[0]);
            wv_min.setSeletion(time[1]);
            wv_sec.setSeletion(time[2]);
            String remark = commonBean.getRemark();
            if (!TextUtils.isEmpty(remark)) {
                et_remark.setText(remark);
            }
            // Delete is offered only when a record was loaded, matching the null check in its
            // handler.
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the distance section, the count section or neither, depending on the type. It branches
     * on the field type, not on mType, and every caller passes that same field. A type that
     * matches none of the three checks leaves the visibility as it was, and the duration section
     * is never touched here.
     */
    private void setView(String mType) {
        if (ServiceUtills.isTypeDistance(type)) {//有距离
            ll_distance.setVisibility(View.VISIBLE);
            tv_distance.setVisibility(View.VISIBLE);
            ll_num.setVisibility(View.GONE);
            tv_num.setVisibility(View.GONE);
        } else if (ServiceUtills.isTypeNum(type)) {//有数量
            ll_distance.setVisibility(View.GONE);
            tv_distance.setVisibility(View.GONE);
            ll_num.setVisibility(View.VISIBLE);
            tv_num.setVisibility(View.VISIBLE);
        } else if (ServiceUtills.isTypeTime(type)) {//无数量
            ll_distance.setVisibility(View.GONE);
            tv_distance.setVisibility(View.GONE);
            ll_num.setVisibility(View.GONE);
            tv_num.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sport_add;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Picking an activity here changes only the type and the header text. The date and any loaded
     * commonBean stay as they are, so saving an edited record stores it under the picked type.
     */
    private void addMenu() {
        // The popup is anchored on the date header, and each item below closes it before acting.
        PopWindowUtils popWindowUtils = new PopWindowUtils(this);
        View view = View.inflate(this, R.layout.pop_menu_layout, null);
        popWindowUtils.showPopupWindow(tv_date, view);
        TextView tv_love = view.findViewById(R.id.tv_love);
        TextView tv_bike = view.findViewById(R.id.tv_bike);
        TextView tv_run = view.findViewById(R.id.tv_run);
        TextView tv_jump = view.findViewById(R.id.tv_tiaosheng);
        TextView tv_fuwocheng = view.findViewById(R.id.tv_fuwocheng);
        TextView tv_yangwoqizuo = view.findViewById(R.id.tv_yangwoqizuo);
        TextView tv_shendun = view.findViewById(R.id.tv_shendun);
        TextView tv_yaling = view.findViewById(R.id.tv_yaling);
        TextView tv_pingban = view.findViewById(R.id.tv_pingban);
        TextView tv_fuji = view.findViewById(R.id.tv_fuji);
        TextView tv_walk = view.findViewById(R.id.tv_walk);
        TextView tv_yoga = view.findViewById(R.id.tv_yoga);

        // Each item sets type, rewrites the header from the current date with a fixed label and
        // calls setView; the wheel selections are kept, so values chosen for one type stay set
        // after switching.
        tv_bike.setOnClickListener((v) -> {
            popWindowUtils.dismissPop();
            type = Conts.type_bike;
            try {
                tv_date.setText(DateUtils.l2s(DateUtils.stringToLong(date, "yyyyMMdd"), "MM.dd") + "(骑行）");
            } catch (ParseException e) {
                // Unlike initData, a date that fails to parse here is rethrown as an unchecked
                // exception.
                throw new RuntimeException(e);
            }
            setView(type);
        });

        tv_love.setOnClickListener((v) -> {
            popWindowUtils.dismissPop();
            type = Conts.type_love;
            try {
                tv_date.setText(DateUtils.l2s(DateUtils.stringToLong(date, "yyyyMMdd"), "MM.dd") + "(爱爱）");
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            setView(type);
        });


        tv_yaling.setOnClickListener((v) -> {
            popWindowUtils.dismissPop();
            type = Conts.type_yaling;
            try {
                tv_date.setText(DateUtils.l2s(DateUtils.stringToLong(date, "yyyyMMdd"), "MM.dd") + "(哑铃）");
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            setView(type);
        });


        tv_run.setOnClickListener((v) -> {
            popWindowUtils.dismissPop();
            type = Conts.type_run;
            try {
                tv_date.setText(DateUtils.l2s(DateUtils.stringToLong(date, "yyyyMMdd"), "MM.dd") + "(跑步）");
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            setView(type);
        });

        tv_jump.setOnClickListener((v) -> {
            popWindowUtils.dismissPop();
            type = Conts.type_tiaosheng;
            try {
                tv_date.setText(DateUtils.l2s(DateUtils.stringToLong(date, "yyyyMMdd"), "MM.dd") + "(跳绳）");
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            setView(type);
        });


        tv_fuwocheng.setOnClickListener((v) -> {
            popWindowUtils.dismissPop();
            type = Conts.type_fuwocheng;
            try {
                tv_date.setText(DateUtils.l2s(DateUtils.stringToLong(date, "yyyyMMdd"), "MM.dd") + "(俯卧撑）");
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            setView(type);
        });


        tv_yangwoqizuo.setOnClickListener((v) -> {
            popWindowUtils.dismissPop();
            type = Conts.type_yangwoqizuo;
            try {
                tv_date.setText(DateUtils.l2s(DateUtils.stringToLong(date, "yyyyMMdd"), "MM.dd") + "(仰卧起坐）");
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            setView(type);
        });

        tv_shendun.setOnClickListener((v) -> {
            popWindowUtils.dismissPop();
            type = Conts.type_shengdun;
            try {
                tv_date.setText(DateUtils.l2s(DateUtils.stringToLong(date, "yyyyMMdd"), "MM.dd") + "(深蹲）");
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            setView(type);
        });

        tv_pingban.setOnClickListener((v) -> {
            // Here type is set before the popup is closed; the other items close it first, but the
            // order makes no difference to the result.
            type = Conts.type_pingban;
            popWindowUtils.dismissPop();
            try {
                tv_date.setText(DateUtils.l2s(DateUtils.stringToLong(date, "yyyyMMdd"), "MM.dd") + "(平板支撑）");
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            setView(type);
        });

        tv_fuji.setOnClickListener((v) -> {
            popWindowUtils.dismissPop();
            type = Conts.type_fuji;
            try {
                tv_date.setText(DateUtils.l2s(DateUtils.stringToLong(date, "yyyyMMdd"), "MM.dd") + "(腹肌训练）");
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            setView(type);
        });

        tv_walk.setOnClickListener((v) -> {
            popWindowUtils.dismissPop();
            type = Conts.type_walk;
            try {
                tv_date.setText(DateUtils.l2s(DateUtils.stringToLong(date, "yyyyMMdd"), "MM.dd") + "(走路）");
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            setView(type);
        });

        tv_yoga.setOnClickListener((v) -> {
            popWindowUtils.dismissPop();
            type = Conts.type_yoga;
            try {
                tv_date.setText(DateUtils.l2s(DateUtils.stringToLong(date, "yyyyMMdd"), "MM.dd") + "(瑜伽）");
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            setView(type);
        });

    }
}
