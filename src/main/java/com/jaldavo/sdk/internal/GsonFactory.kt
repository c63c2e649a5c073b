/*
 * Builds Gson instances that handle File values through FileTypeAdapter. Each newGsonBuilder call
 * returns a fresh builder that callers can extend before create, while createGson returns the
 * default setup.
 */
package com.jaldavo.sdk.internal

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.evrito.utils.gson.FileTypeAdapter

import java.io.File

object GsonFactory {

    @JvmStatic
    fun newGsonBuilder(): GsonBuilder {
        return GsonBuilder().apply {
            registerTypeAdapter(File::class.java, FileTypeAdapter())
        }
    }

    @JvmStatic
    fun createGson(): Gson {
        return newGsonBuilder().create()
    }
}
