package com.rentania.mpuzzle.android.providers;

/**
 * Decides when the subscribe popup may appear, and records each showing.
 */
public interface SubscribeProvider {
	/**
	 * Check the conditions to show subscribe popup
	 * @return True if all condition was fulfilled
	 */
	boolean isReadyForSubscribePopup();
	
	/**
	 * Save info about count of showing popup
	 */
	void subscribePopupWasShowed();
}
