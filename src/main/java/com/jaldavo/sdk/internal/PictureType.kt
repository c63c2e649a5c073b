/*
 * Picture kinds, each tied to a fixed integer code.
 */
package com.jaldavo.sdk.internal

enum class PictureType(val code: Int) {
    PUZZLE(1),
    SINGLE_PUZZLE(2),
    FOOTER(3),
    BTN_GALLERY(4),
    BTN_CAMERA(5),
    HEADER(6),
    PRODUCT_PICTURE(7);

    companion object {
        /**
         * Scans entries linearly; an unmatched code such as 0 or 8 throws RuntimeException instead
         * of returning null.
         */
        fun fromCode(code: Int): PictureType {
            for (pictureType in entries) {
                if (code == pictureType.code) {
                    return pictureType;
                }
            }
            throw RuntimeException("unknown code")
        }
    }

}
