/*
 * Keeps an in-memory list of favorite product codes and mirrors changes to the server. startSync
 * requests the server's favorites and, on success, replaces the list with the codes DataController
 * returns for them. Add and remove update the list immediately and send a change request whose
 * result is not observed. The list object itself serves as the lock for writers.
 */
package com.rentania.mpuzzle.android.user;

import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.RequestListener;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.builder.so.FavoriteChangeParamsBuilder;
import com.rentania.mpuzzle.android.api.events.BaseEvent;
import com.rentania.mpuzzle.android.api.events.FavoriteEvent;
import com.rentania.mpuzzle.android.api.model.legacy.favorites.FavoriteResponse;
import com.rentania.mpuzzle.android.market.api.DataController;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FavoriteManager {
    private static FavoriteManager sInstance;
    private final List<String> mFavorites = new ArrayList<>();

    public synchronized static FavoriteManager getInstance() {
        if (sInstance == null) {
            sInstance = new FavoriteManager();
        }
        return sInstance;
    }

    public void startSync() {
        loadFavorite(new RequestListener() {
            @Override
            public void onRequestSuccess(BaseEvent resultInfo) {
                // Any other event type leaves the list unchanged, as does a failed request below.
                if(!(resultInfo instanceof FavoriteEvent))
                    return;

                List<String> codeList = new ArrayList<>();
                for (FavoriteResponse r: ((FavoriteEvent) resultInfo).getData()) {
                    codeList.add(r.mCode);
                }
                // Cleared and refilled under the lock, so another synchronized block never sees
                // the list half replaced.
                synchronized (mFavorites) {
                    mFavorites.clear();
                    mFavorites.addAll(DataController.getInstance().getFavoriteProductCodes(codeList));
                }
            }

            @Override
            public void onRequestFailed(BaseEvent baseEvent) {

            }
        });
    }

    public List<String> getFavorites() {
        return mFavorites;
    }

    public boolean isFavoriteExist(String code) {
        return mFavorites.contains(code);
    }

    /**
     * Sends the analytics event, appends the code locally and posts FAVORITE_ADD, all while
     * holding the lock.
     */
    public void addFavorite(String code) {
        synchronized (mFavorites) {
            EvritoAnalyticsManager.getInstance().sendWishlistChanged(code, true);
            mFavorites.add(code);
            executeRequest(RequestType.FAVORITE_ADD, code);
        }
    }

    /*
     * Drops favorites that are among the stored restore codes from the local list.
     */
    public void removeLocaleFavorite() {

        Collection<String> restoreCodes = AccountManager.getInstance().getRestoreCodes();

        // Kept entries are collected first and then swapped in, because clearing the list while
        // iterating it would throw ConcurrentModificationException.
        List<String> newFavorit = new ArrayList<>();
        synchronized (mFavorites) {
            for (String fav: mFavorites) {
                if (!restoreCodes.contains(fav))
                    newFavorit.add(fav);
            }

            synchronized (mFavorites) {
                mFavorites.clear();
                mFavorites.addAll(newFavorit);
            }
        }
    }

    /**
     * Does nothing for a code not in the list, so no analytics event or FAVORITE_DEL request goes
     * out for it.
     */
    public void removeFavorite(String code) {
        synchronized (mFavorites) {
            if (isFavoriteExist(code)) {
                EvritoAnalyticsManager.getInstance().sendWishlistChanged(code, false);
                executeRequest(RequestType.FAVORITE_DEL, code);
                mFavorites.remove(code);
            }
        }
    }

    private void loadFavorite(RequestListener listener) {
        Client.getInstance().executeRequest(RequestType.FAVORITE_GET, listener);
    }

    /**
     * Sends a request carrying this single code, with no listener attached.
     */
    private void executeRequest(RequestType type, String code) {
        FavoriteChangeParamsBuilder builder = new FavoriteChangeParamsBuilder().addCode(code);
        Client.getInstance().executeRequest(type, builder.build());
    }
}
