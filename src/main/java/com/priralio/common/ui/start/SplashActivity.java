/*
 * Launch screen that chooses between a privacy prompt, a full-screen splash ad and going straight
 * to MainActivity. When the stored privacy value is below zero, the dialog either closes the app
 * or starts analytics and ads and goes home. Otherwise the ad settings are fetched and kept in
 * ADUtils and preferences, then either loadSplashAd runs or home follows after 2 s. The ad path
 * goes home when the ad fails or is closed. Home is opened through intoHomePage, whose isFinishing
 * check lets only the first call open it, and onStop plus onResume send a returning user straight
 * there.
 */
package com.priralio.common.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.priralio.common.MainApplication;
import com.priralio.common.R;
import com.priralio.siyobase.ui.activity.BaseActivity;
import com.priralio.common.beans.AdsSetResult;
import com.priralio.common.ui.MainActivity;
import com.priralio.common.utils.ADUtils;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.Conts;
import com.priralio.common.utils.NetUtils;
import com.priralio.common.utils.SharedPUtils;
import com.priralio.common.utils.UIUtils;
import com.umeng.analytics.AnalyticsConfig;

public class SplashActivity extends BaseActivity {


    /**
     * Milliseconds passed to loadSplashAd as its load timeout.
     */
    private static final int AD_TIME_OUT = 3000;
    private TTAdNative     mTTAdNative;
    private FrameLayout    mSplashContainer;
    private CSJSplashAd    mSplashAd;
    /**
     * False until the first onStop; from then on each onResume checks whether to go home.
     */
    private boolean        mForceGoMain;

    @Override
    public int getLayoutId() {
        // Full screen and no title bar for the splash; requestFeature must be called before the
        // window has content.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_splash_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mSplashContainer = findViewById(R.id.splash_container);
        // Created up front because loadSplashAd may run later from the network callback and needs
        // it.
        mTTAdNative = ADUtils.getTTAdManager().createAdNative(this);
        // A value below zero shows the privacy dialog; any other value goes to the ad settings
        // request.
        int iShowDialog = SharedPUtils.getInt(this,CommUtils.KEY_IS_SHOW_PRIVACYDIALOG);
        if (iShowDialog < 0) {
            CommUtils.startPrivacyDialog(this, new CommUtils.OnClick() {
                @Override
                public void onLeftClick() {
                    // Declining closes the splash screen without opening home.
                    finish();
                }
                @Override
                public void onRight() {
                    // Analytics and ads start only after consent; this path skips the ad settings
                    // request and goes home at once.
                    MainApplication.initAnalyticsAndAds(SplashActivity.this);
                    intoHomePage();
                }
            });
        } else {
            // Ad ids and on/off flags come from the server per channel; only the first entry whose
            // channel matches the app's analytics channel is used. With no matching entry or no
            // data, the home page follows after 2 s.
            NetUtils.getAdsSet(new NetUtils.ResponseCallBack() {
                @Override
                public void onSucces(Object json) {
                    AdsSetResult adsSetResult = (AdsSetResult) json;
                    if (null != adsSetResult && null != adsSetResult.getData() && adsSetResult.getData().size() > 0) {
                        for (int i = 0; i < adsSetResult.getData().size(); i++) {
                            // Exact string match against the channel the analytics config reports
                            // for this app.
                            if (adsSetResult.getData().get(i).getChannel().equals(AnalyticsConfig.getChannel(SplashActivity.this))) {
                                // The ids go into static ADUtils fields, which outlive this
                                // activity; loadSplashAd reads splashAd from there.
                                ADUtils.fullScreenVideoAd = adsSetResult.getData().get(i).getInsertAdId();
                                ADUtils.splashAd = adsSetResult.getData().get(i).getSplashAdId();
                                ADUtils.rewardAd = adsSetResult.getData().get(i).getRewardAdId();
                                ADUtils.nativeAd = adsSetResult.getData().get(i).getNativeAdId();
                                // The four on/off flags are saved to preferences; only the splash
                                // flag decides anything here.
                                SPStaticUtils.put(Conts.key_isSplashAd, adsSetResult.getData().get(i).getSplashAd());
                                SPStaticUtils.put(Conts.key_isInsertAd, adsSetResult.getData().get(i).getInsertAd());
                                SPStaticUtils.put(Conts.key_isRewardAd, adsSetResult.getData().get(i).getRewardAd());
                                SPStaticUtils.put(Conts.key_isNativeAd, adsSetResult.getData().get(i).getNativeAd());
                                if (adsSetResult.getData().get(i).getSplashAd()) {
                                    loadSplashAd();
                                } else {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            intoHomePage();
                                        }
                                    }, 2 * 1000);
                                }
                                // Returning skips the fallback below, so a match never schedules a
                                // second home call.
                                return;
                            }
                        }
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            intoHomePage();
                        }
                    }, 2 * 1000);
                }

                @Override
                public void onError(String errorMsg) {
                    // A failed request also goes home, after the same 2 s delay as a missing
                    // entry.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            intoHomePage();
                        }
                    }, 2 * 1000);
                }
            });
        }
    }

    private void loadSplashAd() {
        //step2:创建开屏广告请求参数AdSlot
        if (TextUtils.isEmpty(ADUtils.splashAd)) {
            Log.i("adtest", "csj splashAd: splashAd null");
            intoHomePage();
            return;
        }
        // The express view size takes the screen width and height in dp.
        float widthDp = UIUtils.getScreenWidthDp(SplashActivity.this);

        // The image size wants pixels, so the screen is also measured in px; the px height is then
        // converted to dp for the express size.
        int widthPx = UIUtils.getScreenWidthInPx(SplashActivity.this);
        int heightPx = UIUtils.getScreenHeight(SplashActivity.this);
        float heightDp = UIUtils.px2dip(SplashActivity.this, heightPx);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ADUtils.splashAd) //广告位id
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .setImageAcceptedSize(widthPx, heightPx)
                .build();
        //step3:使用TTAdNative创建开屏广告，请求广告网络
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // The ad is only shown after it renders; load success alone does nothing but log.
            @Override
            public void onSplashLoadSuccess() {
                //开屏广告加载成功回调
                Log.i("AdUtils", "onSplashLoadSuccess " + ADUtils.splashAd);
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                //开屏广告加载失败回调
                Log.i("AdUtils", "onSplashLoadFail:" + csjAdError.getCode() + " " + csjAdError.getMsg() + " " + ADUtils.splashAd);

                // Load and render failures both go home at once.
                intoHomePage();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                //开屏广告渲染成功回调
                if (csjSplashAd == null) {
                    return;
                }
                Log.i("AdUtils", "onSplashRenderSuccess");
                mSplashAd = csjSplashAd;

                // The ad view goes into splash_container, whose children onDestroy removes.
                mSplashAd.showSplashView(mSplashContainer);
                // The listener is set after showSplashView; only the close event moves on.
                mSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.i("AdUtils", "onSplashAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.i("AdUtils", "onSplashAdClick");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        Log.i("AdUtils", "onSplashAdClose");
                        // Closing the ad goes home; the int argument is not used.
                        intoHomePage();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.i("AdUtils", "onSplashRenderFail" + csjAdError.getCode() + csjAdError.getMsg());
                intoHomePage();
            }
        }, AD_TIME_OUT);

    }

    public void intoHomePage() {
        // A screen already left (back pressed, or home already opened by another path) opens
        // nothing more, so a delayed call that fires later does not open the home page again.
        if (isFinishing()) {
            return;
        }
        // Finishing right after the start keeps this screen off the back stack and makes
        // isFinishing true for every later call.
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
        // The event is reported only when home is really opened, not for calls stopped by the
        // check above.
        CommUtils.report("event_intoHomePage");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        // After the screen has stopped once, coming back with a stored value above zero goes
        // straight home; a value of zero or below leaves the screen as it is.
        if (mForceGoMain) {
            int iShowDialog = SharedPUtils.getInt(this,CommUtils.KEY_IS_SHOW_PRIVACYDIALOG);
            if (iShowDialog > 0) {
                intoHomePage();
            }
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set after every stop, so the next resume runs the check in onResume.
        mForceGoMain = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the container drops the ad view that showSplashView put there.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
    }
}
