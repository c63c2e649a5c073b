/*
 * Static helpers that turn org.json values into IJsonObject instances, Lists and Maps, and back
 * again. parse sends each key of an object to an IJsonParserListener. parseObject gets a subject
 * from an IJsonCreator and lets it parse itself; AbsJsonObject.parse in turn calls parse. The
 * array and map helpers recurse through valueOf, which turns nested objects into creator-built
 * objects or Maps and nested arrays into Lists. Most helpers log a JSONException and return null
 * instead of throwing.
 */
package com.zaldaren.utils.json;

import android.content.Context;

import com.zaldaren.logging.Logger;
import com.zaldaren.org.andengine.util.StreamUtils;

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

public final class JsonUtils {

	public static <T extends IJsonObject> List<T> getArrayFromJsonResource(
			final Context context, final int jsonRawId,
			final IJsonCreator<T> creator) {
		// Reads the whole raw resource as text and expects a top-level JSON array of objects; it
		// returns null on a read or JSON error.
		InputStream inputStream = context.getResources().openRawResource(
				jsonRawId);
		try {
			String string = StreamUtils.readFully(inputStream);
			JSONArray json = new JSONArray(string);
			List<T> result = JsonUtils.parseArrayObjects(json, creator);

			return result;
		} catch (IOException e) {
			Logger.e(e);
		} catch (JSONException e) {
			Logger.e(e);
		}
		return null;
	}

	public static <T extends IJsonObject> T getObjectFromJsonResource(
			        final Context context,
					final int i, final IJsonCreator<T> creator) {
		// Same as the array variant, but for a single top-level object.
		InputStream inputStream = context.getResources().openRawResource(i);
		try {
			String string = StreamUtils.readFully(inputStream);

			JSONObject json = new JSONObject(string);
			T result = JsonUtils.parseObject(json, creator);

			return result;
		} catch (IOException e) {
			Logger.e(e);
		} catch (JSONException e) {
			Logger.e(e);
		}
		return null;
	}
	
	/**
	 * Returns a ClassJsonCreator for clazz; the Class-taking overloads use it.
	 */
	public static <T extends IJsonObject> IJsonCreator<T> getCreator(final Class<T> clazz) {
		return new ClassJsonCreator<T>(clazz);
	}

	public static <T extends IJsonObject> T getObjectFromJsonResource(
			        final Context context,
					final int i, final Class<T> tClass) {
		return getObjectFromJsonResource(context, i, getCreator(tClass));
	}

	public static void parse(final JSONObject json,
			final IJsonParserListener listener) {
		try {
			// A JSONException stops the loop after logging; keys dispatched before it keep their
			// effect on the listener.
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String id = (String) keys.next();
				Object str = json.get(id);
				if (str == null) {
					listener.setNullField(id);
					continue;
				}
				
				// A value of any other type, such as org.json's JSONObject.NULL, falls through to
				// onCreate.
				if (str instanceof JSONObject) {
					listener.onCreateObject(id, (JSONObject) str);
				} else if (str instanceof JSONArray) {
					listener.onCreateArray(id, (JSONArray) str);
				} else if (str instanceof String) {
					listener.onCreateString(id, (String) str);
				} else if (str instanceof Number) {
					listener.onCreateNumber(id, (Number) str);
				} else if (str instanceof Boolean) {
					listener.onCreateBoolean(id, (Boolean) str);
				} else {
					listener.onCreate(id, str);
				}
			}
		} catch (JSONException e) {
			Logger.e(e);
		}
	}

	/**
	 * With no creator, nested objects come back as Maps: [1, {"a":2}, [3]] yields a List holding
	 * 1, a Map with a=2, and a List holding 3.
	 */
	public static List<Object> parseArray(final JSONArray array) {
		return parseArray(array, null);
	}
	
	/**
	 * Elements go through valueOf, so a non-null creator builds every nested object at any depth;
	 * one JSONException discards the whole list and returns null.
	 */
	public static List<Object> parseArray(final JSONArray array, final IJsonCreator<? extends IJsonObject> creator) {
		final int size = array.length();
		final List<Object> list = new ArrayList<Object>(size);
		try {
			for (int i = 0; i < size; i++) {
				final Object value = array.get(i);
				list.add(valueOf(creator, value));
			}
		} catch (final JSONException e) {
			Logger.e(e);
			return null;
		}
		
		return list;
	}

	/**
	 * An element that getInt cannot turn into an int is logged and makes the whole result null.
	 */
	public static List<Integer> parseArrayInt(final JSONArray array) {
		final int size = array.length();
		final List<Integer> list = new ArrayList<Integer>(size);
		try {
			for (int i = 0; i < size; i++) {
				list.add(array.getInt(i));
			}
		} catch (final JSONException e) {
			Logger.e(e);
			return null;
		}
		
		return list;
	}
	
	/**
	 * Unlike the JSONArray overload, malformed text throws JSONException to the caller; errors
	 * inside the array are still logged and yield null.
	 */
	public static <T extends IJsonObject> List<T> parseArrayObjects(
			final String string, final IJsonCreator<T> creator) throws JSONException {
		final JSONArray array = new JSONArray(string);
		return parseArrayObjects(array, creator);
	}
	
	/**
	 * Every element must be a JSON object; a single value of another kind makes the whole result
	 * null.
	 */
	public static <T extends IJsonObject> List<T> parseArrayObjects(
			final JSONArray array, final IJsonCreator<T> creator) {
		final int size = array.length();
		final List<T> list = new ArrayList<T>(size);
		try {
			for (int i = 0; i < size; i++) {
				final JSONObject object = array.getJSONObject(i);
				list.add(parseObject(object, creator));
			}
		} catch (JSONException e) {
			Logger.e(e);
			return null;
		}
		return list;
	}

	public static <T extends IJsonObject> List<T> parseArrayObjects(
			final JSONArray array, final Class<T> tClass) {
		return parseArrayObjects(array, getCreator(tClass));
	}
	
	/**
	 * Nested values are turned into strings too, so an object element becomes its JSON text.
	 */
	public static ArrayList<String> parseArrayString(final JSONArray array) {
		final int size = array.length();
		final ArrayList<String> list = new ArrayList<String>(size);
		try {
			for (int i = 0; i < size; i++) {
				list.add(String.valueOf(array.get(i)));
			}
		} catch (JSONException e) {
			Logger.e(e);
			return null;
		}
		
		return list;
	}

	/**
	 * The top-level object always becomes a Map. creator only decides what nested objects become,
	 * and valueOf calls this only with a null creator, so there nested objects stay Maps.
	 */
	public static Map<String, Object> parseMap(final JSONObject object, final IJsonCreator<?> creator) {
		final int size = object.length();
		final Map<String, Object> map = new HashMap<String, Object>(size);
		try {
			final Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				final String key = keys.next();
				final Object value = valueOf(creator, object.get(key));
				map.put(key, value);
			}
		} catch (final JSONException e) {
			Logger.e(e);
			return null;
		}
		
		return map;
	}
	
	public static <T extends IJsonObject> T parseObject(
			final JSONObject object, final IJsonCreator<T> creator) {
		return parseObject(object, creator.createObject());
	}
	
	/**
	 * Returns the same instance it filled, so callers may pass in a subject they built themselves.
	 */
	public static <T extends IJsonObject> T parseObject(
			final JSONObject object, final T subject) {
		subject.parse(object);
		
		return subject;
	}

	/**
	 * Nested Collections become nested arrays and IJsonObject items become their toJsonObject;
	 * anything else goes to put unchanged.
	 */
	public static JSONArray toJsonArray(final Collection<?> collection) {
		final JSONArray array = new JSONArray();
		for (final Object item : collection) {
			if (item instanceof Collection)
				array.put(toJsonArray((Collection<?>) item));
			else if (item instanceof IJsonObject)
				array.put(((IJsonObject) item).toJsonObject());
			else
				array.put(item);
		}
		
		return array;
	}
	/**
	 * Shared step of parseArray and parseMap: objects go to the creator when there is one and to a
	 * Map otherwise, arrays recurse with the same creator, and other values pass through
	 * unchanged.
	 */
	private static Object valueOf(final IJsonCreator<?> creator, final Object value) {
		if (value instanceof JSONObject) {
			if (creator != null)
				return parseObject((JSONObject) value, creator);
			else
				return parseMap((JSONObject) value, creator);
		} else if (value instanceof JSONArray)
			return parseArray((JSONArray) value, creator);
		else
			return value;
	}
}
