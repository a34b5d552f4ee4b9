/*
 * Gson factory that supplies DateNullAdapter for java.util.Date only. Returning null for every
 * other type lets Gson fall through to its next factory.
 */
package com.example.devil.sdyzs.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.Date;

public class DateNullAdapterFactory<T> implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<T> rawType = (Class<T>) type.getRawType();
        // The exact class is compared, so subclasses of Date do not get this adapter.
        if (rawType != Date.class) {
            return null;
        }
        return (TypeAdapter<T>) new DateNullAdapter();
    }
}
