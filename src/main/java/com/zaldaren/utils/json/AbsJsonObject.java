/*
 * Base for JSON-mapped objects. parse hands the JSONObject to JsonUtils.parse, which calls back
 * one onCreate method per key, chosen by the value's type, and subclasses override only the
 * callbacks they need. Every callback is empty here, so unhandled keys are dropped, and
 * toJsonObject yields an empty object unless a subclass overrides it.
 */
package com.zaldaren.utils.json;

import com.zaldaren.logging.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AbsJsonObject implements IJsonObject, IJsonParserListener {

	@Override
	public void onCreateArray(String name, JSONArray value) {
	}

	@Override
	public void onCreateBoolean(String name, Boolean value) {
	}

	/**
	 * IJsonParserListener does not declare this, so JsonUtils.parse never calls it; parseDate is
	 * its only caller here.
	 */
	public void onCreateDate(String name, Date value) {
	}

	@Override
	public void onCreateNumber(String name, Number value) {
	}

	@Override
	public void onCreateObject(String name, JSONObject value) {
	}

	@Override
	public void onCreateString(String name, String value) {
	}

	@Override
	public void onCreate(String name, Object value) {
	}

	@Override
	public void setNullField(String name) {
	}

	@Override
	public void parse(JSONObject json) {
		JsonUtils.parse(json, this);
	}

	/**
	 * Parses value with a pattern whose Z takes a numeric offset such as +0100, then passes the
	 * Date to onCreateDate. A ParseException is logged and no callback runs. The format is created
	 * on each call, so no instance is shared between calls.
	 */
	protected void parseDate(final String name, final String value) {
		final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
		try {
			onCreateDate(name, format.parse(value));
		} catch (ParseException e) {
			Logger.e(e);
		}
	}

	@Override
	public JSONObject toJsonObject() {
		return new JSONObject();
	}
}
