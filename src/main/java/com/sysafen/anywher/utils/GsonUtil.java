/*
 * Gson helpers that turn maps and objects into JSON and parse JSON into beans or lists. Each call
 * makes its own Gson instance, so no state is shared between calls.
 */
package com.sysafen.anywher.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class GsonUtil {

    /**
     * 将Map集合转换成json
     *
     * @param map
     * @return
     */
    public static <T> String mapToJson(Map<String, T> map) {
        Gson gson = new Gson();
        return gson.toJson(map);
    }


    //jsonToArrayList  将json转换成ArrayList类型

    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        // Reading into JsonObject elements first, then converting each with clazz, gives real T
        // instances, since a type token cannot carry the erased T.
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);

        ArrayList<T> arrayList = new ArrayList<>();
        // Gson returns null for null or empty input, which here becomes an empty list.
        if (jsonObjects == null) {
            return arrayList;
        }
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(new Gson().fromJson(jsonObject, clazz));
        }
        return arrayList;
    }


    //将json转换为指定类型的上一级
    public static <T> T fromToJson(String jsonStr) {
        Type type = new TypeToken<T>() {
        }.getType();
        return new Gson().fromJson(jsonStr, type);
    }

    /**
     * gson 转换成JavaBean
     *
     * @param result JSONObject or JSONArray
     * @param cls
     * @return
     */
    public static <T> T GsonToBean(String result, Class<T> cls) {
        // result may be an object or an array, as long as it matches cls.
        Gson gson = new Gson();
        return gson.fromJson(result, cls);
    }

    //将对象转化成json字符串
    public static String objectToJson(Object object) {
        return new Gson().toJson(object);
    }

    public static <T> ArrayList toList(String json, Class<T> cls) {
        Gson gson = new Gson();
        ArrayList<T> mList = new ArrayList<>();
        // json must parse to a JSON array; getAsJsonArray throws IllegalStateException otherwise.
        // A null or empty json gives an empty list.
        if (ValidateUtil.isEmpty(json)) {
            return mList;
        }
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (final JsonElement elem : array) {
            mList.add(gson.fromJson(elem, cls));
        }
        return mList;
    }

}
