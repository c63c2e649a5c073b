/*
 * Declares what an achievement service must offer: reporting one of the listed achievements, login
 * state, showing achievements, and receiving the host activity's start, stop and result callbacks.
 */
package com.rentania.account;

import android.app.Activity;
import android.content.Intent;

public interface IAchieveManager {

	public enum Achieve {
		COMPLETE_PUZZLE,
		COMPLETE_MONTH_PACK,
		COMPLETE_70or71,
		COMPLETE_140or144,
		COMPLETE_280or288,
		COMPLETE_550or630,
		CREATE_MY_OWN_PUZZLE,
	}
	
	void addAchieveData(Achieve achieve);
	
	void login(boolean success);
	void showAchievements();
	boolean isConnected();
	
	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onStart(Activity host);
	void onStop(Activity host);
	
}
