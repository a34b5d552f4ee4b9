/*
 * Helpers for app updates: reading the installed versionCode and handing a downloaded APK file to
 * the system installer through an ACTION_VIEW intent.
 */
package com.example.devil.sdyzs.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 版本更新工具。
 */
public class UpDateUtils {

    public static UpDateUtils newInstance() {
        return new UpDateUtils();
    }

    /**
     * 当前安装的版本号（versionCode），取不到时为 0。
     */
    public int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.exception(e);
            // Real versionCodes are positive, so a failed lookup reads as lower than any installed
            // version.
            return 0;
        }
    }

    /**
     * 安装 apk。7.0 及以上通过 FileProvider（authority 为 包名 + ".fileprovider"）提供文件。
     */
    public void installAPK(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required when the context passed in is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0, a file URI handed to another app throws FileUriExposedException.
            // So a content URI is made from a FileProvider, which must be declared with this
            // authority, and the installer is granted read permission.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
