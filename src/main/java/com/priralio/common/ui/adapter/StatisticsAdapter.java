/*
 * Binds each CommonBean record to a row of the general statistics list and shows fields by
 * category. Distance types get distance, a speed line and calories, count types get a whole-number
 * count, and time-only types get only the shared fields. Date, duration and an optional remark are
 * filled for every row. The branches match the bike statistics adapter, but this one inflates
 * item_list_common and adds the calorie line.
 */
package com.priralio.common.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priralio.common.R;
import com.priralio.common.db.original.CommonBean;
import com.priralio.common.utils.Conts;
import com.priralio.common.utils.DateUtils;
import com.priralio.common.utils.ServiceUtills;

import java.util.ArrayList;

public class StatisticsAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {

    public StatisticsAdapter() {
        // The adapter starts with its own empty list, and rows are supplied to it later.
        super(R.layout.item_list_common, new ArrayList<CommonBean>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommonBean item) {
        LinearLayout llSpeedKal = baseViewHolder.findView(R.id.ll_speed_kal);
        TextView tv_distance = baseViewHolder.findView(R.id.tv_distance);
        // 有距离的类型
        if (ServiceUtills.isTypeDistance(item.getCategory())){
            // A recycled row may come from a type that hid these.
            tv_distance.setVisibility(View.VISIBLE);
            llSpeedKal.setVisibility(View.VISIBLE);
            // Two decimals are kept, so a distance of 10.0 shows as 10.00.
            baseViewHolder.setText(R.id.tv_distance, "距离：" + String.format("%.02f", (float) item.getTotalWork())
            );
            // The speed text depends on the exact category: pace for run and walk, hourly speed
            // for bike and swim pace for swimming; other distance categories set no speed text.
            if (item.getCategory().equals(Conts.type_run) || item.getCategory().equals(Conts.type_walk)) {
                baseViewHolder.setText(R.id.tv_speed, "配速：" + ServiceUtills.getSpeed(item.getTimeLength(), item.getTotalWork())
                );
            }else if (item.getCategory().equals(Conts.type_bike)){
                baseViewHolder.setText(R.id.tv_speed, "时速：" + ServiceUtills.getBikeSpeed(item.getTimeLength(),item.getTotalWork())
                );
            }else if (item.getCategory().equals(Conts.type_youyong)){
                baseViewHolder.setText(R.id.tv_speed, "配速：" + ServiceUtills.getSwimSpeed(item.getTimeLength(),item.getTotalWork())
                );
            }
            // The calories are cut to whole units; a record with no distance has none.
            baseViewHolder.setText(R.id.tv_cal,
                    "卡路里：" + (int) ServiceUtills.getKal(item.getTimeLength(), item.getTotalWork())
            );
            // 有数量的类型
        } else if (ServiceUtills.isTypeNum(item.getCategory())){
            tv_distance.setVisibility(View.VISIBLE);
            // The count is cast to int, dropping any fraction, so 7.8 becomes 7.
            baseViewHolder.setText(R.id.tv_distance, "数量：" + (int)item.getTotalWork()
            );
            llSpeedKal.setVisibility(View.GONE);
            // 只有时间的类型
        } else if (ServiceUtills.isTypeTime(item.getCategory())){
            tv_distance.setVisibility(View.GONE);
            llSpeedKal.setVisibility(View.GONE);
        }

        // 日期
        baseViewHolder.setText(R.id.tv_num, DateUtils.l2s(item.getDateTime(), "MM.dd")
        );
        // 时间
        baseViewHolder.setText(R.id.tv_time_length, "时长：" + ServiceUtills.timeHMS(item.getTimeLength()));
        // Both branches set visibility because the holder may be reused from a row that had a
        // remark; TextUtils.isEmpty treats null like an empty string.
        TextView tvRemark = baseViewHolder.getView(R.id.tv_remark);
        // 今日感受
        if (!TextUtils.isEmpty(item.getRemark())) {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText("今日感受：" + item.getRemark());
        } else {
            tvRemark.setVisibility(View.GONE);
        }
    }
}
