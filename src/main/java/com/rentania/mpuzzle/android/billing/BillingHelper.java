/*
 * Groups billing helpers: a default-currency lookup that falls back to USD, and two enums that map
 * purchase types and product kinds to string keys and back. Both string lookups scan values() in
 * declaration order and return the first match. When nothing matches they fall back to FREE or
 * UNKNOWN.
 */
package com.rentania.mpuzzle.android.billing;

import com.rentania.utils.CrashLogger;

import java.util.Currency;
import java.util.Locale;

public class BillingHelper {

    public static Currency getDefaultCurrency() {
        try {
            // Currency.getInstance throws IllegalArgumentException for a locale without an ISO
            // 4217 country currency, such as a language-only locale, so the catch logs it and
            // falls back to USD.
            return Currency.getInstance(Locale.getDefault());
        } catch (Exception e) {
            CrashLogger.logException(e);
            return Currency.getInstance("USD");
        }
    }

    public enum PurchaseType {
        MONEY("Money"),
        COINS("Coins"),
        FREE("Free"),
        GIFT_PACK("GiftPack"),
        RESTORED("Restored"),
        COLLECTION("Collection"),
        SUBSCRIBE("Subscribe"),
        /**
         * DISCOUNT_PACK_1_USD and DISCOUNT_PACK_3_USD share the key "OfferForPayers", so getByName
         * returns the one declared first, DISCOUNT_PACK_1_USD.
         */
        DISCOUNT_PACK_1_USD("OfferForPayers"),
        DISCOUNT_PACK_3_USD("OfferForPayers"),
        BIG_OFFER("BelvaDor"),
        NON_PAYERS_OFFER("OfferForNonPayers"),
        STARTED_OFFER_1("Started_Offer_1"),
        STARTED_OFFER_2("Started_Offer_2"),
        STARTED_OFFER_3("Started_Offer_3"),
        MOTHERS_DAY_OFFER("TalreTix"),
        BLACK_FRIDAY_OFFER("BlackFriday");


        private String mType;

        PurchaseType(String type) {
            mType = type;
        }

        /**
         * Matching is exact and case-sensitive; a null type matches no constant because
         * equals(null) is false, so it yields FREE.
         */
        public static PurchaseType getByName(String type) {
            for (PurchaseType pt : values()) {
                if (pt.mType.equals(type)) {
                    return pt;
                }
            }

            return FREE;
        }

        public String getType() {
            return mType;
        }
    }

    public enum ProductKind {
        PACKAGE("Puzzle Pack"),
        GOLDPACK("Gold Pack"),
        PREMIUM("Premium"),
        SET("Collection"),
        COINS("Coins"),
        SUBSCRIBE("Subscribe"),
        STARTED_OFFER("Started Offer"),
        BOOST("EventBooster"),
        NON_PAYED_DISCOUNT("OfferForNonPayers"),
        TIER_PACK("TierPack"),
        /**
         * Here DISCOUNT_PACK_3_USD is declared before DISCOUNT_PACK_1_USD, so
         * getByKey("OfferForPayers") yields DISCOUNT_PACK_3_USD, the opposite of
         * PurchaseType.getByName.
         */
        DISCOUNT_PACK_3_USD("OfferForPayers"),
        DISCOUNT_PACK_1_USD("OfferForPayers"),
        BIG_OFFER("BelvaDor"),
        NO_ADS_OFFER("VelnoNix"),
        EVENT_INGREDIENTS("EventIngredients"),
        MONEYBOX("MoneyBox"),
        SEASON_PASS("BeldaVex"),
        MAGNET("Magnet"),
        MOTHERS_DAY_OFFER("TalreTix"),
        BLACK_FRIDAY_OFFER("BlackFriday"),
        UNKNOWN("Unknown");

        private String mType;

        ProductKind(String type) {
            mType = type;
        }

        /**
         * Exact, case-sensitive match; an unmatched or null key gives UNKNOWN.
         */
        public static ProductKind getByKey(String key) {
            for (ProductKind p : values()) {
                if (p.mType.equals(key)) {
                    return p;
                }
            }
            return UNKNOWN;
        }

        public String getType() {
            return mType;
        }
    }
}
