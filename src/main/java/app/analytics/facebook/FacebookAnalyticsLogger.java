/*
 * Sends ad, subscription, purchase, price, level and registration events to the Facebook App
 * Events SDK through a lazily created, process-wide singleton. Each method packs its arguments
 * into a Bundle of string parameters and passes it, with an event name, to a single
 * AppEventsLogger. That logger is built on first use from the application context held by
 * AppContext.
 */
package app.analytics.facebook;

import android.os.Bundle;

import com.rentania.utils.AppContext;
import com.rentania.utils.ad.provider.AdFormat;
import com.rentania.utils.analytics.AnalyticsEventLogger;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookAnalyticsLogger implements AnalyticsEventLogger {

  private static final String AD_CLICK_EVENT = "AdClick";
  private static final String AD_IMPRESSION_EVENT = "AdImpression";
  private static final String PRICE_EVENT = "fb_mobile_content_view";

  private static final String AD_NETWORK_KEY = "Network";
  private static final String AD_TYPE_KEY = "ad_type";

  private static FacebookAnalyticsLogger instance;
  private AppEventsLogger logger;

  private FacebookAnalyticsLogger() {
  }

  /**
   * Synchronized so that concurrent first events build only one AppEventsLogger. AppContext must
   * already hold the application context when the first event is logged, not merely when
   * getInstance() is called.
   */
  private synchronized AppEventsLogger getLogger() {
    if (logger == null) {
      logger = AppEventsLogger.newLogger(AppContext.getInstance().getAppContext());
    }
    return logger;
  }

  /**
   * Synchronized so that callers on several threads share one instance; it is returned as the
   * AnalyticsEventLogger interface.
   */
  public static synchronized AnalyticsEventLogger getInstance() {
    if (instance == null) {
      instance = new FacebookAnalyticsLogger();
    }
    return instance;
  }

  @Override
  public void logAdClicked(String network, String adType) {
    Bundle bundle = new Bundle();
    bundle.putString(AD_NETWORK_KEY, network);
    bundle.putString(AD_TYPE_KEY, adType);
    getLogger().logEvent(AD_CLICK_EVENT, bundle);
  }

  @Override
  public void logAdImpression(String network, AdFormat adFormat) {
    Bundle bundle = new Bundle();
    bundle.putString(AD_NETWORK_KEY, network);
    // adFormat must be non-null. Impressions use the same network and type keys as clicks, so the
    // two events can be grouped the same way.
    bundle.putString(AD_TYPE_KEY, adFormat.getAnalyticsValue());
    getLogger().logEvent(AD_IMPRESSION_EVENT, bundle);
  }

  @Override
  public void logStartTrialEvent(String subscriptionType, String bundleId) {
    Bundle bundle = new Bundle();
    bundle.putString("fb_order_id", subscriptionType);
    bundle.putString("fb_currency", bundleId);
    // Uses a valueToSum of 0, so trial starts are counted but add nothing to summed value.
    getLogger().logEvent("StartTrial", 0, bundle);
  }

  @Override
  public void logSubscribeEvent(String subscriptionType, String bundleId, double valueToSum) {
    Bundle bundle = new Bundle();
    bundle.putString("fb_order_id", subscriptionType);
    bundle.putString("fb_currency", bundleId);
    getLogger().logEvent("Subscribe", valueToSum, bundle);
  }

  @Override
  public void newLevelAchieved(int levelAchieved) {
    // The level goes as the "fb_level" parameter of the standard level-up event.
    Bundle params = new Bundle();
    // The level is sent as a decimal string; for example, 12 is sent as "12".
    params.putString("fb_level", String.valueOf(levelAchieved));
    getLogger().logEvent("fb_mobile_level_achieved", params);
  }

  @Override
  public void sendBuyEvent(double price, String itemId, String currency) {
    Bundle params = new Bundle();
    params.putString("fb_currency", currency);
    params.putString("fb_num_items", "1");
    params.putString("fb_content_type", "product");
    params.putString("fb_content_id", itemId);
    // BigDecimal.valueOf goes through Double.toString, so 4.99 becomes exactly 4.99 rather than
    // its binary expansion. The currency must be an ISO 4217 code, or Currency.getInstance throws
    // before anything is logged.
    getLogger().logPurchase(BigDecimal.valueOf(price), Currency.getInstance(currency), params);
  }

  @Override
  public void sendPriceEvent(String priceType, double price, String currency) {
    Bundle bundle = new Bundle();
    bundle.putString("fb_content_type", priceType);
    bundle.putString("fb_content_id", "");
    bundle.putString("fb_currency", currency);
    // The price is passed as the event's valueToSum, so the SDK adds it up across events.
    getLogger().logEvent(PRICE_EVENT, price, bundle);
  }

  @Override
  public void userRegistered() {
    Bundle params = new Bundle();
    params.putString("fb_registration_method", "Facebook");
    getLogger().logEvent("fb_mobile_complete_registration", params);
  }
}
