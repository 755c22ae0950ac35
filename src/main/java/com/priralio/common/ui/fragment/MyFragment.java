/*
 * Builds the profile tab: initView binds the rows and gives each a click handler that opens
 * another screen, starts an update check, opens a store page or shows a feedback dialog. Several
 * handlers then send a named event through CommUtils.report. initData draws a round default header
 * and the installed version name. When a path is saved under "user_header", onResume replaces the
 * header with that picture. The view fields are set once in initView, so initData and onResume,
 * which read iv_header and tv_version, need initView to have run first.
 */
package com.priralio.common.ui.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.priralio.common.R;
import com.priralio.common.base.BaseFragment;
import com.priralio.common.ui.activity.StatisticsActivity;
import com.priralio.common.ui.activity.CommonWebViewActivity;
import com.priralio.common.ui.activity.EditAvatorActivity;
import com.priralio.common.ui.activity.NewsListActivity;
import com.priralio.common.ui.activity.ShareActivity;
import com.priralio.common.ui.activity.UpdateInfoActivity;
import com.priralio.common.ui.activity.WeightActivity;
import com.priralio.common.utils.AppMarketUtil;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.ImageUtils;
import com.priralio.siyobase.utils.UpdateUtils;

public class MyFragment extends BaseFragment {


    private RelativeLayout rl_star;
    private RelativeLayout rl_share;
    private RelativeLayout rl_auto_record;
    private RelativeLayout rl_weight, rl_news;
    private RelativeLayout more_check_update;
    private RelativeLayout rl_user_agreement,rl_private,rl_feedback,rl_version_info;
    TextView tv_version;
    TextView t_user_name;
    TextView tv_word;
    ImageView iv_header;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(View mRootView) {
        // Each listener below is set on the result of one of these lookups without a null check,
        // so every id must exist in fragment_my or the setOnClickListener call on it throws.
        rl_star = mRootView.findViewById(R.id.rl_star);
        rl_share = mRootView.findViewById(R.id.rl_share);
        rl_auto_record = mRootView.findViewById(R.id.rl_auto_record);
        rl_weight = mRootView.findViewById(R.id.rl_weight);
        rl_news = mRootView.findViewById(R.id.rl_news);

        tv_version = mRootView.findViewById(R.id.tv_version);
        more_check_update = mRootView.findViewById(R.id.more_check_update);


        iv_header = mRootView.findViewById(R.id.iv_header);
        t_user_name = mRootView.findViewById(R.id.t_user_name);
        tv_word = mRootView.findViewById(R.id.tv_word);
        rl_user_agreement = mRootView.findViewById(R.id.rl_user_agreement);
        rl_private= mRootView.findViewById(R.id.rl_private);
        rl_feedback= mRootView.findViewById(R.id.rl_feedback);
        rl_version_info = mRootView.findViewById(R.id.rl_version_info);


        // The statistics, weight, news, version-info and avatar rows all open their screen with a
        // plain intent that carries no extras.
        rl_auto_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StatisticsActivity.class);
                startActivity(intent);
            }
        });
        rl_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), WeightActivity.class));
            }
        });
        rl_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NewsListActivity.class));
            }
        });
        more_check_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The update address is a literal passed straight to UpdateUtils along with the
                // host activity and true, so pointing the check elsewhere means editing this call.
                UpdateUtils.checkUpdata(getActivity(), "http://updates.example/news/bike/update.json", true);
            }
        });
        rl_user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "url" extra holds the key "user_agreement" rather than a web address; the
                // privacy row sends "private_agreement" under the same name, so both rows open one
                // screen that tells them apart only by this value.
                Intent intent = new Intent();
                intent.setClass(getActivity(),CommonWebViewActivity.class);
                intent.putExtra("url","user_agreement");
                getActivity().startActivity(intent);
                CommUtils.report("event_myfragment_user_agreement");
            }
        });
        rl_private.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(),CommonWebViewActivity.class);
                intent.putExtra("url","private_agreement");
                getActivity().startActivity(intent);
                CommUtils.report("event_myfragment_private_agreement");
            }
        });
        rl_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap. Touching outside it does not close it, but
                // the back key and the close icon do.
                final Dialog dialog = new Dialog(getActivity(),R.style.custom_dialog);
                dialog.setContentView(R.layout.dialog_feedback);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.findViewById(R.id.colse_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.fzwechat_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fixed string is copied with a null label; the toast, the dismissal and
                        // the copy event all follow only after the clip has been set.
                        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText(null, "DemoFeedback"));
                        ToastUtils.showShort("复制成功");
                        dialog.dismiss();
                        CommUtils.report("event_myfragment_feedback_copy");
                    }
                });
                Window dialogWindow = dialog.getWindow();
                // getWindow can return null, so the window is sized only when it exists; it fills the
                // screen both ways.
                if(dialogWindow != null){
                    dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    dialogWindow.setGravity(Gravity.CENTER);
                }
                // The feedback event is sent when the dialog opens, apart from the copy event sent
                // from inside the dialog.
                dialog.show();
                CommUtils.report("event_myfragment_feedback");
            }
        });
        rl_version_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),UpdateInfoActivity.class);
                startActivity(intent);
            }
        });
        iv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the editor closes, onResume reads the saved avatar path again, so a
                // changed picture shows without any other call.
                startActivity(new Intent(getActivity(), EditAvatorActivity.class));
            }
        });
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShareActivity.class);
                startActivity(intent);
                CommUtils.report("share_my");
            }
        });
        rl_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Store navigation is left wholly to AppMarketUtil, which is called here with no
                // context or arguments.
                AppMarketUtil.goStore();
                CommUtils.report("star_my");
            }
        });
    }

    /**
     * Shows the bundled header image cropped to a circle, which onResume replaces with the avatar
     * kept on the avatar screen, and the installed app version name.
     */
    @Override
    protected void initData() {
        // Drawing the bundled picture first means the header is not blank while no avatar path has
        // been saved.
        ImageUtils.setCircle(getActivity(), R.drawable.user_header, iv_header);
        // The version name is read from the installed package at run time, not from a constant.
        tv_version.setText(AppUtils.getAppVersionName());
    }

    /**
     * Runs again on coming back from the avatar screen, so a newly kept avatar shows.
     */
    @Override
    public void onResume() {
        super.onResume();
        // SPStaticUtils gives an empty string for a missing key, so both an absent and an empty
        // value leave the current image, which on first display is the default from initData.
        String header = SPStaticUtils.getString("user_header");
        if (!TextUtils.isEmpty(header)) {
            // The saved value is a file path decoded from disk on every resume, so a picture
            // replaced at the same path still shows; decodeFile returns null if it cannot read the
            // file, and that result goes to setCircle as is.
            ImageUtils.setCircle(getActivity(), BitmapFactory.decodeFile(header), iv_header);
        }
    }


}
