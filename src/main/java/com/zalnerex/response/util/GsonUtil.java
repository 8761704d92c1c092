/*
 * Wraps Gson in static helpers that create a new Gson on every call and convert JSON to objects,
 * objects to JSON, and JSON arrays to lists. Parse errors are absorbed: a single object falls back
 * to a default instance or null, and a list comes back null or partly filled.
 */
package com.zalnerex.response.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonUtil {

    /**
     *  解析单个json字符串为一个类对象
     * */
    public static <T> T fromJson(Class<T> cls, String json) {

        AppMethodBeat.i(12669);
        Gson gson = new Gson();
        try {
            T result = gson.fromJson(json, cls);
            AppMethodBeat.o(12669);
            return result;

        } catch (JsonSyntaxException e) {
            try {
                T result = cls.newInstance();
                AppMethodBeat.o(12669);
                return result;
            } catch (InstantiationException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            }
        }
        AppMethodBeat.o(12669);
        return null;
    }

    /**
     *  解析单个json字符串为一个类对象
     * */
    public static <T> T fromJson(String json, Class<T> cls) {

        AppMethodBeat.i(12672);
        T result = fromJson(cls, json);
        AppMethodBeat.o(12672);
        return result;
    }

    public static String toJsonStr(Object obj) {

        AppMethodBeat.i(12677);
        Gson gson = new Gson();
        String res = gson.toJson(obj);
        AppMethodBeat.o(12677);
        return res;
    }

    public static <T> List<T> toObjectList(String json, Class<T> cls) {

        AppMethodBeat.i(12686);
        List<T> list = null;
        try {
            Gson gson = new Gson();
            // Text that is not a JSON array throws here, and the catch then returns null because
            // the list is created only after parsing; if a later element fails, the elements
            // already added are returned.
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            list = new ArrayList<T>();
            for (final JsonElement elem : array) {
                list.add(gson.fromJson(elem, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(12686);
        return list;
    }

    /**
     * Same as the Class overload, but a Type lets the elements be generic, such as a parameterized
     * type from a TypeToken.
     */
    public static <T> List<T> toObjectList(String json, Type typeofT) {

        AppMethodBeat.i(12696);
        List<T> list = null;
        try {
            Gson gson = new Gson();
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            list = new ArrayList<T>();
            for (final JsonElement elem : array) {
                list.add(gson.fromJson(elem, typeofT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(12696);
        return list;
    }

}
