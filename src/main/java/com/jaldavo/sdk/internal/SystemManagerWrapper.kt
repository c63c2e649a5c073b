/*
 * Wraps the UriLoader system service taken from the given context, with lint's newer-API checks
 * suppressed.
 */
package com.jaldavo.sdk.internal

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("NewApi", "ClassVerificationFailure")
class SystemManagerWrapper(
    context: Context,
) : UriLoaderWrapper(context.getSystemService(UriLoader::class.java))
