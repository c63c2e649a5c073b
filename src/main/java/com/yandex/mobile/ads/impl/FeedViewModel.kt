/*
 * Drives paginated feed loading by emitting LoadNext events into a shared input flow and relaying
 * load results to a listener. At construction it starts a coroutine that collects the feed state
 * and hands each key change to FeedLoadingStateCollector. A single counter coordinates the first
 * load, started by preloadAd, with each later load, which starts when the item at the counter's
 * index becomes visible.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

internal class FeedViewModel(
    appContext: Context,
    sdkEnvironmentModule: SdkEnvironmentModule,
    adRequestData: AdRequestData,
    divContextProvider: DivContextProvider,
    divViewPreloader: DivViewPreloader,
    private val adConfiguration: AdConfiguration,
    private val feedInputEventFlow: MutableSharedFlow<FeedInputEvent>,
    feedItemLoadControllerCreator: FeedItemLoadControllerCreator,
    feedItemLoadDataSource: FeedItemLoadDataSource,
    feedItemPreloadDataSource: FeedItemPreloadDataSource,
    memoryUtils: MemoryUtils,
    loadEnoughMemoryValidator: LoadEnoughMemoryValidator,
    feedItemsRepository: FeedItemsRepository,
    feedItemListUseCase: FeedItemListUseCase,
    private val coroutineScope: CoroutineScope,
) {
    var listener: FeedAdListener? = null
        private set
    val feedState: StateFlow<FeedState> = feedItemListUseCase.feedStateFlow()
    /**
     * Starts at -1 and is raised once per requested load, so after preloadAd it is 0, and each
     * later value is the index whose visibility requests the next page.
     */
    val loadCounter = AtomicInteger(NOT_CALLED)

    init {
        observeLoadingState()
    }

    fun setLoadListener(loadListener: FeedAdLoadListener?) {
        listener = loadListener
    }

    fun preloadAd() {
        // A preload is accepted only once, on an empty feed that has not failed; any other call,
        // including a second preload, is reported to the listener as an invalid-preload error.
        if (feedState.value.items.isEmpty() && loadCounter.get() == NOT_CALLED &&
            feedState.value.loadState !is FeedItemLoadState.Failure
        ) {
            loadCounter.getAndIncrement()
            coroutineScope.launch {
                feedInputEventFlow.emit(FeedInputEvent.LoadNext)
            }
        } else {
            val error = AdErrorFactory.invalidPreloadError()
            listener?.onAdFailedToLoad(error)
        }
    }

    fun getAdConfiguration(): AdConfiguration {
        return adConfiguration
    }

    fun onFeedItemVisible(index: Int) {
        // Visibility only triggers a load when the index equals the counter. For example, after
        // the preload the counter is 0: item 0 appearing raises it to 1 and emits LoadNext, while
        // a repeated report for index 0 does nothing.
        if (feedState.value.loadState !is FeedItemLoadState.Failure && index == loadCounter.get()) {
            loadCounter.getAndIncrement()
            coroutineScope.launch {
                feedInputEventFlow.emit(FeedInputEvent.LoadNext)
            }
        }
    }

    private fun observeLoadingState() {
        coroutineScope.launch {
            // Only emissions whose key from FeedStateKeySelector changes are passed on, so
            // repeated states do not repeat callbacks.
            feedState
                .distinctUntilChangedBy(FeedStateKeySelector.instance)
                .collect(
                    FeedLoadingStateCollector(this@FeedViewModel, this)
                )
        }
    }

    companion object {

        private const val NOT_CALLED = -1
    }
}
