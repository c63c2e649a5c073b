/*
 * Decides whether the subscription popup may be shown, using the last-shown time and show counter
 * kept in AppSettings plus two flags fixed at construction. Callers check
 * isReadyForSubscribePopup, and after showing the popup call subscribePopupWasShowed, which
 * updates both stored values so later checks see the new time and count.
 */
package com.rentania.mpuzzle.android.providers;

import com.rentania.mpuzzle.android.constansts.AppSettings;

import java.util.concurrent.TimeUnit;

public class SubscribeProviderImpl implements  SubscribeProvider {
	AppSettings mSettings;
	/**
	 * The popup is refused once the stored counter reaches this value: a counter of 4 still
	 * passes, and the showing that raises it to 5 is the last.
	 */
	final private int SUBSCRIBE_SHOW_COUNTER_LIMIT = 5;
	boolean mAppWasStartedEnoughForShowAd;
	boolean mSubscribeActive;

	public SubscribeProviderImpl(AppSettings settings, boolean appWasStartedEnoughForShowAd, boolean subscribeActive) {
		mSettings = settings;
		mAppWasStartedEnoughForShowAd = appWasStartedEnoughForShowAd;
		mSubscribeActive = subscribeActive;
	}

	@Override
	public boolean isReadyForSubscribePopup() {
		return isTimeShowSubscribe() &&
				!isSubscribeWasShownEnought() &&
				mAppWasStartedEnoughForShowAd &&
				!mSubscribeActive;
	}

	@Override
	public void subscribePopupWasShowed() {
		mSettings.setLastSubscribePopupDate(System.currentTimeMillis());
		mSettings.increaseSubscribePopupIgnoreCounter();
	}

	private boolean isTimeShowSubscribe() {
		long lastSubscribePopup = mSettings.getLastSubscribePopupDate();
		// Requires strictly more than 24 hours since the stored last-shown time.
		return (System.currentTimeMillis() - lastSubscribePopup) > TimeUnit.DAYS.toMillis(1);
	}

	private boolean isSubscribeWasShownEnought() {
		return mSettings.getSubscribePopupIgnoreCounter() >= SUBSCRIBE_SHOW_COUNTER_LIMIT;
	}
}
