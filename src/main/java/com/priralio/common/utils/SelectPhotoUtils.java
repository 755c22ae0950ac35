/*
 * Offers a bottom-sheet choice between picking an image from the gallery and taking one with the
 * camera. Each option is started with startActivityForResult, so the result arrives in the
 * activity's onActivityResult under PICK_PHOTO or TAKE_CAMERA. The camera path saves its capture
 * Uri in the static imageUri, which can later be handed to cropPhoto to start a square crop under
 * CROP_IMAGE. The private handle methods turn a picked Uri into a file path, choosing a strategy
 * by Android version and Uri kind, and displayImage decodes that path into an ImageView.
 */
package com.priralio.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.priralio.common.R;

import java.io.File;

/**
 * 说明：选择图片工具类
 */
public class SelectPhotoUtils {
    /**
     * Request codes for startActivityForResult; TAKE_CAMERA is also reused as the request code of
     * the storage permission request in the gallery path.
     */
    public static final int TAKE_CAMERA = 101;
    public static final int PICK_PHOTO = 102;
    public static final int CROP_IMAGE = 103;
    /**
     * The capture Uri that the camera path last handed the camera; static, so the activity that
     * gets the camera result can crop it.
     */
    public static Uri imageUri;

    public static void showSelectDialog(Activity activity) {

        Dialog bottomDialog = new Dialog(activity,R.style.BottomDialog);
        View dialogCustomView = LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_picture, null);
        bottomDialog.setContentView(dialogCustomView);
        Button gllaryBtn = dialogCustomView.findViewById(R.id.picture_gllary);
        Button cameraBtn = dialogCustomView.findViewById(R.id.picture_camera);
        Button cancleBtn = dialogCustomView.findViewById(R.id.picture_cancle);

        gllaryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommUtils.report("share_choosephoto");
                // When storage permission is missing, only the permission request is made on this
                // tap and the picker is not started; the dialog is dismissed either way.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, TAKE_CAMERA);
                } else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    activity.startActivityForResult(intent, PICK_PHOTO);
                }
                bottomDialog.dismiss();
            }
        });

        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommUtils.report("share_tokephoto");
                // The camera always writes to this one file name in the public Downloads folder,
                // so each capture replaces the previous one.
                File outputImage = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS), "save_temp_1.PNG");
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", outputImage);
                } else {
                    uri = Uri.fromFile(outputImage);
                }
                //启动相机程序
                imageUri = uri;
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                activity.startActivityForResult(intent, TAKE_CAMERA);
                bottomDialog.dismiss();
            }
        });

        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) dialogCustomView.getLayoutParams();
        // For example, on a 1080-pixel-wide screen where dip2px turns 16 dp into 48 px, the sheet
        // is 1032 px wide.
        marginLayoutParams.width = activity.getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(activity, 16);//宽度为屏幕宽度减去16dp
        marginLayoutParams.bottomMargin = DisplayUtil.dip2px(activity, 8);
        dialogCustomView.setLayoutParams(marginLayoutParams);
        bottomDialog.setCanceledOnTouchOutside(true);// 外部点击取消
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);// 底部显示
        bottomDialog.show();
    }


    private void handleImageOnKitKat(Context context, Intent data, ImageView imageview) {
        String imagePath = null;
        Uri uri = data.getData();
        // Document Uris are resolved by provider: for the media provider a docId such as
        // "image:42" yields id "42" and selection "_id=42" against the external images table; for
        // the downloads provider the whole docId must be numeric, or Long.valueOf throws
        // NumberFormatException.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);

            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        Long.valueOf(docId));
                imagePath = getImagePath(context, contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = getImagePath(context, uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        }
        displayImage(context, imagePath, imageview);
    }

    private void handleImage(Context context, Intent data, ImageView imageview) {
        // DocumentsContract Uris exist from KitKat (API 19), so older versions go straight to the
        // content query.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            handleImageOnKitKat(context, data, imageview);
        } else {
            handleImageBeforeKitKat(context, data, imageview);
        }
    }

    private void handleImageBeforeKitKat(Context context, Intent data, ImageView imageview) {
        Uri uri = data.getData();
        String imagePath = getImagePath(context, uri, null);
        displayImage(context, imagePath, imageview);
    }

    private String getImagePath(Context context, Uri uri, String selection) {
        String path = null;
        // Reads the _data column of the first row; the path stays null when the query returns no
        // cursor or no rows.
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

            }
            cursor.close();
        }
        return path;
    }

    public static void displayImage(Context context, String imagePath, ImageView imageview) {
        if (imagePath != null) {
            // decodeFile loads the image at full size and returns null when the file cannot be
            // decoded, in which case setImageBitmap clears the view.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            imageview.setImageBitmap(bitmap);
        } else {
            Toast.makeText(context, "获取图片失败", Toast.LENGTH_SHORT).show();
        }
    }

    public static void cropPhoto(Activity activity, Uri inputPath) {
        // Asks a crop activity for a 1:1 image scaled to 400 by 400 pixels, requesting both the
        // bitmap in the result data (return-data) and a copy at EXTRA_OUTPUT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inputPath, "image/*");
        intent.putExtra("crop", "true");
        // 宽高比例 1：1 (x、y)
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪图片宽高 (x、y)
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        // 是否将数据保留在Bitmap中返回
        intent.putExtra("return-data", true);

        // The timestamp in the file name gives each crop its own file in Downloads, unlike the
        // camera's fixed name.
        Uri uri = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "save_temp" + System.currentTimeMillis() + ".PNG"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        activity.startActivityForResult(intent, CROP_IMAGE);
    }
}
