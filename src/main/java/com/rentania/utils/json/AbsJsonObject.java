/*
 * Base for objects that fill themselves from JSON: parse passes the object to JsonUtils.parse,
 * which calls back one typed handler per key. All handlers here are empty, so a subclass overrides
 * only those it needs, and toJsonObject yields an empty object unless overridden.
 */
package com.rentania.utils.json;

import com.rentania.logging.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Класс простого объекта.
 */
public abstract class AbsJsonObject implements IJsonObject, IJsonParserListener
{
    /*
     ************************** PUBLIC METHODS **********************************
     */

    /* (non-Javadoc)
     * @see IJsonObject#toJsonObject()
     */
    @Override
	public JSONObject toJsonObject() 
    {
       return new JSONObject();
    }

    /* (non-Javadoc)
     * @see IJsonObject#parse(org.json.JSONObject)
     */
    @Override
	public void parse(JSONObject pJsonObject) 
    {
        JsonUtils.parse(pJsonObject, this);
    }

    @Override
	public void onCreate(String pName, Object pValue)
    {
    }

    @Override
	public void onCreateNumber(String pName, Number pValue) {
    }

    @Override
	public void onCreateBoolean(String pName, Boolean pValue) {
    }

    @Override
	public void onCreateObject(String pName, JSONObject pValue)
    {
    }

    @Override
	public void onCreateArray(String pName, JSONArray pValue)
    {
    }

    @Override
	public void onCreateString(String pName, String pValue)
    {
    }
    
    /**
     * Not part of the listener interface; in this class it is called only from parseDate.
     */
    public void onCreateDate(String pName, Date pDate) {
    	
    }

    @Override
	public void setNullField(String pName)
    {
    }

    protected void parseDate(String pName, String pValue) {
		// A helper for subclasses, for example from onCreateString. Z expects a numeric offset
		// such as +0300 after the seconds; text that fails to parse is logged and onCreateDate is
		// not called.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
		Date date;
		try {
			date = sdf.parse(pValue);
			onCreateDate(pName, date);
		} catch (ParseException e) {
			Logger.e(e);
		}
	}
}
