/*
 * Grants the Facebook community reward when the app comes back to the foreground. A pause records
 * the time, and the next start ends the event, giving the reward only if more than eight seconds
 * have passed.
 */
package com.rentania.mpuzzle.android.user.events;

import android.util.Log;

import com.rentania.mpuzzle.android.user.AccountManager;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.utils.ResUtils;
import com.jaldavo.sdk.internal.AppEventBus;
import com.rentania.utils.event.FacebookLikeNeedUpdate;

import java.util.concurrent.TimeUnit;

public class FacebookCommunityEvent extends EventsManager.BaseEventListener {
	@Override
	public boolean isEventFinished(int eventId) {
		if(eventId == EventsManager.EVENT_APP_ID_PAUSED){
			mTimeStarted = System.currentTimeMillis();
		}
		if(eventId == EventsManager.EVENT_APP_ID_START){
			// Any start marks the listener for removal. For example, a pause followed by a start
			// 5000 ms later returns false and still unregisters it.
			mNeedRemove = true;
			long eventTime = TimeUnit.SECONDS.toMillis(SECS_INTERVAL);
			if(System.currentTimeMillis() - mTimeStarted > eventTime){
				Log.v("isEventFinished", "isEventFinished " + eventId);
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean isEventNeedToBeRemoved(int eventId) {
		return mNeedRemove;
	}
	
	@Override
	public void eventFinished() {
		AccountManager.getInstance().setSnowFacebookLike(false);
		CoinsManager.getInstance(ResUtils.getInstance().getAppContext()).addFacebookCommunityEvent();
		AppEventBus.getInstance().post(new FacebookLikeNeedUpdate());
	}
	
	/**
	 * This starts at 0, so a start with no earlier pause sees far more than 8000 ms elapsed and
	 * finishes the event.
	 */
	long mTimeStarted;
	boolean mNeedRemove = false;
	private final int SECS_INTERVAL = 8;
}
