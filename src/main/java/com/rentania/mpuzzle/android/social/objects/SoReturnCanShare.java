/*
 * Gson result of a share-permission check, with a code, the server's description and a can-share
 * flag.
 */
package com.rentania.mpuzzle.android.social.objects;

import com.rentania.mpuzzle.android.R;
import com.rentania.utils.ResUtils;
import com.google.gson.annotations.SerializedName;

public class SoReturnCanShare
{

	@SerializedName("code")
	public Integer	mCode;

	@SerializedName("desc")
	public String	mDescr;

	@SerializedName("can_user_share")
	public Boolean	mCanShare;
	
	/**
	 * Codes 1 and 2 replace the text with local resource strings, and any other code keeps the
	 * server's desc. mCode must be set, because the switch unboxes it.
	 */
	public String getDescription()
	{
		String descr = mDescr;
		switch(mCode)
		{
		case 1:
			descr = ResUtils.getInstance().getString(R.string.feed_share_limit_reached_message);
			break;
		case 2:
			descr = ResUtils.getInstance().getString(R.string.feed_share_banned_message);
			break;
		}
		return descr;
	}

}
