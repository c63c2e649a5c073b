/*
 * Implements SubscribeStorage on top of the AppSettings singleton, where every value persists;
 * receipts are stored as one JSON string of a product-id-to-receipt map, read and written with
 * Gson.
 */
package com.rentania.mpuzzle.billing;

import com.rentania.mpuzzle.android.constansts.AppSettings;
import com.rentania.utils.device.DeviceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class SubscribeStorageImpl implements SubscribeStorage {
  /**
   * With 10, stored offline counts 0 through 9 allow another game, and the tenth increment blocks
   * play until a connection is available.
   */
  private static final int SUBSCRIBE_MAX_OFFLANE_GAMES = 10;

  @Override
  public boolean isSubscribeActive() {
    return AppSettings.getInstance().isSubscribeActive();
  }

  @Override
  public long getSubscribeTime() {
    return AppSettings.getInstance().getSubscribeTime();
  }

  @Override
  public boolean canPlayOfflineSubscribeGame() {
    if (DeviceUtils.isInternetAvailable()) {
      return true;
    }
    int count = AppSettings.getInstance().getOfflineGamesCount();
    return count < SUBSCRIBE_MAX_OFFLANE_GAMES;
  }

  @Override
  public void incrementPlayOfflineSubscribeGame() {
    int count = AppSettings.getInstance().getOfflineGamesCount();
    AppSettings.getInstance().setOfflineGamesCount(++count);
  }

  @Override
  public void setSubscribeActive(boolean active) {
    if (active) {
      // The purchase is recorded only when activating; deactivating leaves that record as it was.
      AppSettings.getInstance().setSubscribePurchased();
    }
    AppSettings.getInstance().setSubscribeActive(active);
  }

  @Override
  public void setSubscribeTime(long time) {
    AppSettings.getInstance().setSubscribeTime(time);
  }

  @Override
  public HashMap<String, String> getSubscribeReceipts() {
    String receipts = AppSettings.getInstance().getSubscribeReceipts();
    // An empty stored string gives a fresh empty map instead of being parsed.
    if (receipts.isEmpty()) {
      return new HashMap<String, String>();
    }
    return new Gson().fromJson(receipts, new TypeToken<HashMap<String, String>>() {
    }.getType());
  }

  @Override
  public void saveSubscribeReceipts(HashMap<String, String> receipts) {
    String json = new Gson().toJson(receipts);
    AppSettings.getInstance().setSubscribeReceipts(json);
  }

  @Override
  public boolean isNeedSendSubscribeReceiptToServer(String productId, String receipt, String extra) {
    HashMap<String, String> receapms = getSubscribeReceipts();
    String receip = receapms.get(productId);
    // Sending is skipped only when this product already has the same receipt stored and the
    // subscription is active; otherwise the new receipt is saved first, so a repeat call with it
    // returns false once the subscription is active.
    if (receip != null && receip.equals(receipt) && isSubscribeActive()) {
      return false;
    } else {
      receapms.put(productId, receipt);
      saveSubscribeReceipts(receapms);
      return true;
    }
  }
}
