/*
 * Lets the user replace an avatar image. The edit label opens a photo-source dialog, a camera or
 * gallery result goes on to a crop request, and the crop's bitmap is shown, written to a cache
 * file and its path stored under "user_header". initData reads that same key back, so a chosen
 * avatar shows again on later visits. onActivityResult dispatches on the three request codes
 * declared at the top.
 */
package com.priralio.common.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.priralio.common.R;
import com.priralio.common.ui.BaseActivity;
import com.priralio.common.utils.ImageUtils;
import com.priralio.common.utils.SelectPhotoUtils;

import java.io.File;

public class EditAvatorActivity extends BaseActivity {

    /**
     * Request codes matched in onActivityResult; the first two lead to a crop request, and only
     * the crop result changes the avatar.
     */
    public static final int TAKE_CAMERA = 101;
    public static final int PICK_PHOTO = 102;
    public static final int CROP_IMAGE = 103;

    TextView tv_edit; //编辑
    ImageView iv_avator; //头像

    @Override
    public int getLayout() {
        return R.layout.activity_edit_avator;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // The avatar kept by an earlier crop; the layout's bundled image while none is kept.
        String header = SPStaticUtils.getString("user_header");
        // An empty or absent key leaves the image the layout already shows.
        if (!TextUtils.isEmpty(header)) {
            iv_avator.setImageBitmap(BitmapFactory.decodeFile(header));
        }
    }

    @Override
    public void initListener() {
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPhotoUtils.showSelectDialog(EditAvatorActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_CAMERA:
                if (resultCode == RESULT_OK) {
                    // The camera case crops the Uri held in SelectPhotoUtils.imageUri, not
                    // anything from the returned intent.
                    SelectPhotoUtils.cropPhoto(EditAvatorActivity.this, SelectPhotoUtils.imageUri);
                }
                break;
            case PICK_PHOTO:
                if (resultCode == RESULT_OK) {
                    SelectPhotoUtils.cropPhoto(EditAvatorActivity.this, data.getData());
                }
                break;
            // The crop case does not check resultCode; only a null intent skips the update.
            case CROP_IMAGE:
                // 处理剪切的图片
                if (data != null) {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    // The millisecond timestamp gives every crop its own file name in the app's
                    // external cache directory.
                    File f = new File(getExternalCacheDir(), "save_temp" + System.currentTimeMillis() + ".PNG");
                    // The key gets the new path, so initData decodes this file on the next visit.
                    SPStaticUtils.put("user_header",f.getAbsolutePath());
                    ImageUtils.saveImageToGallery(this, bitmap, f);
                    iv_avator.setImageBitmap(bitmap);
                }

                break;
            default:
                break;
        }
    }
}
