/*
 * Private suspend extension that marks the conversion-new offer as not shown in the current cycle.
 */
package com.evrito.feature.offerssystem.domain

private suspend fun OffersManagerImpl.onOfferEnded() {
    conversionNewOffersRepository.saveIsShownInCycle(false)
}
