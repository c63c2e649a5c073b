/*
 * Tracks whether the shop list needs a full or a local refresh, using static flags shared by every
 * instance. The first instance created while no observer is attached hooks into its activity's
 * lifecycle. On create it sets the force flag and subscribes to Facebook state, three event bus
 * events and subscription changes, each of which raises a flag; on destroy it removes all of
 * these. Readers poll the flags and call setUpdated once they have refreshed.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import events.ShopDataChangedEvent;
import app.model2.PurchasedProductsUpdatedEvent;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.social.helpers.SocialStateListener;
import com.rentania.mpuzzle.android.user.SubscribeManager;

import app.core.MainThreadPoster;

import model.coins.CategoryEmptyEvent;

import com.squareup.otto.Subscribe;

import io.reactivex.disposables.CompositeDisposable;

public class ShopUpdateState implements UpdateState {

    /**
     * Static, so a flag raised while one screen is alive is still seen by a later instance until
     * setUpdated clears it.
     */
    private static boolean forceUpdate = false;
    private static boolean localUpdate = false;
    private CompositeDisposable disposables = new CompositeDisposable();
    private FragmentLikeActivity activity;
    private SubscribeManager userManager;

    /**
     * Non-null while an observer is attached. Because it is an inner class, it uses the activity,
     * manager and disposables of the instance that created it, not those of later instances.
     */
    private static ShopUpdateObserver lifecycleObserver;

    private static SocialStateListener fbStateListener = new SocialStateListener() {
        @Override
        public void fbStateChanged(boolean enabled) {
            setForceUpdate(true);
        }
    };

    private static Object eventListener1 = new Object() {
        @Subscribe
        public void handleEvent(PurchasedProductsUpdatedEvent event) {
            setForceUpdate(true);
        }
    };

    private static Object eventListener2 = new Object() {
        @Subscribe
        public void handleEvent(ShopDataChangedEvent event) {
            setForceUpdate(true);
        }
    };

    private static Object eventListener3 = new Object() {
        @Subscribe
        public void handleEvent(CategoryEmptyEvent event) {
            // An empty category asks only for a local refresh; the other listeners and the
            // subscription stream ask for a full one.
            setLocalUpdate(true);
        }
    };

    public ShopUpdateState(FragmentLikeActivity activity, SubscribeManager userManager) {
        this.activity = activity;
        this.userManager = userManager;

        // Only the first instance since the last ON_DESTROY attaches, because detachLifecycle
        // resets the field so a later instance can attach again.
        if (lifecycleObserver == null) {
            attachLifecycle();
        }
    }

    private static void setForceUpdate(boolean forceUpdate) {
        ShopUpdateState.forceUpdate = forceUpdate;
    }

    private static void setLocalUpdate(boolean localUpdate) {
        ShopUpdateState.localUpdate = localUpdate;
    }

    @Override
    public boolean needForceUpdate() {
        return forceUpdate;
    }

    @Override
    public void setUpdated() {
        forceUpdate = false;
        localUpdate = false;
    }

    @Override
    public boolean needLocalUpdate() {
        return localUpdate;
    }

    private class ShopUpdateObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        void onCreate() {
            // Raises the full-refresh flag as soon as the activity is created, before any event
            // arrives.
            setForceUpdate(true);
            activity.addFbStateListener(fbStateListener);
            MainThreadPoster.getInstance().register(eventListener1);
            MainThreadPoster.getInstance().register(eventListener3);
            MainThreadPoster.getInstance().register(eventListener2);
            disposables.add(userManager.getSubscriptionObservable()
                    .subscribe(event -> setForceUpdate(true)));
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy() {
            activity.removeFbStateListener(fbStateListener);
            detachLifecycle();
            MainThreadPoster.getInstance().unregister(eventListener1);
            MainThreadPoster.getInstance().unregister(eventListener3);
            MainThreadPoster.getInstance().unregister(eventListener2);
            disposables.dispose();
        }
    }

    private void attachLifecycle() {
        lifecycleObserver = new ShopUpdateObserver();
        activity.getLifecycle()
                .addObserver(lifecycleObserver);
    }


    private void detachLifecycle() {
        activity.getLifecycle()
                .removeObserver(lifecycleObserver);
        lifecycleObserver = null;
    }

}
