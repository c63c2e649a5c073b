package com.jaldavo.sdk.internal

import java.io.File

/**
 * Groups a package directory with the pictures it holds.
 */
class PicturePackage(
    val packageDir: File,
    val pictures: List<AdItem>
)
