/*
 * The signed-in user; its postText calls the owning ISocial's single-argument postText, which
 * posts without a target friend.
 */
package com.zaldaren.utils.social;

public class MeUser extends UserInfo {
	public MeUser(ISocial parent, String uid, String userName) {
		super(parent, uid, userName);
	}

	@Override
	public void postText(String message) {
		getParent().postText(message);
	}
}
