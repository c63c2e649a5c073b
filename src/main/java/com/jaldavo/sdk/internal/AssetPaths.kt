/*
 * Holds nullable file locations for screen and slideshow assets. Gson's @SerializedName fixes each
 * JSON key, so renaming a property leaves the stored format unchanged.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * Several keys keep an m prefix that the property names drop. The private fields have no accessor
 * in this class.
 */
class AssetPaths(
    @SerializedName("dir")
    val dir: File?,
    @SerializedName("mSlideshowScreen")
    private val slideshowScreen: File?,
    @SerializedName("mLoadingScreen")
    val loadingScreen: File?,
    @SerializedName("mLoadingScreenBackground")
    val loadingScreenBackground: File?,
    @SerializedName("mMyCollectionLeft")
    private val myCollectionLeft: File?,
    @SerializedName("mMyCollectionRight")
    private val myCollectionRight: File?,
    @SerializedName("mSlideshowImages")
    private val slideshowImages: List<File>?,
    @SerializedName("slideshowLogo")
    val slideshowLogo: File?,
    @SerializedName("showcaseBg")
    val showcaseBg: File?,
)
