/*
 * Gson share request in which share_all and share_world default to true and users stays null until
 * it is set.
 */
package com.rentania.mpuzzle.android.social.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SoShare
{

	@SerializedName("share_all")
	Boolean					mShareAll	= true;

	@SerializedName("network")
	String					mNetwork	= "facebook";

	@SerializedName("users")
	ArrayList<String>		mUsers;

	@SerializedName("share_world")
	Boolean					mShareWorld	= true;

	public void setShareWorld(Boolean shareWorld) {
		mShareWorld = shareWorld;
	}

	/**
	 * Unboxes mShareWorld, so it must not have been set to null.
	 */
	public boolean shareWorld()	{
		return mShareWorld;
	}
}
