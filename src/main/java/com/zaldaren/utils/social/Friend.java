/*
 * Friend whose postText sends the message to this friend through the owning ISocial.
 */
package com.zaldaren.utils.social;

public class Friend extends SocialUser {
	public Friend(ISocial parent, String uid, String userName) {
		super(parent, uid, userName);
	}

	@Override
	public void postText(String message) {
		getParent().postText(this, message);
	}
}
