/*
 * Shows a list of news fetched over the network. initView binds the list and the empty-state view,
 * and initData starts NetUtils.getNews. Its callback either fills the list or shows the empty
 * view. On success, setMore builds a fresh adapter each time and wires taps to open NewsActivity
 * with the item's url and title. Both callbacks use the views bound in initView.
 */
package com.priralio.common.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.priralio.common.R;
import com.priralio.common.base.BaseFragment;
import com.priralio.common.beans.NewsBean;
import com.priralio.common.ui.activity.NewsActivity;
import com.priralio.common.ui.adapter.NewsAdapter;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.NetUtils;

import java.util.List;

public class NewsFragment extends BaseFragment {


    RecyclerView rv_list;
    RelativeLayout rl_empty;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }


    @Override
    protected void initView(View mRootView) {
        rv_list = mRootView.findViewById(R.id.rv_list);
        rl_empty = mRootView.findViewById(R.id.rl_empty);
    }



    @Override
    protected void initData() {
        // The request reports back through this callback; both branches test rv_list first and
        // leave the views alone when it is null.
        NetUtils.getNews(new NetUtils.ResponseCallBack() {
            @Override
            public void onError(String error) {
                if(rv_list != null){
                    rv_list.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSucces(Object object) {
                if(rv_list == null)return;
                // At run time only the List type is checked; element types are not, so a list of
                // some other class would fail later, when an item is read as a NewsBean.
                List<NewsBean> list = (List<NewsBean>) object;
                Log.i("NetUtils", "getNews onResponse onSucces" + list);
                // A null or empty result is handled like an error: the list is hidden and the
                // empty view shown.
                if (list == null || list.size() == 0) {
                    rv_list.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);
                } else {
                    setMore(list);
                    if (list.size() > 0) {
                        rv_list.setVisibility(View.VISIBLE);
                        rl_empty.setVisibility(View.GONE);
                    } else {
                        rv_list.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void setMore(List<NewsBean> list) {


        if(list != null && list.size()>0){
            Log.i("snmitest","NewsBean====="+ list.toString());
        }else{
            Log.i("snmitest","NewsBean=====" + "null");
        }
        // A new adapter and layout manager are made on every call and replace any earlier ones
        // instead of updating them.
        final NewsAdapter newsAdapter = new NewsAdapter();

        newsAdapter.setNewData(list);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.setAdapter(newsAdapter);

        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The item is read from the adapter at the tapped position. The zero-based
                // position also makes up the event name, so tapping the third row sends
                // "event_news_2".
                NewsBean newsBean = newsAdapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(mContext,NewsActivity.class);
                intent.putExtra("url",newsBean.getUrl());
                intent.putExtra("title",newsBean.getTitle());
                mContext.startActivity(intent);
                CommUtils.report("event_news_"+position);
            }
        });

    }
}
