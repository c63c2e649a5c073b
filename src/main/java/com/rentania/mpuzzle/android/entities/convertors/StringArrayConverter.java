/*
 * greenDAO property converter that keeps a list of strings in one database column as JSON array
 * text. Writing goes through org.json's JSONArray, and reading goes back through a shared Gson
 * instance.
 */
package com.rentania.mpuzzle.android.entities.convertors;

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
     * Gson builds an ArrayList for a Collection<String> token, and that is what lets the result be
     * returned as a List.
     */
    private static final Type collectionType = new TypeToken<Collection<String>>() {
    }.getType();

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        return gson.fromJson(databaseValue, collectionType);
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return new JSONArray(entityProperty).toString();
    }
}
