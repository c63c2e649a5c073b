/*
 * Gson-mapped form of a product id plus a list of per-image entries, each holding an image id, a
 * difficulty list and a pattern. It is built either from ImageState objects, converting each one,
 * or from ready StatsImageOperation entries. ServerStatsAdapter reads it back into ImageState
 * objects, so the two classes convert between puzzle state and this JSON shape.
 */
package com.rentania.mpuzzle.android.user.stats;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StatsOperation {

    @SerializedName("product_id")
    private String mProductId;

    @SerializedName("images")
    private ArrayList<StatsImageOperation> mImages;

    public StatsOperation(List<ImageState> states, String productId) {
        mProductId = productId;
        // A fresh list is made even when states is null, so the images key serializes as an empty
        // array rather than null.
        mImages = new ArrayList<>();
        if (states != null) {
            for (ImageState state : states) {
                mImages.add(new StatsImageOperation(state));
            }
        }
    }
    public StatsOperation(String productId, List<StatsImageOperation> imageStates) {
        mProductId = productId;
        mImages = new ArrayList<>();
        if (imageStates != null) {
            // The list is new, but the entries are the caller's own objects.
            mImages.addAll(imageStates);
        }
    }

    /**
     * Returns the internal list itself, so changes made by callers alter what gets serialized.
     */
    public List<StatsImageOperation> getImages() {
        return mImages;
    }

    public String getProductId() {
        return mProductId;
    }

    public static class StatsImageOperation {

        @SerializedName("image_id")
        private String mImageId;

        @SerializedName("difficulty")
        private List<Integer> mDifficulty;

        @SerializedName("pattern")
        private String mPattern;

        public StatsImageOperation(String imageId, List<Integer> difficulties, String pattern) {
            this.mImageId = imageId;
            this.mDifficulty = difficulties;
            this.mPattern = pattern;
        }

        public List<Integer> getDifficulty() {
            return mDifficulty;
        }

        public String getImageId() {
            return mImageId;
        }

        public String getPattern() {
            return mPattern;
        }

        public StatsImageOperation(ImageState imageState) {
            mImageId = imageState.getPictureId();
            // Stores the reference that getDifficulties returns without copying it.
            mDifficulty = imageState.getDifficulties();
            mPattern = imageState.getPattern();
        }
    }
}
