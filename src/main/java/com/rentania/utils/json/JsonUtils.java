/*
 * Static helpers that read org.json trees into listeners, app objects, lists and maps, and write
 * collections back out as JSON arrays. parse walks one object's keys and sends each value to the
 * typed listener callback; parseObject gets an instance from a creator and lets it parse itself,
 * which for AbsJsonObject subclasses leads back into parse. parseArray and parseMap recurse
 * through valueOf, turning nested objects into creator-made objects or maps and nested arrays into
 * lists. Most readers log a JSONException and return null instead of a partial result, and the
 * resource loaders read a raw resource into a string first.
 */
package com.rentania.utils.json;

import android.content.Context;

import com.rentania.logging.Logger;
import org.andengine.util.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils 
{
    /*
     ********************************* PUBLIC METHODS *************************
     */

    /**
     * Разбираем JSON. 
     *
     * @param pValue - JSON для разборки.
     * @param pListener - слушатель.
     */
    public static void parse(JSONObject pValue, IJsonParserListener pListener)
    {
        // A JSONException ends the walk early, and callbacks already made for earlier keys stay in
        // effect on the listener.
        try {
            Iterator<?> keys = pValue.keys();
            while(keys.hasNext()){
                 String name = (String)keys.next();
                 Object object = pValue.get(name);
                 // Each value goes to exactly one callback: {"n":3,"s":"x"} gives
                 // onCreateNumber("n",3) and onCreateString("s","x"), and any type not matched
                 // below goes to onCreate.
                 if(object == null)
                    pListener.setNullField(name);
                 else if(object instanceof JSONObject)
                     pListener.onCreateObject(name, (JSONObject)object);
                 else if(object instanceof JSONArray)
                     pListener.onCreateArray(name, (JSONArray)object);
                 else if(object instanceof String)
                     pListener.onCreateString(name, (String)object);
                 else if(object instanceof Number)
                     pListener.onCreateNumber(name, (Number)object);
                 else if(object instanceof Boolean)
                     pListener.onCreateBoolean(name, (Boolean)object);
                 else 
                     pListener.onCreate(name, object);
            }
        } catch (JSONException e) 
        {
            Logger.e(e);
        }
    }

    /**
     * Разбираем JSON в объект по фабрики. 
     *
     * @param pValue - JSON для разбора.
     * @param pCreator - фабрика.
     * @return полученный объект.
     */
    public static <T extends IJsonObject> T parseObject(JSONObject pValue, IJsonCreator<T> pCreator)
    {
        // parseArrayObjects calls this once per element, so the creator must return a new instance
        // each time or the list will repeat one object.
        T object = pCreator.createObject();
        return parseObject(pValue, object);
    }

    /**
     * Разбираем JSON в объект. 
     *
     * @param pValue - JSON для разбора.
     * @param object - объект для разбора.
     * @return разобранный объект.
     */
    public static <T extends IJsonObject> T parseObject(JSONObject pValue, T object)
    {
        // The object is filled in place and returned for chaining.
        object.parse(pValue);
        return object;
    }

    /**
     * Разбираем JSON массив объектов. 
     *
     * @param pValue - JSON для разбора.
     * @param pCreator - фабрика.
     * @return полученный массив.
     */
    public static <T extends IJsonObject> List<T> parseArrayObjects(String pValue, IJsonCreator<T> pCreator) throws JSONException
    {
        // Text that is not a JSON array makes this constructor throw, and this overload passes
        // that JSONException on to the caller.
        JSONArray array = new JSONArray(pValue);
        return parseArrayObjects(array, pCreator);
    }

    /**
     * Разбираем JSON массив объектов. 
     *
     * @param pValue - JSON для разбора.
     * @param pCreator - фабрика.
     * @return полученный массив.
     */
    public static <T extends IJsonObject> List<T> parseArrayObjects(JSONArray pValue, IJsonCreator<T> pCreator)
    {
        int count = pValue.length();
        List<T> array = new ArrayList<T>(count);
        try 
        {
            // One element that is not an object, such as the 5 in [{"a":1},5], makes the whole
            // result null rather than a shorter list.
            for(int i = 0; i < count; i++) 
            {
                T object = parseObject(pValue.getJSONObject(i), pCreator);
                array.add(object);
            }
            return array;
        } catch (JSONException e) 
        {
            Logger.e(e);
        }
        return null;
    }

    /**
     * Разбираем JSON массив целых чисел. 
     *
     * @param pValue - JSON для разбора.
     *
     * @return полученный массив.
     */
    public static List<Integer> parseArrayInt(JSONArray pValue)
    {
        int count = pValue.length();
        List<Integer> array = new ArrayList<Integer>(count);
        try 
        {
            for(int i = 0; i < count; i++) 
            {
                // getInt also converts numeric values, turning 2.9 into 2 and "7" into 7. An
                // element it cannot convert, such as "x", makes the result null.
                array.add(pValue.getInt(i));
            }
            return array;
        } catch (JSONException e) 
        {
            Logger.e(e);
        }
        return null;
    }

    /**
     * Разбираем JSON массив строк. 
     *
     * @param pValue - JSON для разбора.
     *
     * @return полученный массив.
     */
    public static ArrayList<String> parseArrayString(JSONArray pValue)
    {
        int count = pValue.length();
        ArrayList<String> array = new ArrayList<String>(count);
        try
        {
            for(int i = 0; i < count; i++)
            {
                // String.valueOf turns every element into text, so [1,true,{"a":2}] gives "1",
                // "true" and the object's JSON text.
                array.add(String.valueOf(pValue.get(i)));
            }
            return array;
        } catch (JSONException e)
        {
            Logger.e(e);
        }
        return null;
    }

    /**
     * Разбираем JSON массив объектов. 
     *
     * @param pValue - JSON для разбора.
     *
     * @return полученный массив.
     */
    public static List<Object> parseArray(JSONArray pValue)
    {
        // A null creator makes every nested object come back as a Map.
        return parseArray(pValue, null);
    }

    /**
     * Разбираем JSON массив объектов. 
     *
     * @param pValue - JSON для разбора.
     * @param pCreator - фабрика.
     * @return полученный массив.
     */
    public static List<Object> parseArray(JSONArray pValue, IJsonCreator<? extends IJsonObject> pCreator)
    {
        int count = pValue.length();
        List<Object> array = new ArrayList<Object>(count);
        try 
        {
            for(int i = 0; i < count; i++) 
            {
                // Nested arrays and objects are converted by valueOf, which can recurse back into
                // this method.
                Object value = pValue.get(i);
                value = valueOf(pCreator, value);
                array.add(value);
            }
            return array;
        } catch (JSONException e) 
        {
            Logger.e(e);
        }
        return null;
    }

    /**
     * Разбираем JSON в мапу. 
     *
     * @param pValue - JSON для разбора.
     * @param pCreator - фабрика.
     * @return полученная мапа.
     */
    public static Map<String, Object> parseMap(JSONObject pValue, IJsonCreator<?> pCreator)
    {
        int count = pValue.length();
        // This is a HashMap, so the result keeps no key order.
        Map<String, Object> map = new HashMap<String, Object>(count);
        try 
        {
            Iterator<?> keys = pValue.keys();
            while(keys.hasNext()) 
            {
                String name = (String)keys.next();
                Object value = pValue.get(name);
                value = valueOf(pCreator, value);
                map.put(name, value);
            }
            return map;
        } catch (JSONException e) 
        {
            Logger.e(e);
        }
        return null;
    }


    /**
     * Получение значения. 
     *
     * @param pCreator - фабрика.
     * @param pValue - Обрабатываемое значение
     *
     * @return обработанное значение.
     */
    private static Object valueOf(IJsonCreator<?> pCreator, Object pValue)
    {
        // With a creator, each nested object at any depth, including inside arrays, becomes a
        // creator object that then parses its own children. For example, {"a":[{"x":1}]} read by
        // parseMap gives a map whose a is a list of one creator object.
        if(pValue instanceof JSONObject)
        {
            if(pCreator != null)
            {
                return parseObject((JSONObject)pValue, pCreator);
            }
            // This line is reached only with a null creator, so the nested map's own objects
            // become maps as well.
            return parseMap((JSONObject)pValue, pCreator);
        }

        if(pValue instanceof JSONArray)
        {
            return parseArray((JSONArray)pValue, pCreator);
        }

        // Strings, numbers, booleans and JSON null, held as JSONObject.NULL, pass through
        // unchanged.
        return pValue;
    }

    /**
     * Преобразуем коллекцию в JSON.
     * 
     * @param pCollection - коллекция для преобразования
     * 
     * @return полученный массив
     */
    public static JSONArray toJsonArray(Collection<?> pCollection)
    {
    	JSONArray jsonArray = new JSONArray();

        // Nested collections recurse into sub-arrays, and IJsonObject elements use their own
        // toJsonObject, so a List [1,2] inside the collection becomes the array [1,2]. Anything
        // else, maps included, is put as it is.
        for (Object object : pCollection)
        {
            if(object instanceof Collection<?>)
            {
                JSONArray subArray = toJsonArray((Collection<?>)object);
                jsonArray.put(subArray);
            }
            else if(object instanceof IJsonObject)
            {
                IJsonObject json = (IJsonObject)object;
                jsonArray.put(json.toJsonObject());
            }
            else
            {
                jsonArray.put(object);
            }
		} 
        
        return jsonArray;
    }

    public static <T extends IJsonObject> T getObjectFromJsonResource(Context pContext, int pResourceId, IJsonCreator<T> pCreator)
    {
        // An invalid resource id makes openRawResource throw Resources.NotFoundException, which is
        // not caught here.
        InputStream raw = pContext.getResources().openRawResource(pResourceId);

        String getGameLookupJsonString;
        try {
            // The whole resource is read into one string. An IOException, or text that is not a
            // JSON object, is logged and yields null.
            getGameLookupJsonString = StreamUtils.readFully(raw);
            JSONObject jObject = new JSONObject(getGameLookupJsonString);
            return JsonUtils.parseObject(jObject, pCreator);
        } catch (IOException e) {
            Logger.e(e);
        } catch (JSONException e) {
            Logger.e(e);
        }

        return null;
    }

    public static <T extends IJsonObject> List<T> getArrayFromJsonResource(Context pContext, int pResourceId, IJsonCreator<T> pCreator){
        InputStream raw = pContext.getResources().openRawResource(pResourceId);

        String jsonString;
        try {
            // Works like getObjectFromJsonResource but for a top-level array. A null can also come
            // from parseArrayObjects when an element is not an object.
            jsonString = StreamUtils.readFully(raw);
            JSONArray jArray = new JSONArray(jsonString);
            return JsonUtils.parseArrayObjects(jArray, pCreator);
        } catch (IOException e) {
            Logger.e(e);
        } catch (JSONException e) {
            Logger.e(e);
        }

        return null;
    }

    /**
     * The Class-based overloads below go through this, so they share the creator path.
     */
    public static <T extends IJsonObject> IJsonCreator<T> getCreator(Class<T> pClass){
        return new ClassJsonCreator<T>(pClass);
    }

    public static <T extends IJsonObject> T getObjectFromJsonResource(Context pContext, int pResourceId, Class<T> pClass)
    {
        IJsonCreator<T> creator = getCreator(pClass);
        return getObjectFromJsonResource(pContext, pResourceId, creator);
    }

    public static <T extends IJsonObject> List<T> parseArrayObjects(JSONArray pValue, Class<T> pClass){
        return parseArrayObjects(pValue, getCreator(pClass));
    }
}
