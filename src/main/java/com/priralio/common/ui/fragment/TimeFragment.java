/*
 * Runs a stopwatch through CircleTimeListener, which writes the elapsed time into tv_time. The
 * start button checks isRun to choose between Start and Pause and swaps its own icon to match. The
 * reset button stops the listener, writes a zero time and puts the start icon back. The listener
 * is released in onDestroy.
 */
package com.priralio.common.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.common.R;
import com.priralio.common.base.BaseFragment;
import com.priralio.common.ui.view.CircleTimeListener;

/**
 * Time tab: a stopwatch shown as HH:mm:ss. Start toggles between running and paused, and the
 * stop button clears it back to zero.
 */
public class TimeFragment extends BaseFragment {

    TextView tv_time;
    ImageView btn_start;
    ImageView btn_init;
    private CircleTimeListener circleTimeListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time;
    }

    @Override
    protected void initView(View view) {
        tv_time = view.findViewById(R.id.tv_time);
        btn_start = view.findViewById(R.id.btn_start);
        btn_init = view.findViewById(R.id.btn_init);
        // The listener only updates the text while it has a time callback.
        circleTimeListener = new CircleTimeListener(tv_time, new CircleTimeListener.OnTime() {
            @Override
            public void getTime(long time) {
            }
        });
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon shows the action the next tap will take: icon_stop while running and
                // icon_start while paused.
                if (!circleTimeListener.isRun()) {
                    circleTimeListener.Start();
                    btn_start.setBackgroundResource(R.mipmap.icon_stop);
                } else {
                    circleTimeListener.Pause(null);
                    btn_start.setBackgroundResource(R.mipmap.icon_start);
                }
            }
        });
        btn_init.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circleTimeListener.Stop(null);
                // The text is set here to getFormatHMS(0), i.e. 00:00:00 in the HH:mm:ss format,
                // rather than left to the listener.
                tv_time.setText(CircleTimeListener.getFormatHMS(0));
                btn_start.setBackgroundResource(R.mipmap.icon_start);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // circleTimeListener is set only in initView, so it is still null if the fragment is
        // destroyed before its view was ever created.
        if (circleTimeListener != null) {
            circleTimeListener.recycle();
        }
    }
}
