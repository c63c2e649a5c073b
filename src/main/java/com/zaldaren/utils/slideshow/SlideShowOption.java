/*
 * Contract for a slide show's per-item steps: convert an item, supply the view's display
 * animation, draw the converted item into the view, then release both forms.
 */
package com.zaldaren.utils.slideshow;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

public interface SlideShowOption<ItemType, TransformedItemType, ViewType extends View> {
    public TransformedItemType transform(ItemType item);
    public Animation prepareDisplayViewAnimation(Context context);
    public void render(TransformedItemType item, ViewType view);
    public void releaseResources(ItemType item, TransformedItemType transformedItem);
}
