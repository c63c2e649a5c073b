/*
 * Two label drawing styles; ShowcaseLabel maps int 0 to DEFAULT and 1 to CORNER.
 */
package com.rentania.mpuzzle.android.showcase

enum class LabelDrawType {
    DEFAULT, CORNER
}
