/*
 * Converts between WebAddress and Uri by passing each one's string form.
 */
@file:JvmName("UriConverter")

package com.jaldavo.sdk.internal

import android.net.Uri
import android.net.WebAddress

fun WebAddress.toUri(): Uri = Uri.parse(toString())

fun Uri.fromUri(): WebAddress = toString().toWebAddress()
