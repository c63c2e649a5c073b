/*
 * Shortcuts for Android toasts, with LONG and SHORT instances each bound to one Toast duration
 * that every method passes through.
 */
package com.zaldaren.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	public static ToastUtils LONG = new ToastUtils(Toast.LENGTH_LONG);
	public static ToastUtils SHORT = new ToastUtils(Toast.LENGTH_SHORT);

	private final int duration;

	private ToastUtils(int d) {
		duration = d;
	}

	public Toast makeText(Context ctx, int stringId) {
		return Toast.makeText(ctx, stringId, duration);
	}

	public Toast makeText(Context ctx, String str) {
		return Toast.makeText(ctx, str, duration);
	}

	/**
	 * Builds and shows the toast at once; makeText returns it unshown for further changes.
	 */
	public void show(Context ctx, int stringId) {
		makeText(ctx, stringId).show();
	}

	public void show(Context ctx, String str) {
		makeText(ctx, str).show();
	}
}
