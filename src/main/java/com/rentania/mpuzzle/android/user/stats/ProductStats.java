/*
 * Holds one product's id and its per-image stats, with a Gson name on each field.
 */
package com.rentania.mpuzzle.android.user.stats;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Products stats structure model. For each product, holds the images together
 * with their difficulty levels and pattern.
 */

public class ProductStats {

    @SerializedName("product_id")
    private String productId;

    @SerializedName("images")
    private ArrayList<ImageStats> images;

    /**
     * Copies the given images into a new list, so later changes to the caller's list do not reach
     * this object; null gives an empty list.
     */
    public ProductStats(String productId, List<ImageStats> images) {
        this.productId = productId;
        this.images = new ArrayList<>();
        if (images != null) {
            this.images.addAll(images);
        }
    }

    public static class ImageStats {

        @SerializedName("image_id")
        private String imageId;

        @SerializedName("difficulty")
        private List<Integer> difficulties;

        @SerializedName("pattern")
        private String pattern;

        /**
         * Unlike the outer constructor, this one keeps the difficulties list it is given rather
         * than copying it.
         */
        public ImageStats(final String imageId, final List<Integer> difficulties, final String pattern) {
            this.imageId = imageId;
            this.difficulties = difficulties;
            this.pattern = pattern;
        }
    }
}
