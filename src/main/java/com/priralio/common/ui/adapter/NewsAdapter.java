/*
 * Binds each NewsBean to one item_list_news row that shows only its title; the url is not
 * displayed.
 */
package com.priralio.common.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priralio.common.R;
import com.priralio.common.beans.NewsBean;

import java.util.ArrayList;

/**
 * Adapter for the news list: one row with the title per NewsBean.
 */
public class NewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    public NewsAdapter() {
        // Starts with an empty list; rows appear only once the adapter is given data.
        super(R.layout.item_list_news, new ArrayList<NewsBean>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewsBean item) {
        baseViewHolder.setText(R.id.tv_title, item.getTitle());
    }
}
