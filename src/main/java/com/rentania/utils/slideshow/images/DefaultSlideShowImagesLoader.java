/*
 * Builds a slide show of a fixed count read from an integer resource, taking recent images first
 * and filling any shortfall with bundled asset images, so recent ones come ahead of assets in the
 * result.
 */
package com.rentania.utils.slideshow.images;

import android.content.Context;

import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.slideshow.SlideShowImage;

import java.util.List;

public class DefaultSlideShowImagesLoader implements SlideShowImagesLoader {

    private final RecentImagesLoader recentImagesLoader;
    private final AssetImagesLoader assetImagesLoader;
    
    private final int numberOfImages;
    
    public DefaultSlideShowImagesLoader(Context context) {
        this.recentImagesLoader = new RecentImagesLoader(context);
        this.assetImagesLoader = new AssetImagesLoader(context, R.array.default_slide_show_images);
        numberOfImages = context.getResources().getInteger(R.integer.number_of_slide_show_images);
    }
    
    @Override
    public List<SlideShowImage> load(int recommendedWidth, int recommendedHeight) {
        List<SlideShowImage> result = recentImagesLoader.load(numberOfImages, recommendedWidth, recommendedHeight);
        int additionalImagesNeeded = numberOfImages - result.size();
        
        // Example: with numberOfImages 5 and 2 recent images found, 3 asset images are appended;
        // if recent images already fill the count, the asset array is not read.
        if (additionalImagesNeeded > 0)
            result.addAll(assetImagesLoader.load(additionalImagesNeeded, recommendedWidth, recommendedHeight));
        
        return result;
    }

}
