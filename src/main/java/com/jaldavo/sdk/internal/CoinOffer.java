/*
 * Serializable coin offer that copies a coin count and a discount from a PurchaseOffer; price
 * strings and a product list are set later through setters. The nested CoinOfferType enum lists
 * six in-app offers, each with a numeric id, a puzzle count and an in-app id. It supports lookups
 * by id, by in-app id and by enum name, and it maps each discounted offer to its non-discount
 * counterpart.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

public class CoinOffer implements Serializable {

    private int mCoins, mDiscount;
    private List<StoreProduct> mProducts;
    private String mPrice, mDiscountPrice;

    /**
     * Only coins and discount come from the offer; the products and both prices stay null until
     * their setters run.
     */
    public CoinOffer(PurchaseOffer offer) {
        mCoins = offer.coins;
        mDiscount = offer.discount;
    }

    public int getCoins() {
        return mCoins;
    }

    public int getDiscount() {
        return mDiscount;
    }

    public String getDiscountPrice() {
        return mDiscountPrice;
    }

    public String getPrice() {
        return mPrice;
    }

    public List<StoreProduct> getProducts() {
        return mProducts;
    }

    public void setDiscountPrice(String discountPrice) {
        mDiscountPrice = discountPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public void setProducts(List<StoreProduct> products) {
        mProducts = products;
    }

    public enum CoinOfferType {

        TWO_FOR_ONE_PRICE(1, 0, "offer_1"),
        THREE_FOR_ONE_PRICE(2, 20, "offer_2"),
        FOUR_FOR_ONE_PRICE(3, 20, "offer_3"),

        TWO_FOR_ONE_PRICE_NON_DISCOUNT(4, 0, "offer_1_notdiscount"),
        THREE_FOR_ONE_PRICE_NON_DISCOUNT(5, 20, "offer_2_notdiscount"),
        FOUR_FOR_ONE_PRICE_NON_DISCOUNT(6, 20, "offer_3_notdiscount");

        private final int mId;
        private final int mPuzzlesToSolve;
        private final String mInApp;

        CoinOfferType(int id, int puzzlesToSolve, String inApp) {
            mId = id;
            mPuzzlesToSolve = puzzlesToSolve;
            mInApp = inApp;
        }

        @Nullable
        public static CoinOfferType findById(int id) {
            for (CoinOfferType e : values()) {
                if (e.getId() == id) return e;
            }
            return null;
        }

        @Nullable
        public static CoinOfferType findByInAppId(String id) {
            for (CoinOfferType e : values()) {
                if (e.getInAppId().equals(id)) return e;
            }
            return null;
        }

        @Nullable
        public static CoinOfferType getNonDiscountOffer(CoinOfferType type) {
            switch (type) {
                case TWO_FOR_ONE_PRICE:
                    return CoinOfferType.TWO_FOR_ONE_PRICE_NON_DISCOUNT;
                case THREE_FOR_ONE_PRICE:
                    return CoinOfferType.THREE_FOR_ONE_PRICE_NON_DISCOUNT;
                case FOUR_FOR_ONE_PRICE:
                    return CoinOfferType.FOUR_FOR_ONE_PRICE_NON_DISCOUNT;
            }
            return null;
        }

        public static CoinOfferType findByName(String name) {
            for (CoinOfferType e : values()) {
                if (e.name().equals(name)) return e;
            }
            return null;
        }

        public int getId() {
            return mId;
        }

        public String getInAppId() {
            return mInApp;
        }

        public int getPuzzlesToSolve() {
            return mPuzzlesToSolve;
        }
    }
}
