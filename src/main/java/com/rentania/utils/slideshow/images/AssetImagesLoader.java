/*
 * Reads a string-array resource of asset paths and turns the first of them, up to a cap, into
 * slide-show images by parsing each asset at the recommended size, in array order.
 */
package com.rentania.utils.slideshow.images;

import android.content.Context;

import com.rentania.utils.recentImages.AbstractImageUtils;
import com.rentania.utils.slideshow.SlideShowImage;

import java.util.ArrayList;
import java.util.List;

public class AssetImagesLoader {
    
    private final Context context;
    /**
     * Resource id of the string array of asset paths, not the array itself.
     */
    private final int imagePathsArray;
    
    public AssetImagesLoader(Context context, int imagePathsResId) {
        this.context = context;
        this.imagePathsArray = imagePathsResId;
    }
    
    public List<SlideShowImage> load(int recommendedWidth, int recommendedHeight) {
        // Integer.MAX_VALUE as the cap means every path in the array is loaded.
        return load(Integer.MAX_VALUE, recommendedWidth, recommendedHeight);
    }

    public List<SlideShowImage> load(int maxImagesCount, int recommendedWidth, int recommendedHeight) {
        String[] imagePaths = context.getResources().getStringArray(imagePathsArray);
        List<SlideShowImage> images = new ArrayList<>(Math.min(maxImagesCount, imagePaths.length));
        for (int i = 0; i < Math.min(maxImagesCount, imagePaths.length); i++) {
            images.add(AbstractImageUtils.parseImageFromAsset(context, imagePaths[i], recommendedWidth, recommendedHeight));
        }
        return images;
    }

}
