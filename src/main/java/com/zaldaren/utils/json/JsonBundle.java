/*
 * Mirrors a JSONObject into an Android Bundle. parse stores each key with the Bundle put method
 * that matches its value; nested objects become nested Bundles and arrays become string lists.
 * toJsonObject walks the Bundle back, so arrays return as arrays of strings. The constructor and
 * getBundle both copy, so callers never hold the internal Bundle.
 */
package com.zaldaren.utils.json;

import android.os.Bundle;

import com.zaldaren.logging.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonBundle extends AbsJsonObject implements IJsonObject, IJsonParserListener {
	private final Bundle mBundle;
	
	public JsonBundle() {
		mBundle = new Bundle();
	}
	
	public JsonBundle(final Bundle bundle) {
		// Copies the mappings, so later puts on the caller's Bundle do not show up here.
		mBundle = new Bundle(bundle);
	}
	
	public Bundle getBundle() {
		return new Bundle(mBundle);
	}
	
	@Override
	public void onCreateArray(final String name, final JSONArray value) {
		// Each element becomes String.valueOf of itself, so [1, true] is stored as "1", "true"; if
		// parseArrayString fails it returns null, and null is stored.
		final ArrayList<String> array = JsonUtils.parseArrayString(value);
		mBundle.putStringArrayList(name, array);
	}

	@Override
	public void onCreateBoolean(final String name, final Boolean value) {
		mBundle.putBoolean(name, value);
	}

	@Override
	public void onCreateNumber(final String name, final Number value) {
		// Picks the put method by boxed type, so a Long stays a long; any other Number subclass is
		// stored as a double.
		if (value instanceof Integer)
			mBundle.putInt(name, value.intValue());
		else if (value instanceof Byte)
			mBundle.putByte(name, value.byteValue());
		else if (value instanceof Short)
			mBundle.putShort(name, value.shortValue());
		else if (value instanceof Long)
			mBundle.putLong(name, value.longValue());
		else if (value instanceof Float)
			mBundle.putFloat(name, value.floatValue());
		else if (value instanceof Double)
			mBundle.putDouble(name, value.doubleValue());
		else
			mBundle.putDouble(name, value.doubleValue());
	}

	@Override
	public void onCreateObject(final String name, final JSONObject value) {
		// Parses the nested object into a fresh JsonBundle and stores a copy of its Bundle, so
		// nesting recurses to any depth.
		final JsonBundle object = new JsonBundle();
		JsonUtils.parse(value, object);
		mBundle.putBundle(name, object.getBundle());
	}

	@Override
	public void onCreateString(final String name, final String value) {
		mBundle.putString(name, value);
	}
	
	@Override
	public JSONObject toJsonObject() {
		return bundleToJsonObject(mBundle);
	}
	
	/**
	 * Recurses into nested Bundles and turns lists into arrays. Other values go to JSONObject.put
	 * unchanged. A key whose value put rejects is logged and left out.
	 */
	private static JSONObject bundleToJsonObject(final Bundle bundle) {
		final JSONObject json = new JSONObject();
		for (final String key : bundle.keySet()) {
			final Object value = bundle.get(key);
			try {
				if (value instanceof IJsonObject)
					json.put(key, ((IJsonObject) value).toJsonObject());
				else if (value instanceof Bundle)
					json.put(key, bundleToJsonObject((Bundle) value));
				else if (value instanceof ArrayList)
					json.put(key, new JSONArray((ArrayList<?>) value));
				else
					json.put(key, value);
			} catch (final JSONException e) {
				Logger.e(e);
			}
		}
		
		return json;
	}
}
