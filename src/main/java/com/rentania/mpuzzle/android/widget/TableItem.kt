/*
 * Pairs an Android View with a string key; as a data class, equality and hashing use both fields.
 */
package com.rentania.mpuzzle.android.widget

import android.view.View

data class TableItem(
    val key: String = "",
    val view: View,
)
