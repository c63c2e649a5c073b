/*
 * Gson request body naming a user by id under "nid" and a network under "nw", which defaults to a
 * fixed string.
 */
package com.rentania.mpuzzle.android.social.objects;

import com.google.gson.annotations.SerializedName;

public class SoRequestFriend
{
	@SerializedName("nid")
	String	mUserId;

	@SerializedName("nw")
	String	mNetwork	= "facebook";

	/**
	 * Returns this so calls can be chained.
	 */
	public SoRequestFriend setId(String id)
	{
		mUserId = id;
		return this;
	}
}
