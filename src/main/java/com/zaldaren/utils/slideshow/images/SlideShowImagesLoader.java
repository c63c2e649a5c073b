/*
 * Source of the image list that a slide show displays.
 */
package com.zaldaren.utils.slideshow.images;

import com.zaldaren.utils.recentImages.AbstractImage;

import java.util.List;

public interface SlideShowImagesLoader {
    List<AbstractImage> load();
}
