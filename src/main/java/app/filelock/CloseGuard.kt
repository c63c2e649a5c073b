/*
 * Holds back a close action until every successful block() has a matching unblock(), and refuses
 * new blocks once closing has begun.
 */
package app.filelock

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

internal class CloseGuard(private val closeAction: () -> Unit) {

    private val activeCount = AtomicInteger(0)
    private val closed = AtomicBoolean(false)
    private val isClosed: Boolean
        get() = closed.get()

    /**
     * Returns false once close() has started; callers should call unblock() only after this
     * returned true.
     */
    internal fun block(): Boolean {
        synchronized(this) {
            if (isClosed) {
                return false
            }
            activeCount.incrementAndGet()
            return true
        }
    }

    internal fun unblock() {
        synchronized(this) {
            activeCount.decrementAndGet()
            if (activeCount.get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }

    internal fun close() {
        synchronized(this) {
            // Only the first close() goes on; later calls return at once, without waiting for the
            // action.
            if (!closed.compareAndSet(false, true)) {
                return
            }
        }

        // Busy-waits outside the monitor so pending unblock() calls can still enter it.
        while (activeCount.get() != 0) {
            // Spin until every block() has been matched by unblock().
        }
        closeAction()
    }
}
