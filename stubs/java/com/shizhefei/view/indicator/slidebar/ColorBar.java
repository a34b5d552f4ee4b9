// Stand-in for com.shizhefei.view.indicator.slidebar.ColorBar (shizhefei ViewPagerIndicator), not
// the real library: a bar of one colour, as wide as the tab and height px high.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.view.View;

public class ColorBar implements ScrollBar {
    private final View view;
    private final int height;

    public ColorBar(Context context, int color, int height) {
        this.view = new View(context);
        this.view.setBackgroundColor(color);
        this.height = height;
    }

    @Override
    public int getHeight(int tabHeight) {
        return height;
    }

    @Override
    public int getWidth(int tabWidth) {
        return tabWidth;
    }

    @Override
    public View getSlideView() {
        return view;
    }
}
