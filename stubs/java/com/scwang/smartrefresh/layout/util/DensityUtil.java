// Stand-in for com.scwang.smartrefresh.layout.util.DensityUtil (SmartRefreshLayout 1.x), not the
// real library: dp to px with the system display density.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {
    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
