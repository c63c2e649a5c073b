/*
 * Declares a disposable handle and a factory that makes one from an image target and an image
 * result, with a shared default factory.
 */
package com.jaldavo.sdk.internal

interface Disposable {

    fun dispose()

    /**
     * Creates [Disposable] instances.
     */
    fun interface Factory {

        fun create(target: ImageTarget, result: ImageResult): Disposable

        companion object {
            @JvmField
            val DEFAULT: Factory = DefaultDisposable.DefaultFactory()
        }
    }
}
