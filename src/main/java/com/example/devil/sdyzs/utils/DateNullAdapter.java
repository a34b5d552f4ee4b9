/*
 * A Gson type adapter that maps Date fields to and from text in one fixed pattern, using the China
 * locale and the device's default time zone. A JSON number is read as epoch milliseconds instead.
 */
package com.example.devil.sdyzs.utils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期解析：JSON 的 null 和空串都当作 null，其余按 "yyyy-MM-dd HH:mm:ss" 解析；
 * 数字按毫秒时间戳解析。写出时用同一格式。
 */
public class DateNullAdapter extends TypeAdapter<Date> {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // A new SimpleDateFormat is built on each call because instances of that class are not
        // thread-safe.
        out.value(new SimpleDateFormat(PATTERN, Locale.CHINA).format(value));
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (token == JsonToken.NUMBER) {
            // The number is taken as milliseconds since the epoch, so 0 gives 1970-01-01 00:00:00
            // UTC.
            return new Date(in.nextLong());
        }
        String text = in.nextString();
        if (text.length() == 0) {
            return null;
        }
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            // Rethrowing as JsonSyntaxException makes Gson report bad date text as malformed JSON,
            // with the text as the message.
            throw new JsonSyntaxException(text, e);
        }
    }
}
