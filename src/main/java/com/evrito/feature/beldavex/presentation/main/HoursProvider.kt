/*
 * Lets callers get the hours label without needing an Android Context.
 */
package com.evrito.feature.beldavex.presentation.main

interface HoursProvider {
    val hours: String
}
