/*
 * Counts up a stopwatch shown as minutes, seconds and hundredths in a TextView, with no callbacks.
 * Start or Restart backdates mStartTime by the paused time in mCache and starts a 100 ms Handler
 * loop that calls invalidate. Pause saves the elapsed time and halts the loop, while Stop clears
 * it and redraws once.
 */
package com.priralio.common.ui.view;

import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

public class CircleTimeListener2 {

    TextView mView;

    /**
     * 开始时间
     */
    long mStartTime = System.currentTimeMillis();

    /**
     * 结束时间
     */
    long mEndTime = System.currentTimeMillis();

    /**
     * 暂停时已经过的时间
     */
    long mCache = 0;

    int mState = STATE_INIT;
    public static final int STATE_RUN = 2;
    public static final int STATE_INIT = 1;


    public CircleTimeListener2(TextView view) {
        mView = view;
    }

    Handler mHandler = new Handler();

    void invalidate() {
        long time = System.currentTimeMillis();
        String str = getFormatHMS(time - mStartTime);
        Log.d("timessssssss", str + "");
        Log.d("timessssssss state", mState + "");
        // Outside STATE_RUN a fixed "00:00:00" is written, not the mm:ss.cc form that getFormatHMS
        // returns.
        str = mState == STATE_INIT ? "00:00:00" : str;
        if (mView != null) {
            mView.setText(str);
        }
    }

    public void reStart() {
        this.mStartTime = System.currentTimeMillis();
        this.mEndTime = this.mStartTime;
    }

    /**
     * Minutes are not folded into hours: 3,725,430 ms gives 62 minutes, 5 seconds and 43
     * hundredths, so "62:05.43".
     */
    public static String getFormatHMS(long time) {
        // 百分之一秒
        int centiseconds = (int) (time / 10 % 100);
        // 总秒数
        long sum = time / 1000;
        int minutes = (int) (sum / 60);
        int seconds = (int) (sum % 60);
        Log.d("", minutes + ":" + seconds + ":" + centiseconds);
        return String.format("%02d:%02d.%02d", minutes, seconds, centiseconds);
    }

    /**
     * 开始运行
     */
    public void Start() {
        mState = STATE_RUN;
        mHandler.removeCallbacksAndMessages(null);
        mStartTime = System.currentTimeMillis() - mCache;
        loop();
    }

    /**
     * 开始轮询
     */
    private void loop() {
        // Ticks come every 100 ms, so the hundredths shown move in steps of about ten.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                invalidate();
                loop();
            }
        }, 100);

    }

    public void Pause() {
        // The elapsed milliseconds kept here let Start or Restart resume from this point.
        mCache = System.currentTimeMillis() - mStartTime;
        mState = STATE_INIT;
        mHandler.removeCallbacksAndMessages(null);
    }

    public void Stop() {
        mCache = 0;
        mState = STATE_INIT;
        mHandler.removeCallbacksAndMessages(null);
        // With the state already STATE_INIT, this single redraw writes the zero text after the
        // loop stops.
        invalidate();
    }

    public void Restart() {
        mState = STATE_RUN;
        mHandler.removeCallbacksAndMessages(null);
        mStartTime = System.currentTimeMillis() - mCache;
        loop();
    }

    public boolean isRun() {
        return (mState == STATE_RUN);
    }

    public String getElapsedTime() {
        long time = System.currentTimeMillis();
        return getFormatHMS(time - mStartTime);
    }

    public void recycle() {
        mHandler.removeCallbacksAndMessages(null);
    }

}
