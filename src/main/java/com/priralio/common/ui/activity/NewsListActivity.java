package com.priralio.common.ui.activity;

import android.os.Bundle;

import com.priralio.common.R;
import com.priralio.siyobase.ui.activity.BaseActivity;
import com.priralio.common.ui.fragment.NewsFragment;

/**
 * Screen that hosts a single NewsFragment in the R.id.content container of the shared fragment
 * layout; the My tab's news row opens it.
 */
public class NewsListActivity extends BaseActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new NewsFragment()).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
