/*
 * Static helpers: a loose has-a-value test over strings, collections, maps and numbers, plus
 * rounding conversions between dp and pixels using the screen density.
 */
package com.example.devil.sdyzs.utils;

import android.content.Context;

import java.util.Collection;
import java.util.Map;

/**
 * 常用判断与换算工具。
 */
public class Gadget {

    /**
     * 判断是否有值：null 为 false；字符串为空串为 false；集合、Map 为空为 false；
     * 数字等于 0 为 false（B 开头的备用字段依赖这一点）；其他对象为 true。
     */
    public static boolean isNotNull(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() > 0;
        }
        if (o instanceof Collection) {
            return !((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return !((Map<?, ?>) o).isEmpty();
        }
        if (o instanceof Number) {
            // Comparing as double means 0, 0L, 0.0f and -0.0 all count as no value, while NaN
            // counts as a value.
            return ((Number) o).doubleValue() != 0;
        }
        return true;
    }

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest integer: 10 dp at
        // density 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px 转 dp
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
