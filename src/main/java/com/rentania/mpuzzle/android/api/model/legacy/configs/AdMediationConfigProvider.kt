/*
 * Exposes the ad mediation AdUnitSet, which implementers may return as null.
 */
package com.rentania.mpuzzle.android.api.model.legacy.configs

import app.config.AdUnitSet

interface AdMediationConfigProvider {
    val adMediationConfig: AdUnitSet?
}
