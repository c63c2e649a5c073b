/*
 * Keeps two shared flags that tell the shop list whether it must reload and whether the reload
 * prompt was dismissed. Activity transitions, three bus events and subscription updates set the
 * reload flag, a dismiss event sets the other, and callers poll both and clear them with
 * resetForceUpdate. A lifecycle observer adds these listeners on ON_CREATE and removes them on
 * ON_DESTROY, using the activity, profile and disposables of the instance that created it.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.user.SubscribeManager;

import eventbus.BusProvider;
import shopevents.ShopUpdateEvent;

public class ShopForceUpdateProviderImpl implements ShopForceUpdateProvider
{
	// Flags are shared by all instances; the listeners below are registered once per activity lifecycle
	private static boolean forceUpdate;
	private static boolean forceUpdateDismissed;
	private FragmentLikeActivity activity;
	private	SubscribeManager userProfile;
	/**
	 * Non-null while an observer is attached; the constructor checks it so later instances reuse
	 * the existing listeners instead of adding duplicates.
	 */
	private static ActivityObserver lifecycleObserver;
	private static navigation.TransitionListener updateListener = new navigation.TransitionListener()
	{
		@Override
		public void onTransition(boolean afterTransition)
		{
			// The transition direction is ignored: any transition marks the list stale.
			setForceUpdate(true);
		}
	};
	private static Object firstEventSubscriber = new Object()
	{
		@vo.h_2
		public void handleEvent(ShopUpdateEvent event)
		{
			setForceUpdate(true);
		}
	};
	private static Object secondEventSubscriber = new Object()
	{
		@vo.h_2
		public void handleEvent(shopevents.ShopReloadEvent event)
		{
			setForceUpdate(true);
		}
	};
	private static Object dismissEventSubscriber = new Object()
	{
		@vo.h_2
		public void handleEvent(forceupdateevents.DismissEvent event)
		{
			// Kept apart from the reload flag; only resetForceUpdate clears it again.
			setForceUpdateDismissed(true);
		}
	};
	private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

	public ShopForceUpdateProviderImpl(FragmentLikeActivity activity, SubscribeManager userProfile)
	{
		this.activity = activity;
		this.userProfile = userProfile;
		if (lifecycleObserver == null)
		{
			registerObserver();
		}
	}

	@Override
	public boolean isForceUpdate()
	{
		return forceUpdate;
	}

	@Override
	public void resetForceUpdate()
	{
		// Both flags are cleared together, so a dismissal lasts only until the caller consumes the
		// next reload.
		forceUpdate = false;
		forceUpdateDismissed = false;
	}

	@Override
	public boolean isForceUpdateDismissed()
	{
		return forceUpdateDismissed;
	}
	
	private void registerObserver()
	{
		lifecycleObserver = new ActivityObserver();
		activity.getLifecycle().a(lifecycleObserver);
	}

	private void unregisterObserver()
	{
		this.activity.getLifecycle().d(lifecycleObserver);
		// Clearing the field lets the next instance built after destroy attach a new observer to
		// its own activity.
		lifecycleObserver = null;
	}

	private static void setForceUpdate(boolean forceUpdate)
	{
		ShopForceUpdateProviderImpl.forceUpdate = forceUpdate;
	}

	private static void setForceUpdateDismissed(boolean forceUpdateDismissed)
	{
		ShopForceUpdateProviderImpl.forceUpdateDismissed = forceUpdateDismissed;
	}

	private class ActivityObserver implements androidx.lifecycle.LifecycleObserver
	{
		@androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_CREATE)
		void onCreate()
		{
			// Set at once so the first read after the activity is created asks for a reload.
			setForceUpdate(true);
			activity.addTransitionListener(updateListener);
			BusProvider.getInstance().j(firstEventSubscriber);
			BusProvider.getInstance().j(dismissEventSubscriber);
			BusProvider.getInstance().j(secondEventSubscriber);
			// Each emission marks the list stale; the emitted value is unused.
			disposables.add(userProfile.getSubscriptionUpdates()
					.subscribe(l -> setForceUpdate(true)));
		}

		@androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
		void onDestroy()
		{
			activity.removeTransitionListener(updateListener);
			// Detaching and clearing the shared field here leaves the next constructor free to
			// register again.
			unregisterObserver();
			BusProvider.getInstance().l(firstEventSubscriber);
			BusProvider.getInstance().l(dismissEventSubscriber);
			BusProvider.getInstance().l(secondEventSubscriber);
			disposables.dispose();
		}
	}
}
