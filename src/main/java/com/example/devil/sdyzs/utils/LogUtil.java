/*
 * Thin wrappers over android.util.Log under one tag. String.valueOf lets a null message or
 * throwable be logged as "null".
 */
package com.example.devil.sdyzs.utils;

import android.util.Log;

/**
 * 日志工具。
 */
public class LogUtil {

    private static final String TAG = "sdyzs";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void exception(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
