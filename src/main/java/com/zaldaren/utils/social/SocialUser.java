/*
 * Common base for social-network users: holds the uid, display name, picture URL and owning
 * ISocial, sorts users by name and prints as the name.
 */
package com.zaldaren.utils.social;

public abstract class SocialUser implements Comparable<SocialUser> {
	@Override
	public int compareTo(SocialUser another) {
		return getName().compareTo(another.getName());
	}

	private String name, pictureUrl;
	private String uid;
	private ISocial parent;

	public SocialUser(ISocial parent, String uid, String userName) {
		this.uid = uid;
		this.name = userName;
		this.parent = parent;
	}

	public String getName() {
		return name;
	}

	public ISocial getParent() {
		return parent;
	}

	public String getPictureUrl() {
    	return pictureUrl;
    }

	public String getUid() {
		return uid;
	}

	public abstract void postText(String message);

	public void setName(String name) {
		this.name = name;
	}

	public void setPictureUrl(String pictureUrl) {
    	this.pictureUrl = pictureUrl;
    }

	@Override
	public String toString() {
		return getName();
	}
}
