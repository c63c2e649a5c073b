/*
 * Narrows the AdSlot contract so its slots hold a rendering-library AdView.
 */
package com.jaldavo.sdk.internal

import io.bidmachine.rendering.ad.view.AdView

interface AdViewSlot : AdSlot<AdView>
