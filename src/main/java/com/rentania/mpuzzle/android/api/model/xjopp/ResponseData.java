/*
 * Gson model of a top-level server reply that bundles an overall status, a list of per-command
 * results, an error reason and a salt value.
 */
package com.rentania.mpuzzle.android.api.model.xjopp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseData
{
	@SerializedName("status")
	private String mStatus;
	@SerializedName("returns")
	private List<ResponseObj> mResponseObjList;
	@SerializedName("reason")
	private ErrorReason mErrorReason;
	@SerializedName("salt")
	private String mSalt;
	
	private final static String STATUS_SUCCESS = "ok";
	
	/**
	 * True only when the status equals "ok" exactly, case included; every other value yields
	 * false.
	 */
	public boolean isSuccess()
	{
		return mStatus.equals(STATUS_SUCCESS);
	}
	
	public String getStatus()
	{
		return mStatus;
	}
	
	public List<ResponseObj> getResponseObjList()
	{
		return mResponseObjList;
	}
	
	public ErrorReason getErrorReason()
	{
		return mErrorReason;
	}
	
	public String getSalt()
	{
		return mSalt;
	}
}
