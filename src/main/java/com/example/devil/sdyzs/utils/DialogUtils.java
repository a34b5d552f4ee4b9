/*
 * Builds ProgressDialog instances without showing them, so callers must call show(). Both public
 * spinner overloads route into one private builder, with resId -1 meaning "use the message
 * string". getDownProgress instead builds a titled horizontal bar with a 0–100 range.
 */
package com.example.devil.sdyzs.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.example.devil.sdyzs.R;

public class DialogUtils
{
    /**
     * 提示对话框
     */
    public static ProgressDialog getProgressDialog(Context context, int resId,
                                                   boolean cancelable)
    {
        return getProgressDialog(context,resId,"",cancelable);
    }

    public static ProgressDialog getProgressDialog(Context context, String msg,
                                                   boolean cancelable)
    {
        return getProgressDialog(context,-1,msg,cancelable);
    }

    private static ProgressDialog getProgressDialog(Context context,int resId,String msg,
                                                    boolean cancelable)
    {
        ProgressDialog progressDialog = new ProgressDialog(context);
        // The resource overload passes "", which is ignored when resId is 0 or more. The string
        // overload passes -1, so msg is used, and R.string.loadingdata is used when
        // StringUtil.isNullOrEmpty accepts msg.
        if(resId<0){
            if (StringUtil.isNullOrEmpty(msg)) {
                progressDialog.setMessage(context.getString(R.string.loadingdata));
            } else {
                progressDialog.setMessage(msg);
            }
        }else {
            progressDialog.setMessage(context.getResources().getText(resId));
        }
        // An indeterminate dialog shows an animation instead of a progress value.
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(cancelable);
        return progressDialog;
    }

    /**
     * 下载进度条
     */
    public static ProgressDialog getDownProgress(Context context, String title,
                                                 boolean cancelable)
    {
        ProgressDialog progress = new ProgressDialog(context);
        // With a maximum of 100, callers pass percentages to setProgress.
        progress.setMax(100); // 最大进度为100
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); // 设置进度的风格，为横向长进度条
        progress.setTitle(title); // 		标题
        progress.setCancelable(cancelable); // 设置是否可取消
        return progress;
    }
}
