/*
 * Draws a span's text with a vertical two-colour gradient while keeping the width and line height
 * of plain text. getSize measures the text and copies the paint's font metrics, and draw paints
 * the same characters with a LinearGradient shader.
 */
package com.example.devil.sdyzs.home;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

public class TaskCountSpan extends ReplacementSpan {
    private int mSize;      //文本span后的长度
    private int startColor;
    private int endColor;

    public TaskCountSpan(int startColor,int endColor)
    {
       this.startColor = startColor;
       this.endColor = endColor;
    }
    /**
     * 设置span后的宽度，
     * 这里设置为span前的宽度
     */
    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end, Paint.FontMetricsInt fm) {
        //记录span后的文本长度
        mSize = (int) paint.measureText(text, start, end);

        // Copying the paint's metrics into fm keeps the spanned line as tall as plain text; fm may
        // be null, and then only the width is returned.
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        if(fm != null){
            fm.top = metricsInt.top;
            fm.ascent = metricsInt.ascent;
            fm.descent = metricsInt.descent;
            fm.bottom = metricsInt.bottom;
        }

        return mSize;
    }

    /**
     * 重写绘制，以渐变色绘制文本
     */
    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        //设置画笔为颜色渐变效果
        paint.setShader(new LinearGradient(0, 0, 0, paint.descent() - paint.ascent(),
                startColor,endColor, Shader.TileMode.REPEAT));
        // The shader runs from y 0 to one font height (descent minus ascent) in canvas coordinates
        // and repeats past it; it is set on the paint passed in.
        canvas.drawText(text, start, end, x, y, paint);

    }
}
