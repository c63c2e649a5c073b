/*
 * Mutable row model for the shop list. type selects how a row is shown, and each constructor fills
 * only the payload that type uses (product, asset pack info, featured entry or category image),
 * leaving the others null. Every constructor starts the row in ShopPackState.IDLE. state,
 * downloadProgress and showDownloadedPlate are public and are updated by whatever drives the
 * downloads. getFeaturedType converts a featured entry's type name into the matching row type.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.bd.shop.featured.Featured;

public class ShopModel {
    public ShopPackState state;
    public int downloadProgress;
    public boolean showDownloadedPlate;

    public enum Type {
        PACK_REGULAR,
        PACK_REGULAR_TIMER,
        PACK_TOP_1,
        PACK_TOP_2,
        PACK_TOP_3,
        ASSET_PRODUCT,
        BANNER,
        UNLIM_SUBSCRIPTION,
        CATEGORY,
        PROD_SET,
        PRODUCT,
        CATEGORY_IMAGE,
        TYPE_PURCHASES,
        EMPTY_CELL,
        CATEGORY_TITLE,
        CATEGORY_EMPTY_TITLE,
        FEATURED_DIVIDER,
        SHOP_TITLE,
        BANNER_FACEBOOK,
        TIME_OFFER;


        /**
         * Maps through Featured.Type.getTypeByName, and featured types without a case here give
         * null, so callers must handle a null row type. A null result from getTypeByName would
         * make the switch throw NullPointerException instead of returning null.
         */
        @Nullable
        public static Type getFeaturedType(String type) {
            switch (Featured.Type.getTypeByName(type)) {
                case BANNER:
                    return BANNER;
                case UNLIM_SUBSCRIPTION:
                    return UNLIM_SUBSCRIPTION;
                case CATEGORY:
                    return CATEGORY;
                case PRODUCT_SET:
                    return PROD_SET;
                case PRODUCT:
                    return PRODUCT;
                case FACEBOOK:
                    return BANNER_FACEBOOK;
                case TIME_OFFER:
                    return TIME_OFFER;
            }
            return null;
        }
    }

    public Type type;
    public Product product;
    public ShopPackInfo assetProduct;
    public Featured featured;
    public String categoryName;

    public String categoryImage;

    public ShopModel(Product product) {
        state = ShopPackState.IDLE;
        // Sale products get the countdown variant; all other products get the plain pack row.
        type = product.isSaleProduct() ? Type.PACK_REGULAR_TIMER : Type.PACK_REGULAR;
        this.product = product;
    }

    public ShopModel(Type type, Product product) {
        state = ShopPackState.IDLE;
        this.type = type;
        this.product = product;
    }

    public ShopModel(ShopPackInfo assetProduct) {
        state = ShopPackState.IDLE;
        type = Type.ASSET_PRODUCT;
        this.assetProduct = assetProduct;
    }

    public ShopModel(Type type) {
        state = ShopPackState.IDLE;
        this.type = type;
    }

    /**
     * A bare String always means a category image row, with the string kept as its image URL.
     */
    public ShopModel(String imageUrl) {
        state = ShopPackState.IDLE;
        type = Type.CATEGORY_IMAGE;
        this.categoryImage = imageUrl;
    }

    public ShopModel(Type type, Featured featured) {
        state = ShopPackState.IDLE;
        this.type = type;
        this.featured = featured;
    }
}
