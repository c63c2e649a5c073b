/*
 * Keeps an Android Context privately as its implementation of ContextAware.
 */
package com.jaldavo.sdk.internal

import android.content.Context

internal class ContextHolder(private val context: Context) : ContextAware
