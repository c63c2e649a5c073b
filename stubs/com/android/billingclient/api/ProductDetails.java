// Stand-in for com.android.billingclient:billing (ProductDetails): a product as the stand-in's store
// answers it, at one placeholder price. An in-app product has a one-time offer; a subscription has
// the base plans it is set up with in the store (SUBSCRIPTION_BASE_PLANS), each an offer without an
// offer id and one endlessly recurring phase at the same price, and the offers the program names on
// them (discounts, the free trial), each a phase of a few billing periods and then the base plan's
// endless phase.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Arrays;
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
    /** recurrenceMode of a phase that repeats a set number of times. */
    static final int FINITE_RECURRING = 2;

    /**
     * The store's set-up of the app's subscriptions: base plan id and billing period, as the
     * program names them (the plans screen, the charity plan), and for an offer on a base plan its
     * id and the periods its discount lasts (the discount offers). A subscription not set up here is
     * not answered.
     */
    static final Map<String, String[][]> SUBSCRIPTION_BASE_PLANS = new HashMap<>();
    /**
     * The store's descriptions of the app's coin packs, in the form the program reads each pack's
     * coin count and discount from (ProductIds.createCoinsPack). Other products have none.
     */
    static final Map<String, String> DESCRIPTIONS = new HashMap<>();

    static {
        String app = "com.rentania.mpuzzle.gp.";
        String[][] coins = {{"coins9", "3000 coins"}, {"coins3", "5000 coins"}, {"coins7", "11000 coins 10% sale"},
                {"coins8", "24000 coins 20% sale"}, {"coins4", "50000 coins 25% sale"}, {"coins6", "200000 coins 50% sale"}};
        for (String[] pack : coins) DESCRIPTIONS.put(app + pack[0], pack[1]);
        SUBSCRIPTION_BASE_PLANS.put(app + "subscription_1week", new String[][] {{"p1w", "P1W"}, {"p1w", "P1W", "freetrial3days", "1"}});
        SUBSCRIPTION_BASE_PLANS.put(app + "subscription_1month", new String[][] {{"p1m", "P1M"},
                {"p1m", "P1M", "discount25for3months", "3"}, {"p1m", "P1M", "discount50for3months", "3"}, {"p1m", "P1M", "discount75for3months", "3"}});
        SUBSCRIPTION_BASE_PLANS.put(app + "subscription_1year", new String[][] {{"p1y", "P1Y"}, {"p1y-charity", "P1Y"},
                {"p1y", "P1Y", "discount25for1year", "1"}, {"p1y", "P1Y", "discount50for1year", "1"}, {"p1y", "P1Y", "discount75for1year", "1"}});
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
            offers.add(new SubscriptionOfferDetails(plan));
        }
        return new ProductDetails(productId, null, offers);
    }

    public String getProductId() {
        return productId;
    }

    /** The store's description of the product (a coin pack's), or none. */
    public String getDescription() {
        String description = DESCRIPTIONS.get(productId);
        return description != null ? description : "";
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
        private final String offerId;
        private final String offerToken;
        private final PricingPhases pricingPhases;

        /** plan: base plan id, billing period and, for an offer, its id and its discounted periods. */
        SubscriptionOfferDetails(String[] plan) {
            this.basePlanId = plan[0];
            this.offerId = plan.length > 2 ? plan[2] : null;
            this.offerToken = plan[0] + (offerId == null ? "" : ":" + offerId);
            PricingPhase base = new PricingPhase(plan[1], 0, INFINITE_RECURRING);
            this.pricingPhases = new PricingPhases(offerId == null ? Collections.singletonList(base)
                    : Arrays.asList(new PricingPhase(plan[1], Integer.parseInt(plan[3]), FINITE_RECURRING), base));
        }

        /** Null for a base plan itself. */
        public String getOfferId() {
            return offerId;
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
        private final int billingCycleCount;
        private final int recurrenceMode;

        PricingPhase(String billingPeriod, int billingCycleCount, int recurrenceMode) {
            this.billingPeriod = billingPeriod;
            this.billingCycleCount = billingCycleCount;
            this.recurrenceMode = recurrenceMode;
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

        /** 0 when the phase recurs until the subscription ends. */
        public int getBillingCycleCount() {
            return billingCycleCount;
        }

        public int getRecurrenceMode() {
            return recurrenceMode;
        }
    }
}
