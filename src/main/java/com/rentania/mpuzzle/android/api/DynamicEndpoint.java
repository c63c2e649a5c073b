/*
 * Supplies Retrofit with a single switchable base URL, which starts at the login host. The login,
 * social, legacy and analytics setters swap that URL, and getUrl and getName both return whatever
 * was set last. Every host constant is chosen once, at class load, from GlobalConstants.DEBUG.
 */
package com.rentania.mpuzzle.android.api;

import com.rentania.mpuzzle.android.constansts.GlobalConstants;

import retrofit.Endpoint;

public class DynamicEndpoint implements Endpoint {
    private static String LOGIN = GlobalConstants.DEBUG 
            ? "http://login-test.example:8011" : "https://login.example";
    public static String SOCIAL = GlobalConstants.DEBUG 
            ? "http://social-test.example:8021" : "http://social.example";
    private static String LEGACY = GlobalConstants.DEBUG 
            ? "http://store-test.example" : "http://store.example";
    /**
     * Unlike the other hosts this is a bare host name with no scheme, and no setter here selects
     * it.
     */
    public static String SHOP = GlobalConstants.DEBUG 
            ? "store-test.example" : "store.example";
    public static String ANALYTICS = GlobalConstants.DEBUG 
            ? "http://analytics-test.example/" : "http://analytics.example/";
    
    private String mUrl = LOGIN;

	public void setEndpointLogin() {
		setEndpoint(LOGIN);
	}

    public void setEndpointLegacy() {
        setEndpoint(LEGACY);
    }

    public void setEndpointSocial() {
        setEndpoint(SOCIAL);
    }

	public void setEndpointAnalytics() {
		setEndpoint(ANALYTICS);
	}

	/**
	 * Accepts any string, including ones not listed above; the next getUrl call returns it.
	 */
	public void setEndpoint(String url) {
		mUrl = url;
	}

	@Override
	public String getUrl() {
		return mUrl;
	}

	@Override
	public String getName() {
		return mUrl;
	}
}
