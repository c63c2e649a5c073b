/*
 * An id is valid only when it is non-empty and all digits, so "123" passes and "12a" fails.
 */
@file:JvmName("PlacementIdKt")

package io.oblatec.sdk.internal.data.domain

import android.text.TextUtils

fun PlacementId.isPidValid() = TextUtils.isDigitsOnly(this.id) && this.id.isNotEmpty()
