/*
 * Stores a List<String> entity property as a JSON array string in a greenDAO column, writing it
 * with org.json and reading it back with Gson.
 */
package com.rentania.mpuzzle.android.market.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONArray;

public class StringArrayConverter implements PropertyConverter<List<String>, String> {
    private static final Gson gson = new Gson();
    /**
     * Gson builds an ArrayList for a Collection type, so the parsed value fits the List return
     * type.
     */
    private static final Type collectionType = new TypeToken<Collection<String>>(){}.getType();

    @Override
    public List<String> convertToEntityProperty(String s) {
        return gson.fromJson(s, collectionType);
    }

    @Override
    public String convertToDatabaseValue(List<String> strings) {
        return new JSONArray(strings).toString();
    }
}
