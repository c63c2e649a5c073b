package debug.dump

import java.io.PrintWriter

/**
 * Class that can dump interesting internals on request.
 */
interface Dumper {

    /**
     * If [args] is requesting this dumper to do something, do it then return true.
     * If not, do nothing.
     */
    fun maybeDump(prefix: String, writer: PrintWriter, args: Array<String>?): Boolean

    /**
     * A single global slot: assigning replaces any earlier dumper, and null means none.
     */
    companion object {
        /** The globally registered dumper, if any. */
        var instance: Dumper? = null
    }
}
