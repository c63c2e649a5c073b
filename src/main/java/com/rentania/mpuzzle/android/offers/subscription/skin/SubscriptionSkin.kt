/*
 * Holds a downloaded subscription skin: its id and modification stamp from the skin repository
 * contract, the directory holding its files, and its parsed localization and resources.
 */
package com.rentania.mpuzzle.android.offers.subscription.skin

import com.rentania.utils.SkinRepository
import com.google.gson.annotations.SerializedName
import java.io.File
import subscription.offer.SubscriptionOfferLocalization
import subscription.offer.SubscriptionOfferResources

class SubscriptionSkin(
    @SerializedName("id") override val id: Int,
    @SerializedName("last_modified") override val lastModified: String,
    @SerializedName("directory") val directory: File,
    @SerializedName("localization") val localization: SubscriptionOfferLocalization,
    @SerializedName("resources") val resources: SubscriptionOfferResources
) : SkinRepository.Skin
