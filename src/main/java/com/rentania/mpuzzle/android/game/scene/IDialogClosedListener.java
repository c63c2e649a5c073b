/*
 * Callback told that a dialog closed, with an int code for the event type.
 */
package com.rentania.mpuzzle.android.game.scene;

public interface IDialogClosedListener {

	public void onClosed(int eventType);
}
