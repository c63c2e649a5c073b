/*
 * Collects JSON values into an Android Bundle and writes a Bundle back out as JSON. As a parser
 * listener it gets one callback per key from the inherited parse and stores the value under the
 * same key with a matching Bundle type, while nested objects recurse into child JsonBundles.
 * toJsonObject walks the Bundle the other way. The Bundle is copied on the way in and on the way
 * out, so no caller holds the instance being filled.
 */
package com.rentania.utils.json;

import android.os.Bundle;

import com.rentania.logging.Logger;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Простой объект с Bundle'ом.
 */
public class JsonBundle extends AbsJsonObject implements IJsonObject, IJsonParserListener
{
    /*
     ************************** FIELDS ****************************************
     */

    private final Bundle mBundle;

    /*
     ************************** CONSTRUCTORS **********************************
     */

    public JsonBundle()
    {
        mBundle = new Bundle();
    }

    public JsonBundle(Bundle pBundle)
    {
        mBundle = new Bundle(pBundle);
    }

    @Override
    public void onCreateObject(String pName, JSONObject pValue)
    {
        // Each nested object gets its own JsonBundle and its copied Bundle is stored, so
        // {"a":{"b":1}} yields a child Bundle under a holding int b = 1.
        JsonBundle jsonBundle = new JsonBundle();
        JsonUtils.parse(pValue, jsonBundle);
        mBundle.putBundle(pName, jsonBundle.getBundle());
    }

    @Override
    public void onCreateArray(String pName, JSONArray pValue)
    {
        // Every array element becomes a string, so [1,true] is stored as the list "1","true" and
        // the element types are not kept.
        ArrayList<String> arrayString = JsonUtils.parseArrayString(pValue);
        mBundle.putStringArrayList(pName, arrayString);
    }

    @Override
    public void onCreateString(String pName, String pValue)
    {
        mBundle.putString(pName, pValue);
    }

    @Override
    public void onCreateNumber(String pName, Number pValue)
    {
        // Keeps the boxed number's own width; any other Number subclass is stored as a double.
        if(pValue instanceof Integer)
            mBundle.putInt(pName, pValue.intValue());
        else if(pValue instanceof Byte)
            mBundle.putByte(pName, pValue.byteValue());
        else if(pValue instanceof Short)
            mBundle.putShort(pName, pValue.shortValue());
        else if(pValue instanceof Long)
            mBundle.putLong(pName, pValue.longValue());
        else if(pValue instanceof Float)
            mBundle.putFloat(pName, pValue.floatValue());
        else if(pValue instanceof Double)
            mBundle.putDouble(pName, pValue.doubleValue());
        else
            mBundle.putDouble(pName, pValue.doubleValue());
    }

    @Override
    public void onCreateBoolean(String pName, Boolean pValue)
    {
        mBundle.putBoolean(pName, pValue);
    }

    @Override
    public JSONObject toJsonObject()
    {
        return bundleToJsonObject(mBundle);
    }

    private static JSONObject bundleToJsonObject(Bundle bundle)
    {
        JSONObject jsonObject = new JSONObject();

        Set<String> keySet = bundle.keySet();
        for (String key : keySet)
        {
            Object object = bundle.get(key);
            try
            {
                // Nested Bundles become nested objects and lists become arrays. Everything else is
                // put as it is. A value that put rejects is logged and its key is skipped.
                if(object instanceof IJsonObject)
                    jsonObject.put(key, ((IJsonObject)object).toJsonObject());
                else if(object instanceof Bundle)
                    jsonObject.put(key, bundleToJsonObject((Bundle)object));
                else if(object instanceof ArrayList)
                    jsonObject.put(key, new JSONArray((ArrayList<?>)object));
                else
                    jsonObject.put(key, object);
            }
            catch (JSONException e)
            {
                // For example, a NaN double from the Bundle makes put throw, and that key is left
                // out of the result.
                Logger.e(e);
            }
        }

        return jsonObject;
    }

    public Bundle getBundle()
    {
        // Adding or removing keys on the returned copy does not affect this object.
        return new Bundle(mBundle);
    }
}
