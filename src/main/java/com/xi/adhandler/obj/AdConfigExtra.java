/*
 * Parses an ad configuration from a JSON object into public fields, then passes test mode and the
 * offer wall network code to AdHandler and may switch on logging. Top-level keys are read first,
 * then the "optional" string is parsed as a second JSON object holding timeouts, flags and the
 * market URL. A missing or mistyped key stops parsing at that point, so every later field keeps
 * its default.
 */
package com.xi.adhandler.obj;

import com.xi.adhandler.AdHandler;
import com.xi.adhandler.util.XILog;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfigExtra {
	
	public final static String TAG = "AdConfigExtra";
	
    public static String DEFAULT_MARKET_URL = "https://play.google.com/store/apps/dev?id=0000000000000000000";

	/**
	 * These defaults stay in effect for each field the constructor's parse does not reach.
	 */
	public int toaster = 0;
	public int refreshRate = 30;
	public int adsFreeRate = 0;
	public int bannerTimeout = 20;
	public int bannerMaxFailures = 5;
	public int interTimeout = 30;
	public boolean rotation = false;
	public boolean testMode = false;
	public boolean enableSdkLog = false;
    public boolean sendAnalytics = false;
    public boolean usePreloadedRV = true;
    public int offerWallNetCode = 504;

    public String marketUrl = DEFAULT_MARKET_URL;
    public String optional = null;
	
	public AdConfigExtra(JSONObject res) {
		
		XILog.d(TAG, "AdConfigExtra Json: " + res.toString()); 

		try {

			// All reads run in order inside one try, so a failure at "rotation" leaves
			// refreshRate, adsFreeRate and testMode set but toaster, optional and every nested
			// value at their defaults.
			refreshRate = res.getInt("refresh_rate");
			adsFreeRate = res.getInt("ads_free_rate");
			testMode = res.getBoolean("test_mode");
			rotation = res.getBoolean("rotation");
			toaster = res.getInt("toaster");
			optional = res.getString("optional");
			
			// The "optional" value must itself be JSON text; if it is not, JSONException is thrown
			// here and none of the nested fields are read.
			JSONObject json = new JSONObject(optional);
			
	        bannerTimeout = json.getInt("banner_timeout");
	        bannerMaxFailures = json.getInt("banner_max_failures");
	        interTimeout = json.getInt("inter_timeout");
	        enableSdkLog = json.getBoolean("enable_sdk_log");
	        sendAnalytics = json.getBoolean("send_analytics");
            usePreloadedRV = json.getBoolean("use_preloaded_rv");
            offerWallNetCode = json.getInt("offerwall_code");

	        marketUrl = json.getString("market_url");
	
		} catch (JSONException e) {
			XILog.w(TAG, "AdConfigExtra JSON Exception: "+e);
		}

		XILog.ii(TAG, "Test Mode is " + (testMode ? "ON" : "OFF"));

        // This runs even after a parse failure, using testMode's last value, which is false unless
        // "test_mode" was read.
        AdHandler.setTestMode(testMode);

	    if (testMode && !XILog.enabled()) {
		    XILog.enableLog(true);
	        XILog.i(TAG, "Enabling Log because of Test Mode");
	        AdSdkRegistry.dumpNetworks();
	    }
	    
	    // SDK logging needs both testMode and enable_sdk_log from the optional object.
	    if (testMode && enableSdkLog && !XILog.sdkLogEnabled()) {
		    XILog.enableSdkLog(true);
	        XILog.i(TAG, "Enabling Sdk Log because of Test Mode");
	    }

        AdHandler.setOfferWallNetwork(offerWallNetCode);

	}
	
	/**
	 * Builds a multi-line dump with one parsed value per line, each line starting with a newline.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();
		
		builder.append("\n refreshRate: " + refreshRate);
		builder.append("\n adsFreeRate: " + adsFreeRate);
		builder.append("\n testMode: " + testMode);
		builder.append("\n rotation: " + rotation);
		builder.append("\n toaster: " + toaster);
		builder.append("\n optional: " + optional);
		builder.append("\n bannerTimeout: " + bannerTimeout);
        builder.append("\n bannerMaxFailures: " + bannerMaxFailures);
        builder.append("\n interTimeout: " + interTimeout);
        builder.append("\n enableSdkLog: " + enableSdkLog);
        builder.append("\n sendAnalytics: " + sendAnalytics);
        builder.append("\n usePreloadedRV: " + usePreloadedRV);
        builder.append("\n offerWallNetCode: " + offerWallNetCode);


		return builder.toString();
	}
}
