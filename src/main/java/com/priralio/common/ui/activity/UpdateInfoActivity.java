/*
 * Shows the app's name and installed version name, both read at run time, under the shared title
 * bar; it has no listeners and no data to load.
 */
package com.priralio.common.ui.activity;

import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.priralio.common.R;
import com.priralio.common.ui.BaseActivity;

/**
 * Version info: the app's name and installed version under the shared title bar.
 */
public class UpdateInfoActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_update_info;
    }

    @Override
    public void initView() {
        // The heading text goes to the title bar that BaseActivity provides.
        setMiddleTitle("版本信息");
        TextView tv_app_name = findViewById(R.id.tv_app_name);
        TextView tv_version = findViewById(R.id.tv_version);
        tv_app_name.setText(AppUtils.getAppName());
        tv_version.setText("版本号：" + AppUtils.getAppVersionName());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
}
