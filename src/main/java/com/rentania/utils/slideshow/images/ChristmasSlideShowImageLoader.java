/*
 * Supplies slide-show images from the Christmas asset path array, delegating all loading to an
 * AssetImagesLoader with no cap, so every listed asset is parsed at the requested size.
 */
package com.rentania.utils.slideshow.images;

import android.content.Context;

import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.slideshow.SlideShowImage;

import java.util.List;

public class ChristmasSlideShowImageLoader implements SlideShowImagesLoader {
    
    private final AssetImagesLoader assetImagesLoader;
    
    public ChristmasSlideShowImageLoader(Context context) {
        assetImagesLoader = new AssetImagesLoader(context, R.array.christmas_slide_show_images);
    }

    @Override
    public List<SlideShowImage> load(int recommendedWidth, int recommendedHeight) {
        return assetImagesLoader.load(recommendedWidth, recommendedHeight);
    }

}
