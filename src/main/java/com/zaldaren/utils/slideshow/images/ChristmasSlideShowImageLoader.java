/*
 * Slide-show image source that loads every path in the Christmas string-array resource through an
 * AssetImagesLoader, with no cap and no recent images.
 */
package com.zaldaren.utils.slideshow.images;

import android.content.Context;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.utils.recentImages.AbstractImage;

import java.util.List;

public class ChristmasSlideShowImageLoader implements SlideShowImagesLoader {
    private final AssetImagesLoader assetImagesLoader;

    public ChristmasSlideShowImageLoader(Context context) {
        assetImagesLoader = new AssetImagesLoader(context, R.array.christmas_slide_show_images);
    }

    @Override
    public List<AbstractImage> load() {
        return assetImagesLoader.load();
    }
}
