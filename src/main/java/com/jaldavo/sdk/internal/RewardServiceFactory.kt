/*
 * Supplies the internal factory that returns a new InteractionSourceImpl on each call.
 */
package com.jaldavo.sdk.internal

internal fun createService(): InteractionSource = InteractionSourceImpl()
