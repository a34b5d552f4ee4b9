/*
 * Relies on PayResult having already read the raw map, so a null result leaves resultCode null.
 * Each "&"-separated pair that starts with result_code overwrites the previous one, so the last
 * such pair wins.
 */
package com.example.devil.sdyzs.utils;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果（AuthTask 返回的 Map）：在支付结果的三项之外，读出 result 里按 "&" 拆开的
 * result_code；removeBrackets 为 true 时去掉值两边的引号。
 */
public class AuthResult extends PayResult {

    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        super(rawResult);
        if (getResult() == null) {
            return;
        }
        for (String value : getResult().split("&")) {
            if (value.startsWith("result_code")) {
                // The cut uses the length of "result_code=", so the pair result_code="200" gives
                // "\"200\"", which becomes "200" when quote removal is on.
                resultCode = removeBrackets(value.substring("result_code=".length()), removeBrackets);
            }
        }
    }

    /**
     * Strips at most one leading and one trailing quote. Null, empty or unquoted strings come back
     * unchanged.
     */
    private String removeBrackets(String str, boolean remove) {
        if (remove) {
            if (!TextUtils.isEmpty(str)) {
                if (str.startsWith("\"")) {
                    str = str.replaceFirst("\"", "");
                }
                if (str.endsWith("\"")) {
                    str = str.substring(0, str.length() - 1);
                }
            }
        }
        return str;
    }

    @Override
    public String toString() {
        return super.toString() + ";resultCode={" + resultCode + "}";
    }

    /**
     * @return the resultCode
     */
    public String getResultCode() {
        return resultCode;
    }
}
