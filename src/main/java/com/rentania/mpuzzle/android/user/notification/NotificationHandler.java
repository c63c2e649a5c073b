/*
 * Routes the extras of a push notification's Bundle to an in-app screen through the
 * ActivityNavigation it was built with. handlePush tries the shop, package and page extras in that
 * fixed order and stops at the first one that navigates. It sends the opened-from-push analytics
 * event only when one of them navigated.
 */
package com.rentania.mpuzzle.android.user.notification;

import android.os.Bundle;
import android.text.TextUtils;

import com.rentania.mpuzzle.android.activities.ActivityNavigation;
import com.rentania.mpuzzle.android.billing.BaseBillingSystem;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment;
import com.rentania.utils.analytics.BaseAnalyticsManager;

public class NotificationHandler
{
	private ActivityNavigation activity;
	
	public static final String EXTRA_PACKAGE_TO_OPEN = "package_to_open";
	public static final String EXTRA_PAGE_TO_OPEN = "page_to_open";
	public static final String EXTRA_SHOP_OBJECT_CODE = "pID";
	
	public NotificationHandler(ActivityNavigation activity)
	{
		this.activity = activity;
	}
	
	public boolean handlePush(Bundle data)
	{
		if(data == null)
		{
			// A null Bundle navigates nowhere and sends no analytics event.
			return false;
		}
		
		// stops at the first handler that navigates
		boolean isNavigationSuccess = handleShopNavigation(data)
				|| handlePuzzleSelectorNavigation(data)
				|| handleDailyNavigation(data);
		
		if(isNavigationSuccess)
		{
			BaseAnalyticsManager.sendOpenedFromPushEvent(activity);
		}
		
		return isNavigationSuccess;
	}
	
	private boolean handleShopNavigation(Bundle data)
	{
		String id = data.getString(EXTRA_SHOP_OBJECT_CODE);
		// A set id opens a bundle of packs, and any other id opens a single product tagged with
		// the source "PushNotification". Both paths first open the package selector with no
		// arguments.
		if(!TextUtils.isEmpty(id))
		{
			if(BaseBillingSystem.isSetId(id))
			{
				activity.movePackageSelector(null);
				activity.moveBundleOfPacks(id);
			}
			else
			{
				activity.movePackageSelector(null);
				activity.moveProduct(id, "PushNotification");
			}
			return true;
		}
		return false;
	}
	
	private boolean handlePuzzleSelectorNavigation(Bundle data)
	{
		// getLong returns the -1 default when the key is absent, so -1 means "no package" and a
		// package id of -1 can never be opened this way.
		long package_to_open = data.getLong(EXTRA_PACKAGE_TO_OPEN, -1);
		if(package_to_open != -1)
		{
			activity.movePackageSelector(PackageSelectorFragment.createBundle(package_to_open));
			return true;
		}
		return false;
	}
	
	private boolean handleDailyNavigation(Bundle data)
	{
		String pageToOpen = data.getString(EXTRA_PAGE_TO_OPEN);
		// Only "MyCollection" and "365 days" navigate, and any other text returns false. These are
		// the page values that NotificationScheduler puts into local notifications.
		if(!TextUtils.isEmpty(pageToOpen))
		{
			if(pageToOpen.equals("MyCollection"))
			{
				activity.movePackageSelector(null);
				return true;
			}
			else if(pageToOpen.equals("365 days"))
			{
				activity.movePackageSelector(null);
				activity.moveDaily();
				return true;
			}
		}
		return false;
	}

}
