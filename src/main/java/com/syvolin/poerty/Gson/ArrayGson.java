/*
 * Converts between JSON text and objects with Gson, and turns a JSON array into an ArrayList by
 * parsing it and converting each element separately to the given class.
 */
package com.syvolin.poerty.Gson;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class ArrayGson {
    public <T> T fromJson(String json, Class<T> clazz) {
        T t = null;
        try {
            Gson gson = new Gson();
            t = gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public String toJson(Object arrayEntity) {
        Gson gson = new Gson();
        return gson.toJson(arrayEntity);
    }


    public <T> ArrayList<T> fromJsonList(String json, Class<T> cls) {
        try {
            ArrayList<T> list = new ArrayList<T>();
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            for (final JsonElement elem : array) {
                list.add(new Gson().fromJson(elem, cls));
            }
            return list;
        } catch (Exception e) {
            // Any exception, such as text that is not a JSON array, returns null instead of a
            // partial list.
            return null;
        }
    }
}
