/*
 * Turns a font request into a platform Typeface wrapped as a fixed cacheable value. The request's
 * font family picks the path: default, absent and named families go through one shared typeface
 * provider, while loaded families build their own typeface. Unrecognised family types yield null.
 */
package com.jaldavo.sdk.internal

import android.graphics.Typeface

class TypefaceResolver {
    /**
     * Created once per resolver and reused by every resolve call.
     */
    private val typefaceProvider = TypefaceProviders.create()

    fun resolve(
        typefaceRequest: FontRequest,
        platformFontLoader: FontLoader,
        onAsyncCompletion: (CacheableValue.FixedValue) -> Unit,
        createDefaultTypeface: (FontRequest) -> Any
    ): CacheableValue? {
        val fontFamily = typefaceRequest.fontFamily
        val typeface: Typeface = when {
            // A null family is handled like the default family, so the lookup uses only weight and
            // style.
            fontFamily is DefaultFontFamily || fontFamily == null -> {
                typefaceProvider.getTypeface(
                    typefaceRequest.fontWeight,
                    typefaceRequest.fontStyle
                )
            }
            fontFamily is NamedFontFamily -> {
                typefaceProvider.getTypefaceByName(
                    typefaceRequest.fontFamily as NamedFontFamily,
                    typefaceRequest.fontWeight,
                    typefaceRequest.fontStyle
                )
            }
            fontFamily is LoadedFontFamily -> {
                val loadedFamily = typefaceRequest.fontFamily as LoadedFontFamily
                // The loaded family's typeface is treated as an AndroidTypeface, which applies
                // weight, style and synthesis to produce the native typeface.
                val value = loadedFamily.typeface
                (value as AndroidTypeface).getNativeTypeface(
                    typefaceRequest.fontWeight,
                    typefaceRequest.fontStyle,
                    typefaceRequest.fontSynthesis
                )
            }
            else -> return null // unknown font family type
        }
        // Only reached when a branch produced a typeface; the else branch returns null before this
        // wrap.
        return CacheableValue.FixedValue(typeface)
    }
}
