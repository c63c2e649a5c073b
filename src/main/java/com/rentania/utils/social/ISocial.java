/*
 * Contract for a social network: session save, restore and check, login with an optional
 * follow-up, logout, raw client access and image upload.
 */
package com.rentania.utils.social;

import android.net.Uri;

import java.io.InputStream;

public interface ISocial {

	void authorize();

	boolean restoreSession();

	boolean saveSession();

	void clearSession();

	boolean isSessionValid();

	void login();

	void login(Runnable runnable);

	void logout();

	Object getOriginal();

	void uploadImage(InputStream fileStream, Uri fileUri, String message);

	void uploadImage(InputStream fileStream, String fileUri, String message);

}
