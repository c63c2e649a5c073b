/*
 * Sends signed HTTP requests in the background and delivers their results to listeners. Every
 * overload ends in executeRequest with a request object. Plain URLs become GET requests, and JSON
 * listeners are wrapped in adapters that turn the response text into a JSON result or an object
 * made by a creator. Each call stamps the request with a random number, the time and a hash over
 * both plus a key, then starts a new ResponseAsynTask.
 */
package com.zaldaren.utils.tasks;

import android.os.Build;

import com.zaldaren.utils.json.IJsonCreator;
import com.zaldaren.utils.json.IJsonObject;
import com.zaldaren.utils.json.JsonUtils;
import com.zaldaren.utils.tasks.listeners.JsonObjectResponseListener;
import com.zaldaren.utils.tasks.listeners.JsonResponseListener;
import com.zaldaren.utils.tasks.listeners.OnJsonObjectResponseListener;
import com.zaldaren.utils.tasks.listeners.OnJsonResponseListener;
import com.zaldaren.utils.tasks.listeners.OnResponseListener;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicHeader;

public class ResponseFactory {
	
	private static final String secret_key = "YOUR_SECRET_KEY"; 
	
	private static final SecureRandom sRandom = new SecureRandom();
	
	/**
	 * Shared by every request on newer platforms. A cached pool starts a new thread when all are
	 * busy, so requests run in parallel.
	 */
	private static final ExecutorService sRequestExecutor = Executors.newCachedThreadPool();
	
	public static <T extends IJsonObject> void executeJsonRequest(String url, final T object, final OnJsonObjectResponseListener<T> pIBirthdaysListener) {
		executeJsonRequest(new HttpGet(url), object, pIBirthdaysListener);
	}
	
	public static <T extends IJsonObject> void executeJsonRequest(String pUrl, final OnJsonObjectResponseListener<T> pIBirthdaysListener,IJsonCreator<T> jsonCreator) {
		executeRequest(pUrl, new JsonObjectResponseListener<>(pIBirthdaysListener, jsonCreator));
	}
	
	public static void executeJsonRequest(String pUrl, final OnJsonResponseListener pIBirthdaysListener) {
		executeRequest(pUrl, new JsonResponseListener(pIBirthdaysListener));
	}
	
	public static <T extends IJsonObject> void executeJsonRequest(String url, final Class<T> clazz, final OnJsonObjectResponseListener<T> pIBirthdaysListener) {
		executeJsonRequest(new HttpGet(url), clazz, pIBirthdaysListener);
	}

	public static <T extends IJsonObject> void executeJsonRequest(HttpUriRequest url, final T object, final OnJsonObjectResponseListener<T> pIBirthdaysListener) {
		// The creator returns the caller's object on every call rather than building a new one.
		executeJsonRequest(url, pIBirthdaysListener, new IJsonCreator<T>() {
			
			@Override
			public T createObject() {
				return (T) object;
			}
		});
	}
	
	public static <T extends IJsonObject> void executeJsonRequest(HttpUriRequest pUrl, final OnJsonObjectResponseListener<T> pIBirthdaysListener,IJsonCreator<T> creator) {
		executeRequest(pUrl, new JsonObjectResponseListener<>(pIBirthdaysListener, creator));
	}
	
	public static void executeJsonRequest(HttpUriRequest pUrl, final OnJsonResponseListener pIBirthdaysListener) {
		executeRequest(pUrl, new JsonResponseListener(pIBirthdaysListener));
	}
	
	public static <T extends IJsonObject> void executeJsonRequest(HttpUriRequest pUrl, final Class<T> clazz, final OnJsonObjectResponseListener<T> pIBirthdaysListener) {
		executeJsonRequest(pUrl, pIBirthdaysListener, JsonUtils.getCreator(clazz));
	}
	
	public static void executeRequest(String pUrl, OnResponseListener pListener) {
		executeRequest(new HttpGet(pUrl), pListener);
	}
	
	public static void executeRequest(HttpUriRequest httpUriRequest, OnResponseListener pListener) {
		// The random value and millisecond time make each signature differ; sspk 42 with sst 1000
		// hashes the key followed by "421000".
		int sspk = sRandom.nextInt();
		long sst = System.currentTimeMillis();
		httpUriRequest.addHeader(new BasicHeader("sspk", sspk + ""));
		httpUriRequest.addHeader(new BasicHeader("sst", sst + ""));
		// addHeader appends, so passing the same request object again adds a second set of these
		// headers.
		httpUriRequest.addHeader(new BasicHeader("ssmd5", md5(secret_key + sspk + sst)));
		ResponseAsynTask updateAsyncTask = new ResponseAsynTask(pListener);

        // Below API 11, plain execute is used. From 11 on, the task runs on the shared pool so it
        // does not queue behind other tasks on the default serial executor.
        if (Build.VERSION.SDK_INT < 11) {
        	updateAsyncTask.execute(httpUriRequest);
        } else {
        	updateAsyncTask.executeOnExecutor(sRequestExecutor, httpUriRequest);
        }
	}
	
	/**
	 * Returns the MD5 of the string's default-charset bytes as 32 lowercase hex characters, or an
	 * empty string if MD5 is unavailable.
	 */
	public static String md5(String s) {
	    try {
	        // Create MD5 Hash
	        MessageDigest digest = java.security.MessageDigest
	                .getInstance("MD5");
	        digest.update(s.getBytes());
	        byte digestBytes[] = digest.digest();

	        // Create Hex String
	        StringBuilder hexString = new StringBuilder();
	        for (byte digestByte : digestBytes) {
	            // Masking with 0xFF maps a negative byte to 0 to 255, so -1 gives "ff"; a byte of
	            // 10 gives "a", which the loop pads to "0a".
	            String byteString = Integer.toHexString(0xFF & digestByte);
	            while (byteString.length() < 2)
	                byteString = "0" + byteString;
	            hexString.append(byteString);
	        }
	        return hexString.toString();

	    } catch (NoSuchAlgorithmException e) {
	        e.printStackTrace();
	    }
	    return "";
	}

}
