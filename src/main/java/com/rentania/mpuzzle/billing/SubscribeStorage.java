/*
 * Declares storage for subscription state: the active flag and time, an allowance of games played
 * offline, and a map of purchase receipts, plus a check for whether a receipt needs sending to the
 * server.
 */
package com.rentania.mpuzzle.billing;

import java.util.HashMap;

public interface SubscribeStorage {
    public boolean isSubscribeActive();

    public long getSubscribeTime();

    public boolean canPlayOfflineSubscribeGame();

    public void incrementPlayOfflineSubscribeGame();

    public void setSubscribeActive(boolean active);

    public void setSubscribeTime(long time);

    public HashMap<String, String> getSubscribeReceipts();

    public void saveSubscribeReceipts(HashMap<String, String> receipts);

    public boolean isNeedSendSubscribeReceiptToServer(String productId, String receipt, String extra);
}
