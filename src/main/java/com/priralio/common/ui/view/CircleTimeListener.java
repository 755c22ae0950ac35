/*
 * Counts up a stopwatch in hours, minutes and seconds, shows it in a TextView and hands whole
 * elapsed seconds to an OnTime callback. Start or Restart backdates mStartTime by any paused time
 * held in mCache and starts a 100 ms Handler loop that calls invalidate on each tick. Pause and
 * Stop clear that loop and report seconds through OnStopTime.
 */
package com.priralio.common.ui.view;

import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

public class CircleTimeListener {

    public interface OnTime {
        public void getTime(long time);
    }

    public interface OnStopTime {
        public void onStopTime(long time);
    }

    TextView mView;

    /** 开始时间 */
    long mStartTime = System.currentTimeMillis();

    /** 结束时间 */
    long mEndTime = System.currentTimeMillis();

    /** 暂停时已经过的时间 */
    long mCache = 0;

    long mNowLength = 0;

    OnTime mOnTime;

    int mState = STATE_INIT;
    public static final int STATE_RUN = 2;
    public static final int STATE_INIT = 1;


    public CircleTimeListener(TextView view, OnTime onTime) {
        mView = view;
        this.mOnTime = onTime;
    }

    /**
     * Built with the no-argument Handler, so it binds to the Looper of the thread that creates
     * this object; that thread must have one, usually the main thread.
     */
    Handler mHandler = new Handler();

    void invalidate() {
        long time = System.currentTimeMillis();
        String str = getFormatHMS(time - mStartTime);
        mNowLength = (time - mStartTime) / 1000;
        Log.d("timessssssss", str + "   " + mNowLength);
        Log.d("timessssssss state", mState + "");
        // Any tick that runs while not in STATE_RUN shows zeros instead of the computed time.
        str = mState == STATE_INIT ? "00:00:00" : str;
        if (mView != null&&mOnTime != null) {
            mView.setText(str);
            mOnTime.getTime(mNowLength);
        }
    }

    public void reStart() {
        this.mStartTime = System.currentTimeMillis();
        this.mEndTime = this.mStartTime;
    }

    /**
     * Example: 3,725,000 ms gives 3725 s, which is 1 h, 2 min and 5 s, so "01:02:05".
     */
    public static String getFormatHMS(long time) {
        // 总秒数
        long sum = time / 1000;
        int hours = (int) (sum / 3600);
        int minutes = (int) ((sum % 3600) / 60);
        int seconds = (int) (sum % 60);
        Log.d("", hours + ":" + minutes + ":" + seconds + ":");
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * 开始运行
     */
    public void Start() {
        mState = STATE_RUN;
        // Clearing queued ticks first keeps a second call from running two loops at once.
        mHandler.removeCallbacksAndMessages(null);
        // Backdating by mCache resumes from the paused time; after Stop, mCache is 0, so counting
        // begins fresh.
        mStartTime = System.currentTimeMillis() - mCache;
        loop();
    }

    /**
     * 开始轮询
     */
    private void loop() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                invalidate();
                loop();
            }
        }, 100);

    }

    public void Pause(OnStopTime onStop) {
        mCache = System.currentTimeMillis() - mStartTime;
        mNowLength = mCache;
        if (onStop != null) {
            onStop.onStopTime(mCache / 1000);
        }
        mState = STATE_INIT;
        mHandler.removeCallbacksAndMessages(null);
    }

    public void Stop(OnStopTime onStop) {
        mState = STATE_INIT;
        mHandler.removeCallbacksAndMessages(null);
        if (onStop != null) {
            // Reports the seconds saved by the last Pause, or 0 if there was none since the last
            // Stop, then clears them.
            onStop.onStopTime(mCache / 1000);
        }
        mCache = 0;
        mNowLength = 0;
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
