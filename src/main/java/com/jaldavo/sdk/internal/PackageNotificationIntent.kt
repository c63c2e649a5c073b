/*
 * Data wrapper holding one PackageNotification, based on NonInstantiableBase.
 */
package com.jaldavo.sdk.internal

data class PackageNotificationIntent(
    val packageNotification: PackageNotification,
) : NonInstantiableBase()
