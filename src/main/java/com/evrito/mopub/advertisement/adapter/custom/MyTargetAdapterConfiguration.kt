/*
 * Reports the myTarget network's name and versions to MoPub, finishes network initialization at
 * once with a success code, and returns no bidding token. The companion's fillCustomParams copies
 * targeting values from string extras into a myTarget CustomParams object, logging and skipping
 * values it rejects. It keeps no state, so it can be called for each request.
 */
package com.evrito.mopub.advertisement.adapter.custom

import android.content.Context

import com.mopub.common.BaseAdapterConfiguration
import com.mopub.common.OnNetworkInitializationFinishedListener
import com.mopub.mobileads.MoPubErrorCode
import com.my.target.common.CustomParams

import timber.log.Timber

/**
 * Adapter configuration for the myTarget network.
 */
class MyTargetAdapterConfiguration : BaseAdapterConfiguration() {

    companion object {
        private const val NETWORK_NAME = "myTarget"
        private const val ADAPTER_VERSION = "5.14.1.0"

        const val SLOT_ID_KEY = "slotId"

        /**
         * MoPub extras that are applied to the myTarget custom parameters.
         */
        private const val EXTRA_GENDER = "mytarget_gender" // Int, possible values: 0 = undefined, 1 = male, 2 = female
        private const val EXTRA_AGE = "mytarget_age" // Int
        private const val EXTRA_VKID = "mytarget_vk_id" // String
        private const val EXTRA_OKID = "mytarget_ok_id" // String

        fun fillCustomParams(customParams: CustomParams, extras: Map<String, String?>) {
            // Set on every call, before and regardless of any extras.
            customParams.setCustomParam("mediation", "2")
            extras[EXTRA_GENDER]?.apply {
                // An unparsable value falls back to 0, so "abc" sets gender to undefined instead
                // of being logged; only parsed numbers outside 0..2, such as 3, are logged and
                // skipped.
                val gender = this.toIntOrNull() ?: 0
                if (gender in 0..2) customParams.gender = gender
                else Timber.e("Wrong mopub extra value: $EXTRA_GENDER must be 0 (undefined) or 1 (male), or 2 (female)")
            }
            extras[EXTRA_AGE]?.apply {
                // Unparsable text becomes -1, so with the check below zero, negative and
                // non-numeric ages are all logged and not applied, while "25" sets age 25.
                val age = this.toIntOrNull() ?: -1
                if (age > 0) customParams.age = age
                else Timber.e("Wrong mopub extra value: $EXTRA_AGE")
            }
            extras[EXTRA_VKID]?.apply {
                // A present but empty id is logged and skipped; a missing key does nothing.
                if (this.isNotEmpty()) customParams.setVKId(this)
                else Timber.e("Wrong mopub extra value: $EXTRA_VKID is empty")
            }
            extras[EXTRA_OKID]?.apply {
                if (this.isNotEmpty()) customParams.setOkId(this)
                else Timber.e("Wrong mopub extra value: $EXTRA_OKID is empty")
            }
        }
    }

    override fun getBiddingToken(context: Context): Nothing? {
        return null
    }

    override fun getMoPubNetworkName(): String {
        return NETWORK_NAME
    }

    override fun getNetworkSdkVersion(): String {
        return "5.14.1"
    }

    override fun getAdapterVersion(): String {
        return ADAPTER_VERSION
    }

    override fun initializeNetwork(
        context: Context,
        extras: Map<String, String>?,
        listener: OnNetworkInitializationFinishedListener
    ) {
        listener.onNetworkInitializationFinished(
            MyTargetAdapterConfiguration::class.java,
            MoPubErrorCode.ADAPTER_INITIALIZATION_SUCCESS
        )
    }
}
