/*
 * Exposes subscription state through a lazily created singleton that forwards every
 * SubscribeStorage call to a SubscribeStorageImpl. Only isSubscribeActive adds a rule of its own,
 * also requiring that SubscriptionUtils reports the subscription time has not ended.
 */
package com.rentania.mpuzzle.android.user;

import com.rentania.mpuzzle.billing.SubscribeStorage;
import com.rentania.mpuzzle.billing.SubscribeStorageImpl;
import com.rentania.utils.SubscriptionUtils;

import java.util.HashMap;

public class SubscribeManager implements SubscribeStorage {

    private static SubscribeManager sInstance;
    private SubscribeStorage mSubscribeStorage;

    /**
     * The backing storage is created once here and kept for the singleton's lifetime.
     */
    private SubscribeManager() {
        mSubscribeStorage = new SubscribeStorageImpl();
    }

    public synchronized static SubscribeManager getInstance() {
        if (sInstance == null) {
            sInstance = new SubscribeManager();
        }
        return sInstance;
    }

    /**
     * True only when the stored flag is set and the time has not ended; for example, a stored true
     * with an ended time returns false.
     */
    @Override
    public boolean isSubscribeActive() {
        return mSubscribeStorage.isSubscribeActive() && !SubscriptionUtils.isSubscribeTimeEnded();
    }

    @Override
    public void setSubscribeActive(boolean isActive) {
        mSubscribeStorage.setSubscribeActive(isActive);
    }

    @Override
    public long getSubscribeTime() {
        return mSubscribeStorage.getSubscribeTime();
    }

    @Override
    public void setSubscribeTime(long time) {
        mSubscribeStorage.setSubscribeTime(time);
    }

    @Override
    public void incrementPlayOfflineSubscribeGame() {
        mSubscribeStorage.incrementPlayOfflineSubscribeGame();
    }

    @Override
    public boolean canPlayOfflineSubscribeGame() {
        return mSubscribeStorage.canPlayOfflineSubscribeGame();
    }

    @Override
    public HashMap<String, String> getSubscribeReceipts() {
        return mSubscribeStorage.getSubscribeReceipts();
    }

    @Override
    public void saveSubscribeReceipts(HashMap<String, String> receipts) {
        mSubscribeStorage.saveSubscribeReceipts(receipts);
    }

    /**
     * The decision is left entirely to the backing storage.
     */
    @Override
    public boolean isNeedSendSubscribeReceiptToServer(String productId, String pictureId, String receipt) {
        return mSubscribeStorage.isNeedSendSubscribeReceiptToServer(productId, pictureId, receipt);
    }
}
