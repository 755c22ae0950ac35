/*
 * Builds a shareable card from today's activity records and lets the user pick its background. The
 * card is then saved as a PNG or handed to a WeChat share call. initData fills the background list
 * and sums the records that fall in today's time range. The save and share buttons all go through
 * share(), which captures rl_share through saveFile and, when sharing, passes the file path on one
 * second later. The type field holds the pending action, so onRequestPermissionsResult can repeat
 * it once storage permission is granted. onActivityResult sets a camera, gallery or crop image as
 * the card background.
 */
package com.priralio.common.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priralio.common.R;
import com.priralio.siyobase.ui.activity.BaseActivity;
import com.priralio.common.db.DB;
import com.priralio.common.db.original.CommonBean;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.DateUtils;
import com.priralio.common.utils.SelectPhotoUtils;
import com.priralio.common.utils.ServiceUtills;
import com.priralio.common.utils.ShareFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ShareActivity extends BaseActivity {

    ImageView iv_back;
    RecyclerView rv_list;
    View ll_today_info;
    TextView tv_date;
    TextView tv_name;
    TextView tv_time_length;

    BgAdapter bgAdapter;
    ImageView iv_share;
    ImageView iv_save;
    ImageView iv_share_pyq;
    ImageView iv_share_wx;

    /**
     * What to do with the saved image's path; share takes null to mean save only and show a toast.
     */
    private interface OnShare {
        void onShare(String path);
    }

    /**
     * Pending action replayed after the permission grant: 0 save, 1 the WeChat share, 2 the WeChat
     * friend share, 4 the custom-background picker; no code here sets 3.
     */
    int type = 0;
    /**
     * Background drawable ids shown by BgAdapter; initData appends a 0 entry last, which stands
     * for the custom-image tile.
     */
    List<Integer> bgList = new ArrayList<>();

    /**
     * Absolute path of the image written by the latest saveFile; the delayed share callback reads
     * it when it runs, not when it is posted.
     */
    String path;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rv_list = findViewById(R.id.rv_list);

        ll_today_info = findViewById(R.id.ll_today_info);
        tv_date = findViewById(R.id.tv_date);
        tv_name = findViewById(R.id.tv_name);
        tv_time_length = findViewById(R.id.tv_time_length);
        // rl_share is declared further down in the class and is the area that saveFile captures.
        rl_share = findViewById(R.id.rl_share);
        iv_share = findViewById(R.id.iv_share);
        iv_save = findViewById(R.id.iv_save);
        iv_share_pyq = findViewById(R.id.iv_share_pyq);
        iv_share_wx = findViewById(R.id.iv_share_wx);

        iv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommUtils.report("share_save");
                share(null);
                // Setting type after share still works, because the permission result only arrives
                // later, once the user answers the request.
                type = 0;
            }
        });

        iv_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommUtils.report("share_wx");
                // type is set before share so that, if permission is missing, the grant callback
                // knows to repeat this WeChat share.
                type = 1;
                share(new OnShare() {
                    @Override
                    public void onShare(String path) {
                        ShareFileUtils.shareImageToWeChat(ShareActivity.this, path);
                    }
                });
            }
        });

        iv_share_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommUtils.report("share_pyq");
                type = 2;
                share(new OnShare() {
                    @Override
                    public void onShare(String path) {
                        ShareFileUtils.shareImageToWeChatFriend(ShareActivity.this, path);
                    }
                });
            }
        });

        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(RecyclerView.HORIZONTAL);
        rv_list.setLayoutManager(lm);
        bgAdapter = new BgAdapter();
        rv_list.setAdapter(bgAdapter);
        bgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // The last position is the custom tile; with the four entries from initData that
                // is position 3.
                if (position == (bgList.size() - 1)) {
                    if (ContextCompat.checkSelfPermission(ShareActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions();
                        // Remembers the picker as the pending action, so it opens as soon as
                        // permission is granted.
                        type = 4;
                    } else {
                        SelectPhotoUtils.showSelectDialog(ShareActivity.this);
                    }

                    CommUtils.report("share_custom");
                } else {
                    // Other positions hold drawable ids that are set on the card directly.
                    iv_share.setBackgroundResource(bgList.get(position));
                    CommUtils.report("share_select_bg");
                }

            }
        });

    }


    @Override
    protected void initData() {

        bgList.add(R.drawable.bg_share_1);
        bgList.add(R.drawable.bg_share_2);
        bgList.add(R.drawable.bg_share_3);
        // 0 is no drawable; BgAdapter and the click handler both treat it as the custom tile, so
        // it must stay last.
        bgList.add(0);
        bgAdapter.setNewInstance(bgList);


        // The calendar is moved to local midnight today, which gives the start of the query range.
        Calendar calendar = Calendar.getInstance();
        long currentTime = System.currentTimeMillis();
        calendar.setTimeInMillis(currentTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long start = calendar.getTime().getTime();

        // One day ahead, then one second back, so end is 23:59:59.000 of the same day; e.g. start
        // 00:00:00.000 and end 23:59:59.000.
        calendar.add(Calendar.DATE, 1);
        calendar.add(Calendar.SECOND, -1);
        long end = calendar.getTime().getTime();

        Log.i("erictest", "shareDate:" + DateUtils.l2s(start, "yyyy年MM月dd日 HH:mm:ss") + "-" + DateUtils.l2s(end, "yyyy年MM月dd日 HH:mm:ss"));

        List<CommonBean> list = DB.commonDao().selectTimeSpace(start, end);

        // A null or empty result makes the summary INVISIBLE, which keeps its space in the layout.
        if (list != null && list.size() > 0) {

            double timeLength = 0;
            StringBuilder work = new StringBuilder();
            // Adds up the time lengths and joins each record's type name followed by " | ".
            for (int i = 0; i < list.size(); i++) {
                timeLength += list.get(i).getTimeLength();
                work.append(ServiceUtills.getTypeName(list.get(i).getCategory()) + " | ");
            }

            ll_today_info.setVisibility(View.VISIBLE);
            tv_date.setText(DateUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm"));
            // A lone distance record shows its total work with two decimals, e.g. 3.456 gives
            // "3.46km".
            if (list.size() == 1 && ServiceUtills.isTypeDistance(list.get(0).getCategory())) {
                tv_name.setText(String.format("%.02f", (float) list.get(0).getTotalWork()) + "km");
            } else {
                // Cutting two characters removes only "| ", so "Run | Walk | " becomes "Run | Walk
                // " with a trailing space.
                tv_name.setText(work.substring(0, work.length() - 2));
            }
            tv_time_length.setText(ServiceUtills.timeHMS2(timeLength));
        }else{
            ll_today_info.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void initListener() {

    }


    /**
     * Without storage permission this only asks for it and returns; the type already set lets the
     * grant callback call share again. With permission, the card is written first, and then either
     * the callback or a toast follows.
     */
    public void share(OnShare onShare) {

        CommUtils.report("btn_share");


        if (ContextCompat.checkSelfPermission(ShareActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions();
        } else {
            saveFile();

            if (onShare != null) {
                // The Handler belongs to the calling thread's looper, and the callback runs one
                // second after the file is written. It reads the path field at that moment.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        onShare.onShare(path);
                    }
                }, 1000);
            } else {
                ServiceUtills.showToast("已保存到相册");
            }

        }
    }


    private void saveFile() {

        // Renders the card view as it is now, including the chosen background and today's summary.
        Bitmap bitmap = ImageUtils.view2Bitmap(rl_share);


        // A timestamped name in the app's external cache directory, so each save makes a new file.
        File f = new File(getExternalCacheDir(), "save_temp" + System.currentTimeMillis() + ".PNG");
        com.priralio.common.utils.ImageUtils.saveImageToGallery(this, bitmap, f);
        path = f.getAbsolutePath();


    }


    /**
     * Only missing permissions are requested; request code 1 is the one that
     * onRequestPermissionsResult checks.
     */
    private void requestPermissions() {

        List<String> permissionsList = new ArrayList<>();
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(ShareActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }
        if (!permissionsList.isEmpty()) {
            ActivityCompat.requestPermissions(ShareActivity.this, permissionsList.toArray(new String[permissionsList.size()]), 1);
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        if (requestCode == 1) {
            // Only the first result is checked, which matches the single permission that
            // requestPermissions asks for.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Repeats the action that was pending when permission was requested, using the
                // same callbacks as the buttons.
                if (type == 0) {
                    share(null);
                } else if (type == 1) {
                    share(new OnShare() {
                        @Override
                        public void onShare(String path) {
                            ShareFileUtils.shareImageToWeChat(ShareActivity.this, path);
                        }
                    });
                } else if (type == 2) {
                    share(new OnShare() {
                        @Override
                        public void onShare(String path) {
                            ShareFileUtils.shareImageToWeChatFriend(ShareActivity.this, path);
                        }
                    });
                } else if (type == 4) {
                    SelectPhotoUtils.showSelectDialog(ShareActivity.this);
                }


            }
        }
    }


    /**
     * The card area captured by saveFile.
     */
    RelativeLayout rl_share;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SelectPhotoUtils starts the camera, the gallery and the crop with these codes.
        switch (requestCode) {
            // SelectPhotoUtils starts the camera with this code. A returned intent is used only if
            // it carries a "data" bitmap.
            case SelectPhotoUtils.TAKE_CAMERA:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        //获取返回的数据，然后显示到imageview上
                        if (data.hasExtra("data")) {
                            Log.i("URI", "data is not null");
                            Bitmap bitmap = data.getParcelableExtra("data");
                            iv_share.setBackground(new BitmapDrawable(bitmap));
                            CommUtils.report("share_camera_success1");
                        }
                    } else {
                        // With a null intent, the image is read from the fixed file
                        // save_temp_1.PNG in the public Downloads directory and passed through
                        // ImageCrop before it is set.
                        File tempFile = new File(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "save_temp_1.PNG");
                        Uri uri = Uri.fromFile(tempFile);
                        Log.i("URI", "Data is null");
                        Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
                        bitmap = com.priralio.common.utils.ImageUtils.ImageCrop(bitmap, true);
                        iv_share.setBackground(new BitmapDrawable(bitmap));
                        CommUtils.report("share_camera_success2");
                    }

                }
                break;
            case SelectPhotoUtils.PICK_PHOTO:
                if (resultCode == RESULT_OK) {
                    // Gallery picks go on to a crop request, whose result comes back under
                    // CROP_IMAGE.
                    SelectPhotoUtils.cropPhoto(ShareActivity.this, data.getData());
                    CommUtils.report("share_pick_photo_success");
                }
                break;
            case SelectPhotoUtils.CROP_IMAGE:
                // 处理剪切的图片
                if (data != null) {
                    Bitmap bm = null;
                    try {
                        // The cropped image is read back from the returned Uri; a read failure
                        // keeps the current background.
                        bm = MediaStore.Images.Media
                                .getBitmap(getContentResolver(), data.getData());
                        iv_share.setBackground(new BitmapDrawable(bm));
                        CommUtils.report("share_crop_success");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }


    /**
     * Shows one tile per entry in bgList: 0 is drawn as a white tile with the custom label, and
     * any other value is used as a drawable id.
     */
    public class BgAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        public BgAdapter() {
            // Starts with an empty list; initData hands over bgList through setNewInstance.
            super(R.layout.item_list_share_bg, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {

            ImageView iv_bg = helper.getView(R.id.iv_bg);
            TextView tv_custom = helper.getView(R.id.tv_custom);
            if (item == 0) {
                tv_custom.setVisibility(View.VISIBLE);
                iv_bg.setBackgroundResource(R.color.white);

            } else {
                tv_custom.setVisibility(View.GONE);
                iv_bg.setBackgroundResource(item);
            }

        }
    }
}
