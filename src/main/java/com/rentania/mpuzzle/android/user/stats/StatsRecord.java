/*
 * Wraps one product with a single image state in a PuzzleState2 and derives a text key from it.
 */
package com.rentania.mpuzzle.android.user.stats;

import com.jaldavo.sdk.internal.PuzzleState2;
import com.jaldavo.sdk.internal.ImageState2;

import java.util.Collections;
import java.util.List;

public class StatsRecord {

    private PuzzleState2 product;

    /**
     * This is the single-difficulty form; the difficulty becomes a one-element list.
     */
    public StatsRecord(String productId, String imageId, int difficulty, String pattern) {
        ImageState2 imageState = new ImageState2(imageId, pattern, Collections.singletonList(difficulty));
        this.product = new PuzzleState2(productId, Collections.singletonList(imageState));
    }

    public StatsRecord(String productId, String imageId, List<Integer> difficultyList, String pattern) {
        final ImageState2 imageState = new ImageState2(imageId, pattern, difficultyList);
        this.product = new PuzzleState2(productId, Collections.singletonList(imageState));
    }

    public List<ImageState2> getItems() {
        return product.getImages();
    }

    public String getProductId(){
        return product.getProductId();
    }

    // key of the first image: product, image, first difficulty and pattern
    public String buildKey() {
        // Requires at least one image and one difficulty. For product "p", image "i", first
        // difficulty 4 and pattern "sq", the key is "p_i_0_4_0_0_sq", and the three zeros are
        // fixed text.
        final ImageState2 imageState = product.getImages().get(0);
        return product.getProductId() +
                "_" + imageState.getPictureId() +
                "_" + 0 +
                "_" + imageState.getDifficulties().get(0) +
                "_" + 0 +
                "_" + 0 +
                "_" + imageState.getPattern();
    }
}
