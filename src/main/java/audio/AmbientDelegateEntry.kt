package audio

import java.util.concurrent.atomic.AtomicLong

/**
 * One registered ambient music delegate. Entries sort by priority, highest first, so a dialog (2)
 * plays over the screen beneath it (1); of equal priorities the one registered last comes first.
 */
internal class AmbientDelegateEntry(
    val priority: Int,
    val delegate: AmbientMusicListener,
) : Comparable<AmbientDelegateEntry> {

    private val order = counter.incrementAndGet()

    override fun compareTo(other: AmbientDelegateEntry): Int =
        compareValuesBy(other, this, { it.priority }, { it.order })

    private companion object {
        val counter = AtomicLong()
    }
}
