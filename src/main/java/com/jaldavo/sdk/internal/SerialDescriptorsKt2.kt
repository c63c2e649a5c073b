/*
 * Adds an elementNames extension property that delegates to SerialDescriptorUtils each time it is
 * read.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.descriptors.SerialDescriptor

val SerialDescriptor.elementNames: Set<String>
    get() {
        return SerialDescriptorUtils.elementNames(this)
    }
