/*
 * Holds an Intent with a mutable active flag that starts true; IntentBackstack creates one for
 * each added Intent.
 */
package com.rentania.mpuzzle.backstack;

import android.content.Intent;

public class BackstackElement {
	private final Intent mIntent;
	private boolean mActive = true;

	public BackstackElement(Intent intent) {
		mIntent = intent;
	}

	public Intent getIntent() {
		return mIntent;
	}
	
	public boolean isActive() {
		return mActive;
	}
	
	public void setActive(boolean active) {
		mActive = active;
	}
}
