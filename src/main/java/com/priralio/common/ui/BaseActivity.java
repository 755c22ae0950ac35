/*
 * Serves as the base screen. In onCreate it makes the status bar light and transparent, hides the
 * soft keyboard and keeps the screen on, then builds the content and calls initView, initListener
 * and initData in that order. setContentView is overridden. When the shared title layout is used,
 * activity_base is inflated and the subclass layout from getLayout is added into its base_rootView
 * frame. Otherwise the getLayout layout is set directly, and the resource id passed in is ignored.
 */
package com.priralio.common.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.priralio.common.R;
import com.priralio.common.interfaces.UiInterface;

public abstract class BaseActivity extends AppCompatActivity implements UiInterface {

    protected Context mContext;
    protected TextView mRightText;
    protected ImageView mRightImage;
    private TextView middleTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置标题状态栏黑色
        BarUtils.setStatusBarLightMode(this, isLightMode());
        BarUtils.transparentStatusBar(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);    //默认隐藏软键盘
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);               //保持屏幕开启

        setContentView(R.layout.activity_base);
        // Binding happens after the content is set, so the bound views already exist. The init
        // hooks run after binding, so initView can use bound fields.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initListener();
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        if (useComTitleLayout()){
            super.setContentView(layoutResID);
            FrameLayout mRootView = findViewById(R.id.base_rootView);
            mRootView.addView(View.inflate(this, getLayout(), null));
            superPrepare();
        }else {
            super.setContentView(getLayout());
        }
    }

    /**
     * 预处理标题布局
     */
    private void superPrepare() {
        // These title views are only looked up on the shared-layout path. When useComTitleLayout
        // returns false they stay null, which is why setMiddleTitle checks for null before setting
        // text.
        middleTitle = findViewById(R.id.title_name);
        mRightText = findViewById(R.id.base_rigth_text);
        mRightImage = findViewById(R.id.iv_right_icon);
        ImageView mLeftImage = findViewById(R.id.iv_back);
        mLeftImage.setOnClickListener(view -> {
            closeInputMethod();
            finish();
        });
    }

    public void setMiddleTitle(String title){
        if (middleTitle !=null){
            middleTitle.setText(title);
        }
    }

    /**
     * 打开软键盘
     */
    protected void showInputMethod(){
        // The Handler is bound to the calling thread's Looper, so the keyboard request runs 200 ms
        // later on that same thread.
        new Handler().postDelayed(KeyboardUtils::showSoftInput, 200);
    }

    /**
     * 关闭软键盘
     */
    protected void closeInputMethod(){
        KeyboardUtils.hideSoftInput(this);
    }

    protected boolean isLightMode(){
        return true;
    }

    protected boolean useComTitleLayout(){
        return true;
    }

}
