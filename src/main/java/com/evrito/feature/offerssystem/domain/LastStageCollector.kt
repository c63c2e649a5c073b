/*
 * FlowCollector over conversion-new purchase info that reacts only to items whose stage is LAST,
 * asking the offers manager to refresh the user state. Items with any other stage are dropped, so
 * collecting a flow with this collector triggers one actualizeUserState call per LAST item.
 */
package com.evrito.feature.offerssystem.domain

import com.evrito.feature.offerssystem.domain.conversionnew.ConversionNewOfferStage
import com.evrito.feature.offerssystem.domain.conversionnew.ConversionNewProductPurchaseInfo
import kotlinx.coroutines.flow.FlowCollector

class LastStageCollector(private val offersManager: OffersManagerImpl) : FlowCollector<ConversionNewProductPurchaseInfo> {
        override suspend fun emit(value: ConversionNewProductPurchaseInfo) {
            if (value.type == ConversionNewOfferStage.LAST) {
                offersManager.actualizeUserState()
            }
        }
    }
