package com.example.devil.sdyzs.utils;

import java.math.BigDecimal;

/**
 * 字符串工具。
 */
public class StringUtil {

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 金额字符串保留两位小数，例如 "12.5" → "12.50"，"1.0E7" → "10000000.00"。
     * null 或不是数字时原样返回。
     */
    public static String douToStr(String str) {
        if (isNullOrEmpty(str)) {
            return str;
        }
        try {
            return new BigDecimal(str.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return str;
        }
    }
}
