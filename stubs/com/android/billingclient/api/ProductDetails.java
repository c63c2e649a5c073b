// Stand-in for com.android.billingclient:billing (ProductDetails): a product as the stand-in's store
// answers it, at one placeholder price. An in-app product has a one-time offer; a subscription has
// the base plans it is set up with in the store (SUBSCRIPTION_BASE_PLANS), each an offer without an
// offer id and one endlessly recurring phase at the same price.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProductDetails {
    static final String PRICE = "0.99 USD";
    static final String CURRENCY = "USD";
    static final long PRICE_MICROS = 990_000L;
    /** recurrenceMode of a phase that repeats until the subscription ends. */
    static final int INFINITE_RECURRING = 1;

    /**
     * The store's set-up of the app's subscriptions: base plan id and billing period, as the
     * program names them (the plans screen, the charity plan). A subscription not set up here is
     * not answered.
     */
    static final Map<String, String[][]> SUBSCRIPTION_BASE_PLANS = new HashMap<>();

    static {
        String app = "com.rentania.mpuzzle.gp.";
        SUBSCRIPTION_BASE_PLANS.put(app + "subscription_1week", new String[][] {{"p1w", "P1W"}});
        SUBSCRIPTION_BASE_PLANS.put(app + "subscription_1month", new String[][] {{"p1m", "P1M"}});
        SUBSCRIPTION_BASE_PLANS.put(app + "subscription_1year", new String[][] {{"p1y", "P1Y"}, {"p1y-charity", "P1Y"}});
    }

    private final String productId;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    private ProductDetails(String productId, OneTimePurchaseOfferDetails oneTime,
                           List<SubscriptionOfferDetails> subscriptionOffers) {
        this.productId = productId;
        this.oneTimePurchaseOfferDetails = oneTime;
        this.subscriptionOfferDetails = subscriptionOffers;
    }

    /** The product asked for, or null for a subscription the store has not set up. */
    static ProductDetails of(String productId, String productType) {
        if (!BillingClient.ProductType.SUBS.equals(productType)) {
            return new ProductDetails(productId, new OneTimePurchaseOfferDetails(), null);
        }
        String[][] basePlans = SUBSCRIPTION_BASE_PLANS.get(productId);
        if (basePlans == null) return null;
        List<SubscriptionOfferDetails> offers = new ArrayList<>();
        for (String[] plan : basePlans) {
            offers.add(new SubscriptionOfferDetails(plan[0], productId + ":" + plan[0], plan[1]));
        }
        return new ProductDetails(productId, null, offers);
    }

    public String getProductId() {
        return productId;
    }

    /** The store's description of the product: the stand-in has none. */
    public String getDescription() {
        return "";
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class OneTimePurchaseOfferDetails {
        public String getFormattedPrice() {
            return PRICE;
        }

        public String getPriceCurrencyCode() {
            return CURRENCY;
        }

        public long getPriceAmountMicros() {
            return PRICE_MICROS;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String basePlanId, String offerToken, String billingPeriod) {
            this.basePlanId = basePlanId;
            this.offerToken = offerToken;
            this.pricingPhases = new PricingPhases(Collections.singletonList(new PricingPhase(billingPeriod)));
        }

        /** Null: each offer is a base plan itself. */
        public String getOfferId() {
            return null;
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public List<String> getOfferTags() {
            return Collections.emptyList();
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String billingPeriod;

        PricingPhase(String billingPeriod) {
            this.billingPeriod = billingPeriod;
        }

        public String getFormattedPrice() {
            return PRICE;
        }

        public String getPriceCurrencyCode() {
            return CURRENCY;
        }

        public long getPriceAmountMicros() {
            return PRICE_MICROS;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        /** 0: the phase recurs until the subscription ends. */
        public int getBillingCycleCount() {
            return 0;
        }

        public int getRecurrenceMode() {
            return INFINITE_RECURRING;
        }
    }
}
