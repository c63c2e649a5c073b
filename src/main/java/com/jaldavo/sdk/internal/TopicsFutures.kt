/*
 * Exposes topic fetching as a Guava ListenableFuture. create returns null when
 * TopicsProvider.create returns null. Otherwise it wraps the provider in a private implementation
 * that runs fetchTopics inside an async block on a Main-dispatcher scope and converts the
 * resulting Deferred into a future.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import android.content.Context
import com.google.common.util.concurrent.ListenableFuture

abstract class TopicsFutures {
    abstract fun getTopicsAsync(request: GetTopicsRequest2): ListenableFuture<TopicsResponse>

    private class CommonApiImpl(private val topicsManager: TopicsProvider) : TopicsFutures() {
        override fun getTopicsAsync(request: GetTopicsRequest2): ListenableFuture<TopicsResponse> {
            // A scope is created on each call, and the async result is returned as a
            // ListenableFuture that completes with the TopicsResponse.
            return ScopeUtils.createScope(Dispatchers.Main).async {
                topicsManager.fetchTopics(request)
            }.asListenableFuture()
        }
    }

    companion object Factory {
        @JvmStatic
        fun create(context: Context): TopicsFutures? {
            return TopicsProvider.create(context)?.let { CommonApiImpl(it) }
        }
    }
}
