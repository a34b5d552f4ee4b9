/*
 * Turns FLAG_FULLSCREEN on or off for the given activity's window, which hides or shows the status
 * bar for that window only.
 */
package com.example.devil.sdyzs.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 界面工具。
 */
public class UIUtil {

    /**
     * 设置是否全屏显示：true 加上全屏标志，false 去掉全屏标志。
     */
    public static void setFullScreenShow(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
