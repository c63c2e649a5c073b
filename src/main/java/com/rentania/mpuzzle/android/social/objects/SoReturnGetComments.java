/*
 * Gson result holding the comment list from the "comments" key; the getter returns that list, or
 * null when the key is absent.
 */
package com.rentania.mpuzzle.android.social.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SoReturnGetComments
{

	@SerializedName("comments")
	private ArrayList<SoComment>	comments;

	public ArrayList<SoComment> getComments()
	{
		return comments;
	}
}
