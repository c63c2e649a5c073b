/*
 * Kinds a Feature can report: a product, a banner or a category link.
 */
package com.rentania.mpuzzle.android.entities;

public enum TypeFeature {
    PRODUCT, BANNER, CATEGORY_LINK
}
