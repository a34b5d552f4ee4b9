/*
 * Generic reply wrapper holding a notice, a result flag kept as text, and a typed payload. Its
 * accessors turn the raw text into a boolean and a non-empty message.
 */
package com.example.devil.sdyzs.bean;

public class Result<T> {

    private String Notice;
    private String Result;
    private T Data;

    public String getNotice() {
        // Falls back to a fixed "server busy" message when the notice is null or empty. For
        // example, setNotice("") followed by getNotice() returns that message, while the field
        // itself stays empty.
        if (Notice == null || Notice.equals("")) {
            return "服务器繁忙,请稍后再试";
        }
        return Notice;
    }

    public void setNotice(String notice) {
        Notice = notice;
    }

    public boolean isResult() {
        // This is an exact, case-sensitive match, so "True" or "1" give false. The field must be
        // set before this call, because equals is called on it.
        if (Result.equals("true")) {
            return true;
        } else {
            return false;
        }
    }

    public void setResult(String result) {
        Result = result;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }
}
