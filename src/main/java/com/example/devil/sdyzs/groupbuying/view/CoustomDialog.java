/*
 * Builds a confirmation dialog from the coustom_view layout and displays it through a second,
 * inner Dialog held in the dialog field, not through the subclass instance itself. The
 * constructors create that inner dialog, bind its views and wire three click handlers. setContent
 * and setContentSbj then fill the text, and show displays the inner dialog. Cancel and the close
 * image always dismiss it, while the confirm button dismisses only after calling a registered
 * OnSureListener.
 */
package com.example.devil.sdyzs.groupbuying.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.devil.sdyzs.R;

public class CoustomDialog extends Dialog {

    private TextView content;
    private TextView sure;
    private TextView cancel;
    private TextView content_sbj;
    private ImageView image_cancel;
    /**
     * The dialog that is actually shown and dismissed; every view field above belongs to its
     * content view.
     */
    private Dialog dialog;

    private OnSureListener onSureListener;

    public CoustomDialog(Context context) {
        this(context, R.style.AlertDialogStyle);
    }

    public CoustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        create(context, themeResId);
    }

    //初始化对话框，加载默认数据
    private Dialog create(Context context, int themeResId) {
        dialog = new Dialog(context, themeResId);
        dialog.setContentView(R.layout.coustom_view);
        content = (TextView) dialog.findViewById(R.id.content);
        content_sbj = (TextView) dialog.findViewById(R.id.content_sbj);
        sure = (TextView) dialog.findViewById(R.id.sure);
        cancel = (TextView) dialog.findViewById(R.id.cancel);
        image_cancel = (ImageView) dialog.findViewById(R.id.image_cancel);
        // With both flags off, neither the back key nor a tap outside closes the dialog, so only
        // the three click handlers dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Must run after the findViewById calls, because the listeners are attached to those
        // views.
        setListener();
        return dialog;
    }

    private void setListener() {
        //设置确定按钮点击事件
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener has been set, tapping confirm does nothing and the dialog stays
                // open.
                if (onSureListener != null) {
                    onSureListener.setSureListener();
                    dialog.dismiss();
                }
            }
        });
        //设置取消按钮默认点击事件
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        image_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //设置内容
    public Dialog setContent(String contentStr) {
        content.setText(contentStr);
        return this;
    }

    //设置内容
    public Dialog setContentSbj(String contentStr) {
        // A null or empty string hides the secondary text with GONE, so it takes no space; any
        // other value is shown.
        if (contentStr == null || contentStr.equals("")) {
            content_sbj.setVisibility(View.GONE);
        } else {
            content_sbj.setText(contentStr);
            content_sbj.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Shows the inner dialog; the dialog created by the super constructor is not the one
     * displayed.
     */
    public void show() {
        dialog.show();
    }

    public interface OnSureListener {
        void setSureListener();
    }

    /**
     * The click handler reads this field at tap time, so it must be set before the user taps
     * confirm.
     */
    public void setOnSureListener(OnSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }
}
