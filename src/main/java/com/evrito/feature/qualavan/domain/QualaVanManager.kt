/*
 * Declares suspend calls to load the offer, its skin resources and strings, check availability,
 * record a show, and set up after login for a screen density.
 */
package com.evrito.feature.qualavan.domain

import com.rentania.utils.ScreenDensity
import com.evrito.feature.qualavan.data.QualaVanOffer
import com.evrito.feature.qualavan.data.skin.QualaVanResources
import com.evrito.feature.qualavan.data.skin.QualaVanStrings

interface QualaVanManager {
    suspend fun getResources(): QualaVanResources?
    suspend fun getLocalization(): QualaVanStrings?
    suspend fun getOffer(): QualaVanOffer?
    suspend fun isAvailable(): Boolean
    suspend fun onShow()
    suspend fun initAfterLogin(resourcesScale: ScreenDensity)
}
