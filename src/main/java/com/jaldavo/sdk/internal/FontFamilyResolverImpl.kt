/*
 * Turns a font family, weight, style and synthesis into a typeface value. Each parameter first
 * passes through the interceptor, and the results are combined with the font loader's cache key
 * into a TypefaceRequest. The typeface loader then either supplies a stored result or calls
 * loadFont. loadFont asks the font-list adapter first and the platform adapter second.
 */
package com.jaldavo.sdk.internal

class FontFamilyResolverImpl(
    private val platformFontLoader: PlatformFontLoader,
    private val platformResolveInterceptor: PlatformResolveInterceptor = PlatformResolveInterceptor.getDefault(),
    private val typefaceRequestCache: TypefaceLoader = defaultTypefaceLoader(),
    private val fontListFontFamilyTypefaceAdapter: FontListFontFamilyTypefaceAdapter = FontListFontFamilyTypefaceAdapter(defaultFontCache()),
    private val platformFamilyTypefaceAdapter: TypefaceResolver = TypefaceResolver(),
) : DispatcherFactory.Resolver {

    // Resolves the same request again without its font family
    private val resolveFunction: (TypefaceRequest) -> Any? = {
        resolveTypeface(it.copy(null)).value
    }

    private fun resolveTypeface(typefaceRequest: TypefaceRequest): ValueHolder5<Any> {
        return typefaceRequestCache.load(typefaceRequest) { onAsyncCompletion ->
            loadFont(typefaceRequest, onAsyncCompletion)
        }
    }

    /**
     * Each adapter receives the async completion callback and resolveFunction, so it can fall back
     * to the same request without a family; if both adapters return null, this throws.
     */
    private fun loadFont(typefaceRequest: TypefaceRequest, onAsyncCompletion: (Any?) -> Unit): CacheableValue =
        fontListFontFamilyTypefaceAdapter.tryLoad(typefaceRequest, platformFontLoader, onAsyncCompletion, resolveFunction)
            ?: platformFamilyTypefaceAdapter.tryLoad(typefaceRequest, platformFontLoader, onAsyncCompletion, resolveFunction)
            ?: throw IllegalStateException("Could not load font")

    override fun resolve(
        fontFamily: DispatcherFactory?,
        fontWeight: CoroutineScopeHolder,
        fontStyle: Int,
        fontSynthesis: Int
    ): ValueHolder5<Any> {
        // The loader's cache key is part of every request handed to the typeface loader, alongside
        // the intercepted values.
        return resolveTypeface(
            TypefaceRequest(
                platformResolveInterceptor.interceptFontFamily(fontFamily),
                platformResolveInterceptor.interceptFontWeight(fontWeight),
                platformResolveInterceptor.interceptFontStyle(fontStyle),
                platformResolveInterceptor.interceptFontSynthesis(fontSynthesis),
                platformFontLoader.getCacheKey()
            )
        )
    }
}
