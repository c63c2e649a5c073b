/*
 * Names the two stages of the newer conversion offer: middle and last.
 */
package com.evrito.feature.offerssystem.domain.conversionnew

enum class ConversionNewOfferStage {
    MIDDLE,
    LAST
}
