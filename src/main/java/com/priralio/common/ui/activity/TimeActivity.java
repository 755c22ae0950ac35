/*
 * Runs a stopwatch-style timer screen: CircleTimeListener2 writes the running time into tv_time,
 * the start button toggles it between running and paused, and the reset button stops it.
 * initListener depends on initView having run first, because its handlers use circleTimeView and
 * the buttons. The timer is recycled in onPause. saveData turns the displayed time into a
 * CommonBean record and inserts it through the database layer.
 */
package com.priralio.common.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priralio.common.R;
import com.priralio.common.db.DB;
import com.priralio.common.db.original.CommonBean;
import com.priralio.common.ui.BaseActivity;
import com.priralio.common.ui.view.CircleTimeListener2;
import com.priralio.common.utils.Conts;
import com.priralio.common.utils.DateUtils;

import java.text.ParseException;

public class TimeActivity extends BaseActivity {

    private ImageView iv_back;
    TextView tv_time;
    ImageView btn_init;
    ImageView btn_start;
    private CircleTimeListener2 circleTimeView;
    private RelativeLayout rl_feedback;
    private RelativeLayout rl_private;
    private RelativeLayout rl_user_agreement;
    @Override
    public int getLayout() {
        return R.layout.activity_time;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        iv_back = findViewById(R.id.iv_back);
        tv_time = findViewById(R.id.tv_time);
        btn_init = findViewById(R.id.btn_init);
        btn_start = findViewById(R.id.btn_start);
        circleTimeView = new CircleTimeListener2(tv_time);

    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Reset stops the timer and puts back the start icon, so the next press of btn_start takes
        // the start branch.
        btn_init.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circleTimeView.Stop();
                btn_start.setBackgroundResource(R.mipmap.icon_start);
            }
        });
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isRun picks the branch. The icon always shows the action the next press will
                // take: stop while running, start while paused or stopped.
                if(!circleTimeView.isRun()){
                    circleTimeView.Start();
                    btn_start.setBackgroundResource(R.mipmap.icon_stop);
                }else{
                    circleTimeView.Pause();
                    btn_start.setBackgroundResource(R.mipmap.icon_start);
                }
            }
        });

    }

    @Override
    protected boolean isLightMode() {
        return false;
    }
    @Override
    protected boolean useComTitleLayout() {
        return false;
    }


    private void saveData() {
        CommonBean commonBean = new CommonBean();
        commonBean.setTitle("平板支撑");
        commonBean.setCategory(Conts.type_pingban);
        commonBean.setTotalWork(0.0);

        try {
            // The tv_time text is parsed with the "HH:mm:ss" pattern and the result divided by
            // 1000. If the text does not match, the ParseException is only printed and the time
            // length keeps the bean's default.
            commonBean.setTimeLength(DateUtils.stringToLong(tv_time.getText().toString(),"HH:mm:ss")/1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The record is stamped and inserted even if parsing the time failed above.
        commonBean.setDateTime(System.currentTimeMillis());
        DB.commonDao().insert(commonBean);
        Log.i("erictest","insert="+commonBean.toString());

    }

    @Override
    public void onPause() {
        super.onPause();
        // Guards the case where onPause arrives before initView has created the timer.
        if (circleTimeView != null)
            circleTimeView.recycle();
    }

}
