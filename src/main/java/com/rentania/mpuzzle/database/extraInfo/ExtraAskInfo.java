/*
 * Records how something was unlocked, as a type code plus a user id and name, serialized by Gson
 * under the snake_case names in its annotations.
 */
package com.rentania.mpuzzle.database.extraInfo;

import com.google.gson.annotations.SerializedName;

public class ExtraAskInfo {

	public static final int UNLOCK_TYPE_RESTORE = 0;
	public static final int UNLOCK_TYPE_ASK = 1;
	public static final int UNLOCK_TYPE_BUY_FOR_COINS = 2;
	public static final int UNLOCK_TYPE_BUY_FOR_MONEY = 3;
	public static final int UNLOCK_TYPE_BUY_FOR_VIDEO = 4;


	@SerializedName("unlock_user_id")
	private String mUnlockUserId;

	@SerializedName("unlock_user_name")
	private String mUnlockUserName;

	@SerializedName("unlock_type")
	private int mUnlockType;

	public ExtraAskInfo(int unlockType){
		mUnlockType = unlockType;
	}

	public void setUnlockUserId(String id){
		mUnlockUserId = id;
	}

	public void setUnlockUserName(String name){
		mUnlockUserName = name;
	}

	public int getUnlockType(){
		return mUnlockType;
	}

	/**
	 * Returns a label for the type code; RESTORE, BUY_FOR_MONEY and any other value all fall to
	 * Unknown.
	 */
	public String getUnlockTypeString() {
		switch (mUnlockType) {
			case UNLOCK_TYPE_ASK:
				return "FriendHelp";
			case UNLOCK_TYPE_BUY_FOR_COINS:
				return "Coins";
			case UNLOCK_TYPE_BUY_FOR_VIDEO:
				return "VideoAds";
			default:
				return "Unknown";
		}
	}

	/**
	 * Returns the user id, not the user name.
	 */
	public String getUnlockUser() {
		return mUnlockUserId;
	}
}
