/*
 * Backstack entry that wraps an Intent with an active flag. The flag starts true and changes only
 * through setActive.
 */
package com.zaldaren.mpuzzle.backstack;

import android.content.Intent;

public class BackstackElement {
	private final Intent mIntent;
	private boolean mActive = true;
		
	public BackstackElement(Intent i) {
		mIntent = i;
	}

	public Intent getIntent() {
		return mIntent;
	}

	public boolean isActive() {
		return mActive;
	}

	public void setActive(boolean active) {
		this.mActive = active;
	}

}
