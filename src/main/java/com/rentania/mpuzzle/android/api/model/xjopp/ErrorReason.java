/*
 * Gson model of the error block in a server reply, exposing its numeric code, message, server and
 * network strings through read-only getters.
 */
package com.rentania.mpuzzle.android.api.model.xjopp;

import com.google.gson.annotations.SerializedName;

public class ErrorReason
{
	@SerializedName("err_code")
	private int mCode;
	@SerializedName("err_msg")
	private String mMsg;
	@SerializedName("server")
	private String mServer;
	@SerializedName("network")
	private String mNetwork;
	
	/**
	 * Known values of the "network" field, for comparing against getNetwork().
	 */
	public final static String ERROR_NETWORK_DEVICE_KEY = "device_key";
	public final static String ERROR_NETWORK_FACEBOOK = "facebook";
	
	public int getCode()
	{
		return mCode;
	}
	
	public String getMsg()
	{
		return mMsg;
	}
	
	public String getServer()
	{
		return mServer;
	}
	
	public String getNetwork()
	{
		return mNetwork;
	}
}
