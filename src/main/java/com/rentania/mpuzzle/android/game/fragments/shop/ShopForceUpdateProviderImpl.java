/*
 * Tracks whether the shop must refresh through one static flag shared by every instance: several
 * events set it and setUpdated clears it. A single static lifecycle observer, registered by an
 * instance created while none is active, subscribes the static listeners when its activity is
 * created and unsubscribes them, and itself, when that activity is destroyed. The listeners set
 * the flag on a social login state change, an installed product list, a pack purchase that
 * includes a set id, or a session end. Creation of the activity also sets it, so a new shop starts
 * with a refresh.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.events.BuyPacksEvent;
import com.rentania.mpuzzle.android.api.events.EventSessionEnd;
import com.rentania.mpuzzle.android.api.events.InstalledProductIdListEvent;
import com.rentania.mpuzzle.android.billing.BaseBillingSystem;
import com.rentania.mpuzzle.android.social.helpers.FacebookHelper;
import com.jaldavo.sdk.internal.AppEventBus;
import com.squareup.otto.Subscribe;

import java.util.Collection;

public class ShopForceUpdateProviderImpl implements ShopForceUpdateProvider {
    private FragmentLikeActivity mActivity;

    private static boolean sNeedUpdate;

    /**
     * Static, so an instance built while another observer is active registers nothing, and that
     * observer keeps using the activity of the instance that made it.
     */
    private static ActivityObserver mObserver;
    private static FacebookHelper.StateListener sFacebookListener = new FacebookHelper.StateListener() {
        @Override
        public void fbStateChanged(boolean connected) {
            sNeedUpdate = true;
        }
    };

    public ShopForceUpdateProviderImpl(FragmentLikeActivity activity) {
        mActivity = activity;
        if (mObserver == null) {
            registerObserver();
        }
    }

    private void registerObserver() {
        mObserver = new ActivityObserver();
        // Lifecycle replays events up to the current state when an observer is added, so ON_CREATE
        // still fires if the activity was already created.
        mActivity.getLifecycle().addObserver(mObserver);
    }

    private void unregisterObserver() {
        mActivity.getLifecycle().removeObserver(mObserver);
        // Clearing the field lets the next instance register a fresh observer.
        mObserver = null;
    }

    @Override
    public boolean needForceUpdate() {
        return sNeedUpdate;
    }

    @Override
    public void setUpdated() {
        sNeedUpdate = false;
    }

    private static Object sRestoreClickListener = new Object() {
        @Subscribe
        public void handleEvent(InstalledProductIdListEvent event) {
            sNeedUpdate = true;
        }
    };

    private static Object sBuyPackListener = new Object() {
        @Subscribe
        public void handleEvent(BuyPacksEvent event) {
            // A null list is ignored; the flag is set at the first node that is a set id, and
            // purchases without one leave it unchanged.
            Collection<String> nodeList = event.getData();
            if (nodeList == null)
                return;
            for (String node : nodeList) {
                if (BaseBillingSystem.isSetId(node)) {
                    sNeedUpdate = true;
                    return;
                }
            }
        }
    };

    private static Object sSessionEndListener = new Object() {
        @Subscribe
        public void handleEvent(EventSessionEnd event) {
            sNeedUpdate = true;
        }
    };

    private class ActivityObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        void onCreate() {
            // Starting true makes the first check after creation report that an update is needed.
            sNeedUpdate = true;
            mActivity.addFbStateListener(sFacebookListener);
            Client.getInstance(mActivity).register(sRestoreClickListener);
            AppEventBus.getInstance().register(sBuyPackListener);
            AppEventBus.getInstance().register(sSessionEndListener);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void ON_DESTROY() {
            mActivity.removeFbStateListener(sFacebookListener);
            unregisterObserver();
            Client.getInstance(mActivity).unregister(sRestoreClickListener);
            AppEventBus.getInstance().unregister(sBuyPackListener);
            AppEventBus.getInstance().unregister(sSessionEndListener);
        }
    }
}
