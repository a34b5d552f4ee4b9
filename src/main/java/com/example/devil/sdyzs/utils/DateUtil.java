/*
 * Reformats a year-month string from "yyyyMM" to "yy-MM" using formatters created on every call.
 */
package com.example.devil.sdyzs.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateUtil {

    /**
     * 字符串日期特定格式转化，eg：201512->15-12
     */
    public static String formatDate(String dateText) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");

        SimpleDateFormat sdf2 = new SimpleDateFormat("yy-MM");

        String formatDate = "";

        try {

            // For example, "201512" parses as December 2015 and is formatted as "15-12". On a
            // ParseException the stack trace is printed and "" is returned.
            formatDate = sdf2.format(sdf.parse(dateText));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formatDate;
    }
}
