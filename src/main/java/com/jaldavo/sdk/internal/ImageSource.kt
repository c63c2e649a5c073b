/*
 * Image path plus an asset flag; toString labels it AbstractImage.
 */
package com.jaldavo.sdk.internal

data class ImageSource(val path: String, val isAsset: Boolean) {
    override fun toString(): String {
        return "AbstractImage(path=$path, isAsset=$isAsset)"
    }
}
