/*
 * Forwards each broadcast to the listener given at construction, so callers can register a
 * receiver without subclassing.
 */
package com.zaldaren.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SimpleBroadcastReceiver extends BroadcastReceiver {

	public static interface OnReceiveListener {
		void onReceive(Context context, Intent intent);
	}

	private OnReceiveListener mOnReceiveListener;

	public SimpleBroadcastReceiver(OnReceiveListener onReceiveListener) {
		mOnReceiveListener = onReceiveListener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The catch rethrows the same exception, so behaviour matches a plain call; a null
		// listener fails here on the first broadcast.
		try {
			mOnReceiveListener.onReceive(context, intent);
		} catch (RuntimeException e) {
			throw e;
		}
	}
}
