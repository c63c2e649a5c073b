/*
 * Suspending image hook: each interceptor gets a chain with the request and size, and returns a
 * result.
 */
package com.jaldavo.sdk.internal

 interface Interceptor {


    suspend fun intercept(chain: Chain): ImageResult


    interface Chain {


        val request: ImageRequest2


        val size: SizeSpec


    }
}
