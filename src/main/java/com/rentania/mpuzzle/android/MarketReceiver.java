/*
 * Broadcast receiver whose constructor and onReceive callback both have empty bodies, so each
 * delivered intent produces no effect.
 */
package com.rentania.mpuzzle.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MarketReceiver extends BroadcastReceiver {
	
	public MarketReceiver() {
		
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
