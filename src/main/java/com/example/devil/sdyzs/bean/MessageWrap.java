/*
 * Immutable one-string holder whose private constructor leaves getInstance as the only way to
 * create one, each call returning a new instance.
 */
package com.example.devil.sdyzs.bean;

public class MessageWrap {
    public final String message;

    public static MessageWrap getInstance(String message){
        return new MessageWrap(message);
    }

    private MessageWrap(String message){
        this.message = message;
    }
}
