/*
 * Hosts the bike statistics fragment inside the generic fragment layout. The base class calls the
 * setup hooks, and initViews puts the fragment into the content container.
 */
package com.priralio.common.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.priralio.common.R;
import com.priralio.siyobase.ui.activity.BaseActivity;
import com.priralio.common.ui.fragment.BikeStatisticsFragment;

public class StatisticsActivity extends BaseActivity {

     FrameLayout content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        content = findViewById(R.id.content);
        // Replace removes whatever fragment the container already holds, so running initViews
        // again still leaves exactly one statistics fragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, new BikeStatisticsFragment());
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
