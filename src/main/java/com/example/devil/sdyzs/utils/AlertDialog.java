/*
 * Builds a small prompt dialog in code and shows it. builder must run first: it creates every view
 * and the Dialog, and each setter writes into those views, so a setter called before builder
 * throws NullPointerException. Title, message and button setters only record what to show, and
 * show applies those choices through setLayout just before the dialog appears.
 */
package com.example.devil.sdyzs.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 自定义提示框：标题、内容、确定/取消按钮。视图在代码里创建，不用布局文件。
 * 用法：new AlertDialog(context).builder().setTitle(..).setMsg(..).setPositiveButton(..).show()
 * 点击按钮先执行监听，再关闭对话框；一个按钮都没设置时显示一个只关闭对话框的“确定”。
 */
public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title;
    private TextView txt_msg;
    private View line_btn;
    private LinearLayout lLayout_btn;
    private TextView btn_neg;
    private View img_line;
    private TextView btn_pos;
    /**
     * Set by the setters and read only by setLayout at show time; every optional view starts out
     * GONE.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        // Screen width in pixels; the dialog is 85% of it, e.g. 1080 px gives 918 px.
        int width = context.getResources().getDisplayMetrics().widthPixels;

        lLayout_bg = new LinearLayout(context);
        lLayout_bg.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // A white card with rounded corners; the window background is made transparent further
        // down so the corners show through.
        bg.setCornerRadius(dp(8));
        lLayout_bg.setBackground(bg);

        txt_title = new TextView(context);
        txt_title.setGravity(Gravity.CENTER);
        txt_title.setTextColor(Color.BLACK);
        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        txt_title.getPaint().setFakeBoldText(true);
        txt_title.setPadding(dp(15), dp(15), dp(15), 0);
        txt_title.setVisibility(View.GONE);
        lLayout_bg.addView(txt_title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        txt_msg = new TextView(context);
        txt_msg.setGravity(Gravity.CENTER);
        txt_msg.setTextColor(Color.BLACK);
        txt_msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        txt_msg.setPadding(dp(15), dp(15), dp(15), dp(15));
        txt_msg.setVisibility(View.GONE);
        lLayout_bg.addView(txt_msg, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // A 1-pixel divider above the button row; it stays visible even when only the default
        // button is shown.
        line_btn = new View(context);
        line_btn.setBackgroundColor(Color.parseColor("#c6c6c6"));
        lLayout_bg.addView(line_btn, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1));

        lLayout_btn = new LinearLayout(context);
        lLayout_btn.setOrientation(LinearLayout.HORIZONTAL);
        lLayout_bg.addView(lLayout_btn, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(45)));

        btn_neg = newButton(Color.parseColor("#666666"));
        btn_neg.setVisibility(View.GONE);
        // Zero width with weight 1, so two visible buttons split the row equally, and a GONE
        // button gives its share to the other one.
        lLayout_btn.addView(btn_neg, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        img_line = new View(context);
        img_line.setBackgroundColor(Color.parseColor("#c6c6c6"));
        img_line.setVisibility(View.GONE);
        // A vertical 1-pixel divider between the buttons, shown only when both buttons are
        // visible.
        lLayout_btn.addView(img_line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));

        btn_pos = newButton(Color.parseColor("#f1393a"));
        btn_pos.setVisibility(View.GONE);
        lLayout_btn.addView(btn_pos, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The same 85% width is applied to the content here and to the window below; the window
        // background is cleared so only the rounded card is drawn.
        dialog.setContentView(lLayout_bg, new ViewGroup.LayoutParams(
                (int) (width * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (width * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public AlertDialog setTitle(String title) {
        showTitle = true;
        txt_title.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        showMsg = true;
        txt_msg.setText(msg);
        return this;
    }

    /**
     * 点击对话框外部是否关闭
     */
    public AlertDialog setOutCancelable(boolean cancel) {
        // Acts on the Dialog at once rather than at show time, so it needs only builder to have
        // run.
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        setButton(btn_pos, text, "确定", listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        setButton(btn_neg, text, "取消", listener);
        return this;
    }

    /**
     * 按钮文字为空时用默认文字；点击先执行 listener，再关闭对话框
     */
    private void setButton(TextView button, String text, String defaultText, final View.OnClickListener listener) {
        // Null and empty text both fall back to the default; "".equals(null) is false, so the null
        // case is caught by the second test.
        button.setText("".equals(text) || text == null ? defaultText : text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the button only close the dialog; the listener runs before
                // dismiss, so it can still read the dialog's views.
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    private void setLayout() {
        if (showTitle) {
            txt_title.setVisibility(View.VISIBLE);
        }
        if (showMsg) {
            txt_msg.setVisibility(View.VISIBLE);
        }
        // With no button set, a positive button that only closes the dialog is shown, so the
        // dialog always has a button to leave by.
        if (!showPosBtn && !showNegBtn) {
            btn_pos.setText("确定");
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // These three tests and the one above cover the four combinations of the two flags, so
        // exactly one of them runs.
        if (showPosBtn && showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_neg.setVisibility(View.VISIBLE);
            img_line.setVisibility(View.VISIBLE);
        }
        if (showPosBtn && !showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
        }
        if (!showPosBtn && showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        // setLayout runs on every show, so all setters called between builder and show take
        // effect; it only switches views on and never hides them again.
        setLayout();
        dialog.show();
    }

    private TextView newButton(int textColor) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setClickable(true);
        return button;
    }

    private int dp(float value) {
        // Converts dp to pixels, rounding to the nearest pixel, e.g. 15 dp at density 2.75 gives
        // 41.25 + 0.5, which truncates to 41.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
