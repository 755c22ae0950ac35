/*
 * Hosts a SportFragment in the content frame, forwarding the "type" intent extra as its only
 * argument, and turns off the shared title layout through useComTitleLayout. The fragment is added
 * in initView, and initData and initListener are empty.
 */
package com.priralio.common.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.priralio.common.R;
import com.priralio.common.ui.BaseActivity;
import com.priralio.common.ui.fragment.SportFragment;

public class SportActivity extends BaseActivity {
    FrameLayout content;



    @Override
    public void initView() {
        content = findViewById(R.id.content);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SportFragment sportFragment = new SportFragment();
//        这里把参数传递给Fragment
        Bundle bundle = new Bundle();
        // getStringExtra gives null when the extra is absent, so the fragment may receive a null
        // type.
        bundle.putString("type", getIntent().getStringExtra("type"));
        sportFragment.setArguments(bundle);
        // replace leaves only this fragment in the container.
        transaction.replace(R.id.content,sportFragment);
        transaction.commit();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_sport;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected boolean useComTitleLayout() {
        return false;
    }


}
