/*
 * Contract for one way of showing slides: it makes the display view's animation, turns an image
 * into a drawable, draws a bitmap into an ImageView and frees the previous image and drawable.
 */
package com.rentania.utils.slideshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.rentania.utils.recentImages.AbstractImage;

public interface SlideShowOption {
	Animation prepareDisplayViewAnimation(Context context);
	void releaseResources(AbstractImage oldOptionsImage, Drawable oldImage);
	Drawable transform(AbstractImage abstractImage);
    void render(Bitmap bitmap, ImageView displayView);
}
