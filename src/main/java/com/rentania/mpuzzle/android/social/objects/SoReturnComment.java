/*
 * Gson result holding the single comment returned under the "comment" key.
 */
package com.rentania.mpuzzle.android.social.objects;

import com.google.gson.annotations.SerializedName;

public class SoReturnComment
{
	@SerializedName("comment")
	private SoComment	comment;

	public SoComment getComment()
	{
		return comment;
	}

}
