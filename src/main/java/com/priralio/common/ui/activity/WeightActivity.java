/*
 * Keeps one body-weight record per day, shown both as a list and as a line chart, with a dialog to
 * add, edit or delete a record. initData loads every row into bodyBeans, switches between the list
 * and the empty placeholder, and rebuilds the chart. It does this through initLineChart, which
 * calls setData to fill yVals1 and then maps each x position to its row's date. Each dialog action
 * that changes the table calls initData again so the list and chart follow it. showAddWeightDialog
 * treats an id above zero as an existing row and zero as a new row for today.
 */
package com.priralio.common.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.priralio.common.R;
import com.priralio.siyobase.ui.activity.BaseActivity;
import com.priralio.common.db.DB;
import com.priralio.common.db.original.BodyBean;
import com.priralio.common.ui.adapter.WeightAdapter;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.DateUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeightActivity extends BaseActivity {


    LineChart mChart;
    RelativeLayout rl_empty;
    private XAxis xAxis;
    /**
     * Chart points built by setData. Entry i comes from bodyBeans row i, and the x-axis date map
     * depends on that shared index.
     */
    private ArrayList<Entry> yVals1;
    RecyclerView rv_list;
    WeightAdapter weightAdapter;
    /**
     * Rows from the last initData. The adapter gets this same list, so list positions index
     * straight into it.
     */
    List<BodyBean> bodyBeans;
    TextView tv_weight_record;

    @Override
    public int getLayoutId() {
        return R.layout.activity_weight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mChart = findViewById(R.id.chartTall);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_empty = findViewById(R.id.rl_empty);

        rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        weightAdapter = new WeightAdapter();
        weightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The size check stops a click from reaching get when no rows are loaded.
                if (bodyBeans != null && bodyBeans.size() > 0) {
                    showAddWeightDialog(bodyBeans.get(position).getId());
                    CommUtils.report("event_weight_item_click");
                }

            }
        });

        rv_list.setAdapter(weightAdapter);

        tv_weight_record = findViewById(R.id.tv_weight_record);

        tv_weight_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    try {
                        // Today's date is formatted as yyyyMMdd and parsed back, which drops the
                        // time of day. The lookup key then matches the stamp given to new rows, so
                        // a second tap on the same day edits that day's row instead of adding
                        // another.
                        BodyBean bodyBean = DB.bodyDao().selectByDate(DateUtils.stringToLong(DateUtils.dateToString(new Date(),"yyyyMMdd"),"yyyyMMdd"));
                        if(bodyBean!=null){
                            showAddWeightDialog(bodyBean.getId());
                        }else {
                            showAddWeightDialog(0);
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                CommUtils.report("event_weight_bottom_click");

            }
        });
    }

    @Override
    protected void initData() {
        bodyBeans = DB.bodyDao().select();
        // With no rows, the list is hidden and the empty placeholder shown. The chart is still
        // rebuilt below.
        if (bodyBeans != null && bodyBeans.size() > 0) {
            weightAdapter.setNewData(bodyBeans);
            rv_list.setVisibility(View.VISIBLE);
            rl_empty.setVisibility(View.GONE);

        } else {
            rv_list.setVisibility(View.GONE);
            rl_empty.setVisibility(View.VISIBLE);

        }


        // The chart is rebuilt on every refresh; initLineChart replaces a null list with an empty
        // one.
        initLineChart(bodyBeans);
    }

    /**
     * Builds a full-screen dialog for one record. A positive id loads that row, fills in its
     * weight and shows the delete button. Any other id starts a fresh BodyBean with delete hidden.
     */
    public void showAddWeightDialog(long id) {

        Dialog bottomDialog = new Dialog(this, R.style.custom_dialog_punch);
        bottomDialog.setContentView(R.layout.dialog_add_weight);
        bottomDialog.setCanceledOnTouchOutside(false);
        bottomDialog.setCancelable(true);

        EditText et_weight = bottomDialog.findViewById(R.id.et_weight);


        BodyBean bodyBean;
        TextView tv_delete = bottomDialog.findViewById(R.id.tv_delete);
        if(id>0){
            // The result is used without a null check, so the id must belong to an existing row.
            bodyBean  = DB.bodyDao().selectId(id);
            // The weight is written as plain text, for example 65.5 becomes "65.5".
            et_weight.setText(bodyBean.getWeight()+"");
            tv_delete.setVisibility(View.VISIBLE);

        }else{
            bodyBean = new BodyBean();
            tv_delete.setVisibility(View.GONE);

        }

        TextView tv_ok = bottomDialog.findViewById(R.id.tv_ok);
        TextView tv_cancle = bottomDialog.findViewById(R.id.tv_cancle);

        // Delete is only visible for an existing row, so it always removes the row loaded by
        // selectId.
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DB.bodyDao().del(bodyBean);
                bottomDialog.dismiss();
                // Reloads the list and chart so the deleted row disappears from both.
                initData();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommUtils.report("event_weight_save");

                // Empty input, text that is not a number (such as a lone ".") or a value of 0 is
                // rejected.
                float weight = 0;
                try {
                    weight = Float.valueOf(et_weight.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(et_weight.getText().toString()) || weight==0){
                    ToastUtils.showLong("请输入体重");
                    return;
                }
                // An existing row keeps its original date and only its weight changes. A new row
                // gets today's midnight stamp before it is inserted.
                if (id > 0) {
                    bodyBean.setWeight(weight);
                    DB.bodyDao().upDate(bodyBean);
                } else {
                    try {
                        // Same day key as the lookup in the record button handler. If parsing
                        // fails, the row is still inserted, with its date left at the bean
                        // default.
                        bodyBean.setDateTime(DateUtils.stringToLong(DateUtils.dateToString(new Date(),"yyyyMMdd"),"yyyyMMdd"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    bodyBean.setWeight(weight);
                    DB.bodyDao().insert(bodyBean);
                }

                // Refreshes before dismissing, so the list and chart already show the saved weight
                // when the dialog closes.
                initData();

                bottomDialog.dismiss();



            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        Window window = bottomDialog.getWindow();
        if (window != null) {
            // The dialog window is stretched to fill the screen, with its content centred.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
        bottomDialog.show();
    }

    @Override
    protected void initListener() {

    }



    private void initLineChart(List<BodyBean> bodyBeans) {
        // Replaces null with an empty list so that setData and the date map loop below can iterate
        // safely.
        if (bodyBeans == null) {
            bodyBeans = new ArrayList<>();
        }
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Selecting a point pans the chart to centre on it over 500 ms, using the axis its
                // data set depends on, which is the right axis from setData.
                mChart.centerViewToAnimated(e.getX(), e.getY(), mChart.getData().getDataSetByIndex(h.getDataSetIndex())
                        .getAxisDependency(), 500);
            }

            @Override
            public void onNothingSelected() {

            }
        });


        mChart.setDrawBorders(false);

        mChart.setBorderColor(Color.BLACK);
        mChart.setBorderWidth(1f);

        mChart.setTouchEnabled(true);

        mChart.setDragDecelerationFrictionCoef(0.9f);

        mChart.setDragEnabled(true);

        // Zoom by scaling, double tap and pinch are all off. Dragging stays on, so the user can
        // only pan.
        mChart.setScaleEnabled(false);

        mChart.setDoubleTapToZoomEnabled(false);

        mChart.setDrawGridBackground(true);

        mChart.setHighlightPerDragEnabled(true);
        mChart.setPinchZoom(false);
        mChart.setBackgroundColor(Color.WHITE);
        // The series draws in along the x axis over 1100 ms.
        mChart.animateX(1100);
        // Must run before the date map loop, because that loop reads the yVals1 list that setData
        // fills.
        setData(bodyBeans);
        Description description = new Description();
        // An empty description keeps the chart from drawing its default description label.
        description.setText("");
        mChart.setDescription(description);
        mChart.setNoDataText("没有数据");

        Legend legend = mChart.getLegend();
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextSize(11f);
        legend.setTextColor(ColorTemplate.getHoloBlue());
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        xAxis = mChart.getXAxis();
        xAxis.setTextSize(8);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        // Leaves half an x unit of space before the first point, so it does not sit on the edge.
        xAxis.setSpaceMin(0.5f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setLabelCount(5);
        xAxis.enableGridDashedLine(10f, 10f, 0f);


        LimitLine limitLine = new LimitLine(70f);
        limitLine.setLineWidth(1f);
        limitLine.setLineColor(Color.RED);
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        limitLine.enableDashedLine(10f, 10f, 0f);

        // Maps each integer x position to its row's date as "yyyy.MM.dd". The formatter casts to
        // int, so a label at 1.6 shows the second row's date, and a position with no row returns
        // null.
        final Map<Integer, String> xMap = new HashMap<>();
        for (int i = 0; i < yVals1.size(); i++) {
            xMap.put( (int)yVals1.get(i).getX(),DateUtils.l2s(bodyBeans.get(i).getDateTime(),"yyyy.MM.dd"));
        }
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                return xMap.get((int)value);
            }
        });

        YAxis leftAxis = mChart.getAxisLeft();

        leftAxis.setTextColor(Color.BLACK);
        // Both axes are fixed to 0–200, so the scale does not shift as rows change, and weights
        // above 200 fall off the top. The series is drawn against the right axis; the left axis
        // repeats the same range.
        leftAxis.setAxisMaximum(200f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularityEnabled(true);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setTextColor(Color.BLACK);
        rightAxis.setAxisMaximum(200f);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(true);
        rightAxis.setGranularityEnabled(false);

    }






    private void setData(List<BodyBean> bodyBeans) {
        // x is the row index, not the date, so points are evenly spaced whatever the gap in days.
        // For example, rows for the 1st and the 9th sit at x 0 and 1.
        yVals1 = new ArrayList<Entry>();

        for (int i = 0; i < bodyBeans.size(); i++) {


            float time = i;

            float val = bodyBeans.get(i).getWeight();
            yVals1.add(new Entry(time, val));

        }

        LineDataSet set1;

        // On later refreshes the chart already holds a data set, so only its values are swapped
        // and the chart notified. Styling is applied only when the set is first created.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();

        } else {



            // First call: creates the styled series, bound to the right axis, and hands it to the
            // chart.
            set1 = new LineDataSet(yVals1, "体重中心");
            set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set1.setColor(ColorTemplate.getHoloBlue());
            set1.setCircleColor(ColorTemplate.getHoloBlue());
            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);
            set1.setFillAlpha(65);
            set1.setFillColor(ColorTemplate.getHoloBlue());

            set1.setDrawCircleHole(false);
            set1.setHighLightColor(Color.rgb(244, 117, 117));


            LineData data = new LineData(set1);
            data.setValueTextColor(ColorTemplate.getHoloBlue());
            data.setValueTextSize(9f);

            mChart.setData(data);
        }
    }
}
