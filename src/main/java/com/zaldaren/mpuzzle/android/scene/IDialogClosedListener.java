/*
 * Callback that receives the event code a dialog closed with.
 */
package com.zaldaren.mpuzzle.android.scene;

public interface IDialogClosedListener {
	public void onClosed(int pTypeEvent);
}
