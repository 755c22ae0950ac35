/*
 * Shows one row per BodyBean with its year-month-day date and its weight to two decimals plus a kg
 * suffix, so a weight of 65.5 reads 65.50kg.
 */
package com.priralio.common.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priralio.common.R;
import com.priralio.common.db.original.BodyBean;
import com.priralio.common.utils.DateUtils;

import java.util.ArrayList;

public class WeightAdapter extends BaseQuickAdapter<BodyBean, BaseViewHolder> {

    public WeightAdapter() {
        super(R.layout.item_list_weight, new ArrayList<BodyBean>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BodyBean item) {
        baseViewHolder.setText(R.id.tv_date, DateUtils.l2s(item.getDateTime(), "yyyy-MM-dd"));
        baseViewHolder.setText(R.id.tv_weight, String.format("%.02f", item.getWeight()) + "kg");
    }
}
