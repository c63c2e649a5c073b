package com.jaldavo.sdk.internal

import java.io.Serializable

/**
 * Java serialization fails unless the NavTarget value is itself serializable.
 */
internal data class PackagesState(val selectedCollectionType: NavTarget) : Serializable
