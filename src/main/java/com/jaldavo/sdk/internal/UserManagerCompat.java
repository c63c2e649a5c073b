/*
 * Reports whether the user of the given context is unlocked, through UserManager.isUserUnlocked,
 * which needs API level 24.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.os.UserManager;

import androidx.annotation.NonNull;

public class UserManagerCompat {

	static class Api24Impl {
		static boolean isUnlocked(Context context) {
			return context.getSystemService(UserManager.class).isUserUnlocked();
		}
	}

	public static boolean isUserUnlocked2(@NonNull Context context) {
		return Api24Impl.isUnlocked(context);
	}
}
