/*
 * User record with an optional free-text info field; its postText does nothing, unlike Friend and
 * MeUser.
 */
package com.zaldaren.utils.social;

public class UserInfo extends SocialUser {
	private String mInfo = null;

	public UserInfo(ISocial parent, String uid, String userName) {
		super(parent, uid, userName);
	}

	public String getInfo() {
		return mInfo;
	}

	@Override
	public void postText(String message) {
	}

	public void setInfo(String info) {
		mInfo = info;
	}

}
