/*
 * Holds one coin-pack store offer: coin count and discount come from a CoinPack at construction,
 * while prices and the product list are filled in later through setters. The nested OfferType enum
 * maps offer ids, in-app product ids and enum names to offer constants, and it pairs each
 * discounted offer with its non-discount form.
 */
package app.store;

import androidx.annotation.Nullable;

import app.puzzle.model.CoinPack;
import app.puzzle.model.Product;

import java.io.Serializable;
import java.util.List;

public class StoreOffer implements Serializable
{
    private int mCoins;

    private int mDiscount;
    private String mPrice;
    private String mDiscountPrice;

    /**
     * Serializing an offer requires the stored list and its Product elements to be serializable
     * too, since the list is a plain field.
     */
    private List<Product> mProducts;

    /**
     * Only coins and discount are set here; both prices and the product list stay null until their
     * setters run.
     */
    public StoreOffer(CoinPack cp)
    {
        mCoins = cp.mCoins;
        mDiscount = cp.mDiscount;
    }

    public int getCoins()
    {
        return mCoins;
    }

    public int getDiscount()
    {
        return mDiscount;
    }

    public String getDiscountPrice()
    {
        return mDiscountPrice;
    }

    public String getPrice()
    {
        return mPrice;
    }

    public List<Product> getProducts()
    {
        return mProducts;
    }

    public void setDiscountPrice(String discountPrice)
    {
        this.mDiscountPrice = discountPrice;
    }

    public void setPrice(String price)
    {
        this.mPrice = price;
    }

    public void setProducts(List<Product> products)
    {
        this.mProducts = products;
    }

    public enum OfferType
    {
        /**
         * Each constant carries an id, a puzzles-to-solve count and an in-app product id; ids run
         * from 1 to 6 in declaration order.
         */
        TWO_FOR_ONE_PRICE(1, 0, "offer_1"),
        THREE_FOR_ONE_PRICE(2, 20, "offer_2"),
        FOUR_FOR_ONE_PRICE(3, 20, "offer_3"),
        TWO_FOR_ONE_PRICE_NON_DISCOUNT(4, 0, "offer_1_notdiscount"),
        THREE_FOR_ONE_PRICE_NON_DISCOUNT(5, 20, "offer_2_notdiscount"),
        FOUR_FOR_ONE_PRICE_NON_DISCOUNT(6, 20, "offer_3_notdiscount");

        private final int mId;
        private final int mPuzzlesToSolve;

        private final String mInApp;

        OfferType(int id, int puzzlesToSolve, String inApp)
        {
            mId = id;
            mPuzzlesToSolve = puzzlesToSolve;
            mInApp = inApp;
        }

        @Nullable
        public static OfferType getById(int id)
        {
            // Linear scan over values(); returns null when no constant has the id, for example 0
            // or 7.
            for (OfferType offerType : OfferType.values())
            {
                if (offerType.getId() == id)
                {
                    return offerType;
                }
            }

            return null;
        }

        @Nullable
        public static OfferType getByInApp(String productId)
        {
            for (OfferType offerType : OfferType.values())
            {
                // Because equals is called on the constant's in-app id, a null productId simply
                // matches nothing and yields null.
                if (offerType.getInApp().equals(productId))
                {
                    return offerType;
                }
            }

            return null;
        }

        @Nullable
        public static OfferType getNonDiscountType(OfferType type)
        {
            // A null type throws NullPointerException at the switch; any non-discount type falls
            // to default and returns null.
            switch (type)
            {
                case TWO_FOR_ONE_PRICE:
                    return OfferType.TWO_FOR_ONE_PRICE_NON_DISCOUNT;

                case THREE_FOR_ONE_PRICE:
                    return OfferType.THREE_FOR_ONE_PRICE_NON_DISCOUNT;

                case FOUR_FOR_ONE_PRICE:
                    return OfferType.FOUR_FOR_ONE_PRICE_NON_DISCOUNT;

                default:
                    return null;
            }
        }

        /**
         * Unlike valueOf, an unknown or null name returns null instead of throwing.
         */
        public static OfferType getTypeByName(String name)
        {
            for (OfferType offerType : OfferType.values())
            {
                if (offerType.name().equals(name))
                {
                    return offerType;
                }
            }
            return null;
        }

        public int getId()
        {
            return mId;
        }

        public String getInApp()
        {
            return mInApp;
        }

        public int getPuzzlesToSolve()
        {
            return mPuzzlesToSolve;
        }
    }
}
