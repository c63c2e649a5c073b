/*
 * Serializable state holding the selected collection type as a NavTarget.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

data class PackagesState(val selectedCollectionType: NavTarget) : Serializable
