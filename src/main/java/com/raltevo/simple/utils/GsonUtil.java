package com.raltevo.simple.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public abstract class GsonUtil {
    /**
     * A new Gson is created on every call. A null or empty json returns null, and malformed json
     * throws JsonSyntaxException.
     */
    public static Object fromJsonToClass(Class<?> classOfT,String json) {
        TypeToken<?> typeToken = TypeToken.get(classOfT);
        return new Gson().fromJson(json,typeToken.getType());
    }

    /**
     * A TypeToken keeps generic arguments, such as List element types, that a Class cannot carry.
     */
    public static Object fromJsonToType(String json, TypeToken typeToken) {
        Type type = typeToken.getType();
        return new Gson().fromJson(json,type);
    }
    public static String toJson2(Object object) {
        return new Gson().toJson(object);
    }
}
