/*
 * Pairs a store product with optional package info, which may be null.
 */
package com.jaldavo.sdk.internal

import app.localization.PackageInfo2

data class GiftData(
	val product: StoreProduct,
	val packageInfo: PackageInfo2?
)
