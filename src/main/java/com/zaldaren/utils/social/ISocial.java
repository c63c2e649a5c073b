/*
 * Operations a social-network client offers: session handling, authorization, user and friend
 * lookup, and posting text or images. AbstractSocial implements the login and posting flow and
 * leaves authorize, session, lookup and getOriginal to its subclasses.
 */
package com.zaldaren.utils.social;

import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.util.List;

public interface ISocial {
	void authorize();

	void clearSession();

	List<Friend> getFriends();

	MeUser getMe();

	Object getOriginal();

	UserInfo getUser(String userId);

	boolean isSessionValid();

	void login();

	void login(Runnable runnable);

	void logout();

	boolean restoreSession();

	boolean saveSession();

	void setParams(Bundle params);

	void postText(String message);

	void postText(Friend friend, String message);

	void uploadImage(InputStream inputStream, Uri uri, String message);

	void uploadImage(InputStream inputStream, String uri, String message);

	void postToFriends(String message);

	void postToMeAndFriends(String message);
}
