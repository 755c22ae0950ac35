/*
 * Shares an image file to the app named by WECHAT_PACKAGE, either into a chat or onto its
 * timeline. Both public methods pass one of that app's activity class names to shareImage.
 * shareImage builds a content URI, sends ACTION_SEND straight to that activity, and shows a toast
 * when the activity is missing.
 */
package com.priralio.common.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

/**
 * 分享图片到微信: opens WeChat's own share screens with the image file.
 */
public class ShareFileUtils {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * 分享给微信好友
     */
    public static void shareImageToWeChat(Context context, String path) {
        shareImage(context, path, "com.tencent.mm.ui.tools.ShareImgUI");
    }

    /**
     * 分享到朋友圈
     */
    public static void shareImageToWeChatFriend(Context context, String path) {
        shareImage(context, path, "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }

    private static void shareImage(Context context, String path, String className) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The target app gets read access to this one content URI only.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setComponent(new ComponentName(WECHAT_PACKAGE, className));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("未安装微信");
        }
    }
}
