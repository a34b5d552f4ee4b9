/*
 * Draws a vertical timeline to the left of each visible RecyclerView item. getItemOffsets reserves
 * space to the left of and above every item. onDraw puts a ring, connecting lines and date text
 * beside each child, taking the dates from timeS by adapter position. setTimeS must supply an
 * entry for every adapter position that gets drawn.
 */
package com.example.devil.sdyzs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.example.devil.sdyzs.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint = new Paint();
    private Paint mPaint1;
    private int circle_radius;
    /**
     * onDraw reads this array by adapter position, so it must be set before the list first draws.
     */
    public void setTimeS(Date[] timeS) {
        this.timeS = timeS;
    }

    private Date[] timeS;
    private Bitmap mIcon;

    private int itemView_topinterval ;
    private int itemView_leftinterval;

    public DividerItemDecoration(Context context) {

        // mPaint strokes the rings and lines. mPaint1 (black, 30) draws the month-day text and
        // mPaint2 (blue, 26) the year. mPaint3 is used only in the case 2 branch for an empty
        // year.
        mPaint.setColor(Color.rgb(58, 154, 239));
        mPaint.setStyle(Paint.Style.STROKE);  //设置画笔的样式 为空心圆
        mPaint.setStrokeWidth(3);
        mPaint1 = new Paint();
        mPaint1.setColor(Color.BLACK);
        //定义文字的尺寸
        mPaint1.setTextSize(30);
        mPaint2 = new Paint();
        mPaint2.setColor(context.getResources().getColor(R.color.blue_45a7ff));
        mPaint2.setTextSize(26);

        mPaint3 = new Paint();
        mPaint3.setColor(Color.rgb(58, 154, 239));
        mPaint3.setTextSize(20);

        itemView_topinterval = 30;
        itemView_leftinterval = 150;

        circle_radius = 8;
    }

    private Paint mPaint2;
    private Paint mPaint3;

    /**
     * 为每个itemview在左侧和顶部留出时间轴的位置
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Every item is shifted 150 px right and 30 px down; the timeline is drawn in the freed
        // area.
        outRect.set(itemView_leftinterval, itemView_topinterval, 0, 0);

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);
            View childBefore = null;
            if (i > 0)
                childBefore = parent.getChildAt(i - 1);
            // Integer division gives 150/4 = 37. For a child with left 150 and top 0, the ring
            // centre is (113, 40).
            float cx = childAt.getLeft() - itemView_leftinterval / 4;
            float cy = childAt.getTop() + itemView_topinterval + 10;

            //时间轴圆点，(cx, cy)为圆心
            c.drawCircle(cx, cy, circle_radius, mPaint);

            //圆点上方的连线
            float startY = 0;
            // Later children start their upper line at the previous child's bottom, which bridges
            // the 30 px gap. The first child starts at cy - 30, which is its top + 10.
            if (i > 0) {
                startY = childBefore.getBottom();
            } else {
                startY = cy - itemView_topinterval;
            }
            // The line stops at the ring's top edge. The same y is used as the baseline of the
            // month-day text.
            float endY = cy - circle_radius;
            c.drawLine(cx, startY, cx, endY, mPaint);

            //圆点下方的连线
            if (i < childCount - 1) {
                // The last visible child gets no line below its ring.
                c.drawLine(cx, cy + circle_radius, cx, childAt.getBottom(), mPaint);
            }

            //draw text
            int layoutPosition = parent.getChildAdapterPosition(childAt);

            // 150*5/6 = 125, so for a child with left 150 the text starts at x = 25.
            float dx_text = childAt.getLeft() - itemView_leftinterval * 5 / 6;
            // The pattern "yyyyMM-dd" makes substring(4) give "MM-dd" and substring(0, 4) give the
            // four-digit year.
            String timeS_str = new SimpleDateFormat("yyyyMM-dd").format(timeS[layoutPosition]);
            String timeS_month_str =  timeS_str.substring(4, timeS_str.length());
            String timeS_year_str =  timeS_str.substring(0, 4);
            // Positions 0 to 4 draw month-day with the year 8 px to the right and 28 px lower;
            // every position from 5 on draws "结束" instead of a date.
            switch (layoutPosition) {
                case 0:
                    timeS_str.substring(3, timeS_str.length());
                    c.drawText(timeS_month_str, dx_text, endY, mPaint1);
                    c.drawText(timeS_year_str, dx_text + 8, endY + 28, mPaint2);
                    break;
                case 1:
                    c.drawText(timeS_month_str, dx_text, endY, mPaint1);
                    c.drawText(timeS_year_str, dx_text + 8, endY + 28, mPaint2);
                    break;
                case 2:
                    if (TextUtils.isEmpty(timeS_year_str)) {
                        c.drawText(timeS_month_str, dx_text, endY, mPaint3);
                    } else {
                        c.drawText(timeS_month_str, dx_text, endY, mPaint1);
                        c.drawText(timeS_year_str, dx_text + 8, endY + 28, mPaint2);
                    }
                    break;
                case 3:
                    c.drawText(timeS_month_str, dx_text, endY, mPaint1);
                    c.drawText(timeS_year_str, dx_text + 8, endY + 28, mPaint2);
                    break;
                case 4:
                    c.drawText(timeS_month_str, dx_text, endY, mPaint1);
                    c.drawText(timeS_year_str, dx_text + 8, endY + 28, mPaint2);
                    break;
                default:
                    c.drawText("结束", dx_text, endY, mPaint1);
                    break;
            }

        }
    }

}
