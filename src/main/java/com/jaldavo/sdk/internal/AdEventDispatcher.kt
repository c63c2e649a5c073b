/*
 * Turns each ScreenCallbacks2 callback into an EventType plus arguments and, on a coroutine, hands
 * it to the tasks registered for that type through CallbackProcessor. fire lets
 * animationEventInterceptor drop the whole event, then dispatchWithPermission drops tasks whose
 * conditions match stateGroupEventInterceptor. The first RequestPermission task is sent alone with
 * a ListenerTask callback, and the other tasks are dispatched only when that callback runs; with
 * no such task, all are dispatched in list order.
 */
package com.jaldavo.sdk.internal

import java.util.EnumMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * 广告事件分发器。
 * 按 [EventType] 分发给对应的 [BaseEventTaskParams] 列表。
 */
class AdEventDispatcher(
    private val sourceName: String,
    private val stateGroupEventInterceptor: ListPredicate,
    private val animationEventInterceptor: ListPredicate,
    private val callbackProcessor: CallbackProcessor,
    private val coroutineScope: CoroutineScope,
    private val coroutineDispatchers: AppDispatchers,
    listeners: Map<EventType, List<BaseEventTaskParams>>?,
) : ScreenCallbacks2 {

    /**
     * A null map falls back to an empty EnumMap, so every fire call then stops at the lookup
     * without dispatching.
     */
    private val listenersByType: Map<EventType, List<BaseEventTaskParams>> =
        listeners ?: EnumMap(EventType::class.java)

    fun fire(eventType: EventType, vararg params: Any?) {
        // Dispatch runs on the launched coroutine, so fire returns before any task is handled.
        coroutineScope.launch(coroutineDispatchers.defaultScope) {
            val allParams = params.toMutableList()
            // The interceptor sees the type first, then the arguments: fire(OnProgress, 1000L,
            // 250L) is checked as [OnProgress, 1000, 250].
            allParams.add(0, eventType)
            if (animationEventInterceptor.matches(allParams)) return@launch

            val list = listenersByType[eventType] ?: return@launch
            dispatchWithPermission(list, eventType, *params)
        }
    }

    private fun dispatchWithPermission(
        list: List<BaseEventTaskParams>,
        eventType: EventType,
        vararg params: Any?
    ) {
        val filtered = list.filterNot { stateGroupEventInterceptor.matches(it.conditions) }
        val allList = filtered.toMutableList()

        val requestPermissionParams =
            allList.firstOrNull { it.type == EventTaskType.RequestPermission }

        if (requestPermissionParams != null) {
            allList.remove(requestPermissionParams)
            // The permission task is removed first, so the same remaining list goes to the
            // processor and to ListenerTask; data is the first event argument through
            // toStringValue, or null when there are no arguments.
            callbackProcessor.dispatchWithParams(
                source = requestPermissionParams,
                eventType = eventType,
                data = params.firstOrNull()?.toStringValue(),
                baseEventTaskParamsList = allList,
                onResult = ListenerTask(eventType, allList, params),
            )
        } else {
            dispatchAll(allList, eventType, *params)
        }
    }

    inner class ListenerTask(
        private val eventType: EventType,
        private val baseEventTaskParamsList: MutableList<BaseEventTaskParams>,
        private val params: Array<out Any?>
    ) : (MutableList<BaseEventTaskParams>?) -> Unit {
        /**
         * The parameter shadows the field, so this.params is the event arguments; a non-null list
         * goes through dispatchWithPermission again, so another RequestPermission task in it is
         * handled the same way, while null dispatches the list captured at creation.
         */
        override fun invoke(params: MutableList<BaseEventTaskParams>?) {
            if (params != null) {
                dispatchWithPermission(params, eventType, *this.params)
            } else {
                dispatchAll(baseEventTaskParamsList, eventType, *this.params)
            }
        }
    }

    private fun dispatchAll(
        list: List<BaseEventTaskParams>,
        eventType: EventType,
        vararg params: Any?
    ) {
        list.forEach {
            callbackProcessor.dispatch(
                eventType = eventType,
                source = it,
                params = *params
            )
        }
    }

    override val tag: String get() = sourceName

    /**
     * Each callback forwards to fire with a fixed EventType; its arguments become the event
     * params, and the first one is the data a permission task receives.
     */
    override fun bindItem(message: EventMessage2) = fire(EventType.OnClickResolved, message)
    override fun reset() = fire(EventType.OnThirdQuartile)
    override fun start() = fire(EventType.OnSkip)
    override fun stop() = fire(EventType.OnBillableImpression)
    override fun refresh() = fire(EventType.OnExpand)
    override fun pause() = fire(EventType.OnPause)
    override fun confirm() = fire(EventType.OnMidpoint)
    override fun cancel() = fire(EventType.OnScheduled)
    override fun retry() = fire(EventType.OnFirstQuartile)
    override fun update() = fire(EventType.OnStart)
    override fun finish() = fire(EventType.OnImpression)
    override fun onClose() = fire(EventType.OnClose)
    override fun setProgress(progress: Int) = fire(EventType.OnClick, progress)
    override fun hide() = fire(EventType.OnResume)
    override fun setCount(count: Int?) = fire(EventType.OnUnMute, count)
    override fun setIndex(index: Int?) = fire(EventType.OnMute, index)
    override fun setEnabled(enabled: Boolean) = fire(EventType.OnUseCustomClose, enabled)
    override fun resume() = fire(EventType.OnCollapse)
    override fun show() = fire(EventType.OnComplete)
    override fun setTimeRange(durationMs: Long, remainingTime: Long) =
        fire(EventType.OnProgress, durationMs, remainingTime)

    override fun setTitle(url: String) = fire(EventType.OnNavigate, url)
}
