/*
 * Converts between JSON and objects with Gson, making a new Gson on each call. Every other method
 * forwards to fromJsonToClass, fromJsonToType or toJson2.
 */
package com.raltevo.simple.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public abstract class GsonUtil {
    /**
     * A null or empty json string makes Gson return null.
     */
    public static <T> T fromJsonToClass(Class<T> classOfT,String json) {
        TypeToken<T> typeToken = TypeToken.get(classOfT);
        return new Gson().fromJson(json,typeToken.getType());
    }

    public static <T> T fromJsonToType(String json, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        return new Gson().fromJson(json,type);
    }
    public static String toJson2(Object object) {
        return new Gson().toJson(object);
    }

    public static <T> T fromJson(Class<T> classOfT, String json) {
        return fromJsonToClass(classOfT, json);
    }

    public static <T> T fromJson2(Class<T> classOfT, String json) {
        return fromJsonToClass(classOfT, json);
    }

    /**
     * Builds the parameterized List-of-T type so that Gson creates T elements; a raw List type
     * would give generic maps instead.
     */
    public static <T> List<T> fromJsonToList(Class<T> classOfT, String json) {
        return fromJsonToType(json, (TypeToken<List<T>>) TypeToken.getParameterized(List.class, classOfT));
    }

    public static <T> T json2Bean(String json, TypeToken<T> typeToken) {
        return fromJsonToType(json, typeToken);
    }

    public static String bean2Json(Object object) {
        return toJson2(object);
    }

    public static String toJson(Object object) {
        return toJson2(object);
    }

    /**
     * Gson writes "null" for a null object, so the result is never null.
     */
    public static String toJsonNotNull(Object object) {
        return toJson2(object);
    }
}
