/*
 * Describes one skin as its directory plus image files; SkinRepositoryImpl stores it as JSON
 * through Gson.
 */
package com.rentania.mpuzzle.android.market.downloader.skins

import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * Gson uses the SerializedName keys, so changing one leaves stored values unread; every field may
 * be null.
 */
class Skin(
    @SerializedName("dir") val dir: File?,
    @SerializedName("mSlideshowScreen") val slideshowScreen: File?,
    @SerializedName("mLoadingScreen") val loadingScreen: File?,
    @SerializedName("mLoadingScreenBackground") val loadingScreenBackground: File?,
    @SerializedName("mMyCollectionLeft") val myCollectionLeft: File?,
    @SerializedName("mMyCollectionRight") val myCollectionRight: File?,
    @SerializedName("mSlideshowImages") val slideshowImages: List<File>?,
    @SerializedName("slideshowLogo") val slideshowLogo: File?,
    @SerializedName("showcaseBg") val showcaseBg: File?
)
