/*
 * Fetches a JSON document from the URL given at construction and turns its "period" and "delay"
 * integers into a CRConfigParams. fetchParams does a blocking HTTP GET and reads the body with
 * convertStreamToString. It then hands the text to parseConfigurationString, which calls
 * parseExtraJson. Network or read failures are logged and lead to a null result, while a parsed
 * object that lacks a key gets 1 for that value.
 */
package com.zaldaren.crossreference.utils;

import android.util.Log;

import com.zaldaren.crossreference.utils.obj.CRConfigParams;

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

/**
 * Class for parsing Crossreference params.
 */
public class CRParamParser {

    private String mParamsURL;
    private final String class_tag = CRParamParser.class.getSimpleName();

    /**
     * Constructor.
     *
     * @param urlParams
     */
    public CRParamParser(String urlParams){
        mParamsURL = urlParams;

    }

    /**
     * Receive params from server.
     *
     * @return
     */
    public CRConfigParams fetchParams() {
        // Each call makes its own client, and the finally block shuts its connection manager down
        // whether or not the request succeeded.
        DefaultHttpClient httpClient = new DefaultHttpClient();
        Log.d("cross_reference", "fetch url"+mParamsURL);
        HttpGet httpGet = new HttpGet(mParamsURL);
        // This stays empty if execute throws or the response has no entity, and
        // parseConfigurationString then returns null.
        String jsonResult = "";

        try {
            HttpResponse response = httpClient.execute(httpGet);
            HttpEntity entity = response.getEntity();

            if(entity != null){
                InputStream inputStream = entity.getContent();
                // This returns null when reading or closing fails, which parsing also maps to a
                // null config.
                jsonResult = convertStreamToString(inputStream);
            }
        }
        catch(ClientProtocolException e){
            Log.e(class_tag, "Caught ClientProtocolException in fetchConfig()", e);
        }
        catch(IOException e){
            Log.e(class_tag, "Caught IOException in fetchConfig()", e);
        }
        catch (Exception e){
            Log.e(class_tag, "Caught Exception in fetchConfig()", e);
        }
        finally {
            httpClient.getConnectionManager().shutdown();
        }
        // Parsing runs after the client is shut down, which works because the whole body is
        // already held in jsonResult.
        CRConfigParams config = parseConfigurationString(jsonResult);
        return config;
    }

    /**
     * Convert data stream to string.
     *
     * @param is data stream.
     * @return String data, or null if reading or closing the stream failed.
     */
    private String convertStreamToString(java.io.InputStream is)
    {
        java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(is),8192);
        StringBuilder sb = new StringBuilder();

        String line = null;
        boolean failed = false;
        try
        {
            while ((line = reader.readLine()) != null)
            {
                // readLine strips line endings, so each line gets "\n" back. The extra trailing
                // newline is whitespace the JSON parser accepts.
                sb.append(line + "\n");
            }
        }
        catch (IOException e)
        {
            Log.e(class_tag, "Caught IOException in convertStreamToString()", e);
            failed = true;
        }
        finally
        {
            try
            {
                // A return inside this finally's catch overrides the normal result, so a failed
                // close yields null even after a full read.
                is.close();
            }
            catch (IOException e)
            {
                Log.e(class_tag, "Caught IOException in convertStreamToString()", e);
                return null;
            }
        }
        return failed ? null : sb.toString();
    }

    /**
     * Parse JSON string to config params.
     *
     * @param jsonString string with Config parametres.
     * @return CRConfigParams object.
     */
    private CRConfigParams parseConfigurationString(String jsonString) {
        CRConfigParams config = null;
        Log.d(class_tag, "Parsing config ");
        // A null body (read failure) and an empty body (no entity or network error) both skip
        // parsing and give null.
        if (jsonString != null && !jsonString.equals("")) {
            try {
                JSONObject json = new JSONObject(jsonString);
                config = parseExtraJson(json);
            } catch (JSONException e) {
                // Malformed text, or text that is not a JSON object, leaves config null.
                Log.e(class_tag, "Unable to parse response from JSON. This may or may not be fatal.", e);
            }
        }
        return config;
    }

    /**
     * Parse json object to config params.
     *
     * @param json
     * @return
     */
    private CRConfigParams parseExtraJson(JSONObject json) {
        CRConfigParams.Builder configBuilder = new CRConfigParams.Builder();
        try {
            // getInt also accepts numeric strings, such as "5".
            int period = json.getInt("period");
            configBuilder.setPeriod(period);
        }
        catch (JSONException e) {
            // A missing or non-numeric "period" falls back to 1 rather than the builder's 0. Each
            // key is handled on its own, so {"period":5} gives period 5 and delay 1.
            configBuilder.setPeriod(1);
            Log.e(class_tag, "Exception in parsing config.extra JSON. This may or may not be fatal.", e);
        }
        try {
            int delay = json.getInt("delay");
            configBuilder.setDelay(delay);
        }
        catch (JSONException e) {
            configBuilder.setDelay(1);
            Log.e(class_tag, "Exception in parsing config.extra JSON. This may or may not be fatal.", e);
        }
        return configBuilder.build();
    }

}
