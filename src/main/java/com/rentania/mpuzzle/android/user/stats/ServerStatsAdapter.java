/*
 * Wraps a PuzzleState built either from a StatsOperation or from the parts of a single image, and
 * formats it as an underscore-joined string. The StatsOperation constructor turns each image entry
 * into an ImageState in list order. The other two constructors build a one-image state.
 * toServerString reads only the first image and its first difficulty.
 */
package com.rentania.mpuzzle.android.user.stats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServerStatsAdapter {

    private PuzzleState product;

    public ServerStatsAdapter(StatsOperation statsOperation){
        String productId = statsOperation.getProductId();
        List<StatsOperation.StatsImageOperation> imageOperations = statsOperation.getImages();

        List<ImageState> imageStates = new ArrayList<>();
        // A null image list gives a PuzzleState with an empty image list.
        if(imageOperations != null) {
            for (int i = 0; i < imageOperations.size(); i++) {
                StatsOperation.StatsImageOperation operation = imageOperations.get(i);
                // Arguments go in the order image id, pattern, difficulty list, which differs from
                // the order StatsImageOperation's own constructor takes.
                ImageState state = new ImageState(operation.getImageId(), operation.getPattern(), operation.getDifficulty());
                imageStates.add(state);
            }
        }
        product = new PuzzleState(productId, imageStates);
    }

    public List<ImageState> getImages() {
        return product.getImages();
    }

    public String getProductId() {
        return product.getProductId();
    }

    /**
     * Example: product p1, picture a, first difficulty 3, pattern x gives p1_a_0_3_0_0_x, where
     * the zeros are fixed literals. An empty image or difficulty list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    public String toServerString() {
        ImageState image = product.getImages().get(0);
        return product.getProductId() + "_" + image.getPictureId() + "_0_"
                + String.valueOf(image.getDifficulties().get(0))
                + "_0_0_" + image.getPattern();
    }

    /**
     * components goes in the slot the other constructor fills with the image id, and rotate
     * becomes the only difficulty, in an unmodifiable singleton list.
     */
    public ServerStatsAdapter(String productId, String components, int rotate, String pattern) {
        ImageState imageState = new ImageState(components, pattern, Collections.singletonList(rotate));
        product = new PuzzleState(productId, Collections.singletonList(imageState));
    }
    /**
     * Like the constructor above, but the caller's rotate list is stored as the difficulties.
     */
    public ServerStatsAdapter(String productId, String components, List<Integer> rotate, String pattern) {
        ImageState imageState = new ImageState(components, pattern, rotate);
        product = new PuzzleState(productId, Collections.singletonList(imageState));
    }
}
