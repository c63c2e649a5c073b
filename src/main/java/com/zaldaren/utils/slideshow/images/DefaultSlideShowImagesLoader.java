/*
 * Fills the slide show with the most recent images from the database first, then tops up from the
 * default asset array until the count set in resources is reached.
 */
package com.zaldaren.utils.slideshow.images;

import android.content.Context;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.utils.recentImages.AbstractImage;

import java.util.List;

public class DefaultSlideShowImagesLoader implements SlideShowImagesLoader {
    private final RecentImagesLoader recentImagesLoader;
    private final AssetImagesLoader assetImagesLoader;
    private final int numberOfImages;

    public DefaultSlideShowImagesLoader(Context context) {
        recentImagesLoader = new RecentImagesLoader(context);
        assetImagesLoader = new AssetImagesLoader(context, R.array.default_slide_show_images);
        numberOfImages = context.getResources().getInteger(R.integer.number_of_slide_show_images);
    }

    @Override
    public List<AbstractImage> load() {
        List<AbstractImage> imgs = recentImagesLoader.load(numberOfImages);
        int loadedFromDatabase = imgs.size();
        // With a configured count of 10 and 4 recent images, 6 asset images are appended; with 10
        // recent images none are.
        int needToLoadFromAssets = numberOfImages - loadedFromDatabase;
        if (needToLoadFromAssets > 0) {
            imgs.addAll(assetImagesLoader.load(needToLoadFromAssets));
        }
        return imgs;
    }
}
