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

    /**
     * Price times count in decimal, so 19.9 times 3 gives 59.7 (not 59.69999999999999).
     */
    public static double multiply(double price, int count) {
        return BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(count)).doubleValue();
    }

    /**
     * The sum of two amounts in decimal, so 9.8 + 3.3 gives 13.1 (not 13.100000000000001).
     */
    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }
}
