/*
 * Hosts a WebFragment in the content frame and passes the "title" and "url" extras it was started
 * with on as the fragment's arguments. The fragment is added in initViews; initData and
 * initListener do nothing.
 */
package com.priralio.common.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.priralio.common.R;
import com.priralio.siyobase.ui.activity.BaseActivity;
import com.priralio.common.ui.fragment.WebFragment;

public class NewsActivity extends BaseActivity {

    FrameLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        content = findViewById(R.id.content);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        WebFragment webFragment = new WebFragment();
//        这里把参数传递给Fragment
        Bundle bundle = new Bundle();
        // getStringExtra gives null for an absent extra, and that null is what the fragment
        // receives.
        bundle.putString("title", getIntent().getStringExtra("title"));
        bundle.putString("url", getIntent().getStringExtra("url"));
        webFragment.setArguments(bundle);
        // replace removes any fragment already in the container, so exactly one WebFragment is
        // shown there.
        transaction.replace(R.id.content,webFragment);
        transaction.commit();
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
