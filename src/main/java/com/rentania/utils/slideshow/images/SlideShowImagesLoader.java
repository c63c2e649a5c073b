/*
 * Common contract for sources producing slide-show images near a given width and height.
 */
package com.rentania.utils.slideshow.images;

import com.rentania.utils.slideshow.SlideShowImage;

import java.util.List;

public interface SlideShowImagesLoader {

    public List<SlideShowImage> load(int recommendedWidth, int reccomendedHeight);

}
