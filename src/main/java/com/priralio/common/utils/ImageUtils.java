/*
 * Holds bitmap helpers with no shared state. One writes a bitmap as a PNG file and asks the media
 * scanner to pick it up. One centre-crops a bitmap to a square. Two show a drawable resource or a
 * bitmap as a circle in an ImageView; the resource overload decodes the resource and hands it to
 * the Bitmap overload.
 */
package com.priralio.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具: saving to the gallery, square cropping and circular display.
 */
public class ImageUtils {

    /**
     * 保存图片到相册: writes the bitmap as PNG to file and asks the media scanner to add it.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, File file) {
        File parent = file.getParentFile();
        // Missing parent folders are created first. The result of mkdirs is not checked, so a
        // failure shows up as the IOException thrown when the stream opens.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // After a write failure the method returns before the scanner broadcast, and the
            // finally block still closes the stream.
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * 按中心裁剪成正方形; recycles the source when isRecycled and a new bitmap was made.
     */
    public static Bitmap ImageCrop(Bitmap bitmap, boolean isRecycled) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Example: a 400×300 bitmap gives side 300 and offsets (50, 0), so the middle 300×300
        // square is kept.
        int side = Math.min(w, h);
        Bitmap result = Bitmap.createBitmap(bitmap, (w - side) / 2, (h - side) / 2, side, side, null, false);
        // When the source is already square, createBitmap can hand back the source itself. The
        // identity check skips recycling then, so the returned bitmap stays usable.
        if (isRecycled && result != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * 显示圆形图片
     */
    public static void setCircle(Context context, int drawableRes, ImageView imageView) {
        setCircle(context, BitmapFactory.decodeResource(context.getResources(), drawableRes), imageView);
    }

    public static void setCircle(Context context, Bitmap bitmap, ImageView imageView) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        drawable.setCircular(true);
        imageView.setImageDrawable(drawable);
    }
}
