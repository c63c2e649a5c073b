/*
 * Keeps at most one animation controller per view id and drives it from element and phase events.
 * Each public call launches a coroutine in the given scope, looks up the target view on the view
 * dispatcher and stops quietly when no view is found. The on-event methods build a controller from
 * the animation config and bind it, releasing any controller already held for that id. The play
 * and animate methods start whatever controller is bound. Binding must come first: with no bound
 * controller, the start and end callbacks simply run back to back.
 */
package io.bidmachine.rendering.internal.animation

import android.view.View
import events.AnimationEventType
import io.bidmachine.rendering.internal.AdElement
import io.bidmachine.rendering.internal.AdPhase
import io.bidmachine.rendering.internal.CoroutineDispatchers
import io.bidmachine.util.awaitLayout
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AnimationManager(
    private val scope: CoroutineScope,
    private val dispatchers: CoroutineDispatchers,
) : AnimationHost {
    /**
     * Keyed by View.id, so views sharing an id share one slot and a later bind releases the
     * earlier controller. A concurrent map because launched coroutines write it while isAnimating
     * may read it from any thread.
     */
    private val controllers: MutableMap<Int, AnimationController> = ConcurrentHashMap()

    override fun onElementEvent(element: AdElement, isVisible: Boolean, eventType: AnimationEventType) {
        scope.launch(dispatchers.taskDispatcher()) {
            val target = readElementState(element) ?: return@launch
            val controller = AnimationControllerFactory.create(element.animationConfig(), isVisible)
            bindController(target, controller, eventType, element.requiresLayout())
        }
    }

    override fun onPhaseEvent(phase: AdPhase, eventType: AnimationEventType) {
        scope.launch(dispatchers.taskDispatcher()) {
            val target = readPhaseState(phase) ?: return@launch
            val controller = AnimationControllerFactory.create(phase.animationConfig())
            // Phases always wait for layout before preparing, unlike elements, where
            // requiresLayout decides.
            bindController(target, controller, eventType, true)
        }
    }

    override fun playElementEvent(
        element: AdElement,
        eventType: AnimationEventType,
        reverse: Boolean,
        onStart: Runnable?,
        onEnd: Runnable?,
    ) {
        scope.launch(dispatchers.taskDispatcher()) {
            val target = readElementState(element) ?: return@launch
            runAnimation(target, eventType, reverse, element.requiresLayout(), onStart, onEnd)
        }
    }

    override fun animateElementEvent(
        element: AdElement,
        eventType: AnimationEventType,
        reverse: Boolean,
        onStart: Runnable?,
        onEnd: Runnable?,
    ) {
        scope.launch(dispatchers.taskDispatcher()) {
            val target = readElementState(element) ?: return@launch
            startAnimation(target, eventType, reverse, element.requiresLayout(), onStart, onEnd)
        }
    }

    override fun animatePhaseEvent(
        phase: AdPhase,
        eventType: AnimationEventType,
        reverse: Boolean,
        onStart: Runnable?,
        onEnd: Runnable?,
    ) {
        // Launched on the view dispatcher, so a no-controller fallback runs its callbacks there
        // rather than on the task dispatcher.
        scope.launch(dispatchers.viewDispatcher()) {
            val target = readPhaseState(phase) ?: return@launch
            runAnimation(target, eventType, reverse, true, onStart, onEnd)
        }
    }

    override fun onElementDetached(element: AdElement) {
        scope.launch(dispatchers.taskDispatcher()) {
            val target = readElementState(element) ?: return@launch
            unbindView(target)
        }
    }

    override fun onPhaseDetached(phase: AdPhase) {
        scope.launch(dispatchers.taskDispatcher()) {
            val target = readPhaseState(phase) ?: return@launch
            unbindView(target)
        }
    }

    override fun clearAll() {
        scope.launch(dispatchers.taskDispatcher()) {
            // Because this runs in a launched coroutine, isAnimating may still report a controller
            // until it completes.
            controllers.entries.forEach { it.value.release() }
            controllers.clear()
        }
    }

    override fun isAnimating(viewId: Int): Boolean {
        // A view with no bound controller counts as not animating.
        return controllers[viewId]?.isRunning() == true
    }

    private suspend fun bindController(
        view: View,
        controller: AnimationController,
        eventType: AnimationEventType,
        shouldAwaitLayout: Boolean,
    ) {
        // put returns the controller previously bound to this id, and it is released so one id
        // never keeps two live controllers.
        controllers.put(view.id, controller)?.release()
        if (shouldAwaitLayout) {
            // The controller is prepared only after the view has been laid out when layout is
            // required.
            awaitLayout(view)
        }
        controller.prepare(view, eventType)
    }

    private suspend fun runAnimation(
        target: View,
        eventType: AnimationEventType,
        isReverse: Boolean,
        shouldAwaitLayout: Boolean,
        onAnimationStart: Runnable?,
        onAnimationEnd: Runnable?
    ) {
        val controller = controllers[target.id]
        if (controller == null) {
            // With no controller bound, both callbacks still run, start then end, on the
            // coroutine's current dispatcher, so callers waiting on onEnd are not left hanging.
            onAnimationStart?.run()
            onAnimationEnd?.run()
        } else {
            if (shouldAwaitLayout) {
                awaitLayout(target)
            }
            controller.start(target, eventType, onAnimationStart, onAnimationEnd, isReverse)
        }
    }

    // Same as runAnimation, but prepares the controller for the event before starting it.
    private suspend fun startAnimation(
        target: View,
        eventType: AnimationEventType,
        isReverse: Boolean,
        shouldAwaitLayout: Boolean,
        onAnimationStart: Runnable?,
        onAnimationEnd: Runnable?
    ) {
        val controller = controllers[target.id]
        if (controller == null) {
            onAnimationStart?.run()
            onAnimationEnd?.run()
        } else {
            if (shouldAwaitLayout) {
                awaitLayout(target)
            }
            // Prepares for this call's eventType, which may differ from the one used when the
            // controller was bound.
            controller.prepare(target, eventType)
            controller.start(target, eventType, onAnimationStart, onAnimationEnd, isReverse)
        }
    }

    private suspend fun unbindView(view: View) {
        // remove returns null when nothing was bound, so detaching an unbound view does nothing.
        controllers.remove(view.id)?.release()
    }

    private suspend fun awaitLayout(view: View) =
        withContext(dispatchers.viewDispatcher()) {
            view.awaitLayout()
        }

    private suspend fun readElementState(element: AdElement) =
        withContext(dispatchers.viewDispatcher()) {
            // A null result makes every public method end its coroutine without further work.
            element.findView()
        }

    private suspend fun readPhaseState(phase: AdPhase) =
        withContext(dispatchers.viewDispatcher()) {
            phase.findView()
        }
}
