/*
 * Downloads ad parameters over HTTP GET from a URL given at construction, optionally sending a
 * User-Agent header, reads the body as text and parses the JSON object under its "extra" key into
 * AdParams. fetchParams drives the whole path and returns null whenever nothing usable arrives: a
 * failed request, an empty body, unreadable text or JSON without "extra".
 */
package com.zaldaren.ad.utils;

import com.zaldaren.ad.obj.AdParams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class ParamsParser 
{
	public final String class_tag = ParamsParser.class.getName();
	private String paramsURL;
	private String userAgent;
	
	public ParamsParser(String paramsURL)
	{
		this.paramsURL = paramsURL;
	}
	
	public ParamsParser(String paramsURL, String userAgent)
	{
		this.paramsURL = paramsURL;
		this.userAgent = userAgent;
	}
	
	private String convertStreamToString(InputStream is)
	{
    // Each line gets a trailing "\n", so the result ends with a newline even if the body did not;
    // a read or close failure returns null instead of partial text.
    BufferedReader reader = new BufferedReader(new InputStreamReader(is), 8192);
    StringBuilder sb = new StringBuilder();
 
    String line = null;
    try
    {
    	while ((line = reader.readLine()) != null)
    		sb.append(line + "\n");
    }
    catch (IOException e)
    {
    	AdLog.e(class_tag, "Caught IOException in convertStreamToString()", e);
    	return null;
    }
    finally
    {
    	try {
    		is.close();
    	} 
    	catch (IOException e) 
    	{
    		AdLog.e(class_tag, "Caught IOException in convertStreamToString()", e);
    		return null;
    	}
    }
    
    return sb.toString();
	}
	
	private AdParams parseConfigurationString(String paramsString)
	{
		AdLog.d(class_tag, "Parsing config ");
		AdParams params = null;
		
		// Null comes from a failed read in convertStreamToString, and empty from a failed request
		// or a missing entity.
		if (paramsString != null && !paramsString.equals(""))
		{
			try
			{
				JSONObject obj = new JSONObject(paramsString);
				JSONObject extra = obj.getJSONObject("extra");
				params = parseExtraJson(extra);
			} 
	 		catch (JSONException e)
	 		{
	 			AdLog.e(class_tag, "Unable to parse response from JSON. This may or may not be fatal.", e);
	 		}
		}
		
 		return params;
	}
	
	private AdParams parseExtraJson(JSONObject extra) 
	{
		AdParams params = new AdParams();
		int rate = 0; 
		
		try
		{
			// Only refresh_rate is read; if it is missing or not an int, the returned AdParams
			// keeps whatever refresh rate AdParams starts with.
			rate = extra.getInt("refresh_rate");
			params.setRefreshRate(rate);
		} 
		catch (JSONException e) 
		{
			AdLog.e(class_tag, "Exception in parsing config.extra JSON. This may or may not be fatal.", e);
		}
		
		return params;
	}
	
	public AdParams fetchParams()
	{
		// A new client is built per call and its connection manager is shut down in finally, so no
		// connection outlives one fetch.
		DefaultHttpClient httpclient = new DefaultHttpClient();
		
		HttpGet httpget = new HttpGet(paramsURL);
		if (userAgent != null)
			httpget.setHeader("User-Agent", userAgent);
		
    HttpResponse response;
    String responseString = "";
		
    try 
    {
      response = httpclient.execute(httpget);
      HttpEntity entity = response.getEntity();
       
      if (entity != null) 
      	responseString = convertStreamToString(entity.getContent());
    }
    catch (ClientProtocolException e) 
    {
    	AdLog.e(class_tag, "Caught ClientProtocolException in fetchConfig()", e);
    }
    catch (IOException e) 
    {
    	AdLog.e(class_tag, "Caught IOException in fetchConfig()", e);
    }
    finally
    {
    	httpclient.getConnectionManager().shutdown();
    }

    return parseConfigurationString(responseString);
	}
}
