/*
 * Image view that is kept square: its height is measured with the width's spec, and getImageWidth
 * reports the measured width.
 */
package com.example.devil.sdyzs.groupbuying.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class MyImageView extends android.support.v7.widget.AppCompatImageView {

    public MyImageView(Context context) {
        this(context, null);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both axes makes the height follow the width, e.g. an exact
        // width of 300px gives a height of 300px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * Meaningful only after a measure pass; before that the measured width is 0.
     */
    public int getImageWidth() {
        return getMeasuredWidth();
    }
}
