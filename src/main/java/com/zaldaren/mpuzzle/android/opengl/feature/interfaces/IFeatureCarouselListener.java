/*
 * Callbacks a carousel fires when an icon changes, is clicked or is long-pressed; each receives
 * that icon's view.
 */
package com.zaldaren.mpuzzle.android.opengl.feature.interfaces;

public interface IFeatureCarouselListener {
    void onChangeIcon (IFeatureCaruselView caruselView);
    boolean onClickIcon (IFeatureCaruselView caruselView);
    void onLongPress (IFeatureCaruselView caruselView);
}
