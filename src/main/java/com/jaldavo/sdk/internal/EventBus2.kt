package com.jaldavo.sdk.internal

/** Шина событий: ошибки обработчиков собираются и пробрасываются после обхода всех обработчиков.
 * Ключи — [ValueHolder3] для всех типов. */
internal class EventBus2 {

    // Key is the common `ValueHolder3<*>`; the handler's type is restored by a cast when it is invoked.

    private val handlers = HandlerMap<ValueHolder3<*>, ExtendedHolder>()

    @Suppress("UNCHECKED_CAST")
    fun <T> dispatch(definition: ValueHolder3<T>, value: T) {
        // The first failure is kept and later ones are attached to it as suppressed, so every
        // handler still runs before anything is thrown.
        var innerException: Throwable? = null
        val head = handlers[definition]
        if (head != null) {
            // Walk the circular list from the head's successor back to the head.
            var node = head.next as BaseHolder
            while (node != head) {
                // Nodes other than HandlerNode are passed over without being invoked.
                if (node is HandlerNode) {
                    try {
                        (node.handler as Function1<T, Unit>).invoke(value)
                    } catch (t: Throwable) {
                        innerException = innerException?.apply { addSuppressed(t) } ?: t
                    }
                }
                node = node.nextNode
            }
        }
        innerException?.let { throw it }
    }

    private class HandlerNode(val handler: Function1<*, Unit>) : BaseHolder(), Releasable {

        override fun release() {
            remove()
        }
    }
}
