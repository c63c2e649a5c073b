/*
 * Lists the two sources an image can come from: camera and gallery.
 */
package com.jaldavo.sdk.internal

enum class ImageSource2 {
    CAMERA,
    GALLERY;
}
