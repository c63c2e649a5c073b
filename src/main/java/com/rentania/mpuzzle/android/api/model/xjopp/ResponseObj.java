/*
 * Gson model of one command's result in a reply, holding its own status, the CommandType it
 * answers and the returned values as a string map.
 */
package com.rentania.mpuzzle.android.api.model.xjopp;

import com.rentania.mpuzzle.android.api.CommandType;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ResponseObj
{
	@SerializedName("status")
	private String mStatus;
	@SerializedName("command")
	private CommandType mType;
	@SerializedName("return")
	private Map<String, String> mParam;
	
	public String getStatus()
	{
		return mStatus;
	}
	
	public CommandType getType()
	{
		return mType;
	}
	
	public Map<String, String> getParam()
	{
		return mParam;
	}
}
