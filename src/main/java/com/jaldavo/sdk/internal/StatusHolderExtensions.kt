/*
 * Treats a status holder as active only when its status equals 1.
 */
package com.jaldavo.sdk.internal

internal val StatusHolder.isActive get(): Boolean = this.status == 1
