/*
 * Turns the entries of a string-array resource into parsed images, optionally capped at a maximum
 * count. Each path gets an "[asset]" prefix before parsing.
 */
package com.zaldaren.utils.slideshow.images;

import android.content.Context;

import com.zaldaren.utils.recentImages.AbstractImage;
import com.zaldaren.utils.recentImages.AbstractImageUtils;

import java.util.ArrayList;
import java.util.List;

public class AssetImagesLoader {
    /**
     * Resource id of the string array that holds the image paths.
     */
    private final int imagePathsArray;
    private final Context context;

    public AssetImagesLoader(Context context, int imagePathsArray) {
        this.context = context;
        this.imagePathsArray = imagePathsArray;
    }

    public List<AbstractImage> load() {
        // Integer.MAX_VALUE acts as no cap, so every entry of the array is loaded.
        return load(Integer.MAX_VALUE);
    }

    public List<AbstractImage> load(int maxImages) {
        String[] paths = context.getResources().getStringArray(imagePathsArray);
        // A cap above the array length loads all entries and a cap of zero gives an empty list;
        // maxImages must not be negative, since the list capacity comes from it.
        int numberOfImages = Math.min(maxImages, paths.length);
        List<AbstractImage> imgs = new ArrayList<>(numberOfImages);
        for (int i = 0; i < numberOfImages; i++) {
            String path = "[asset]" + paths[i];
            imgs.add(AbstractImageUtils.parseImage(context, path));
        }
        return imgs;
    }
}
