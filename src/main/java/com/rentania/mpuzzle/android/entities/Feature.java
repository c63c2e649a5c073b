/*
 * Contract for items that report a TypeFeature kind, a URL and an image.
 */
package com.rentania.mpuzzle.android.entities;

public interface Feature {
    TypeFeature getFeatureType();
    String getFeatureUrl();
    String getFeatureImage();
}
